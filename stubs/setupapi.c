/*
 * Stand-in for Windows' setupapi.dll, so that SetupApi2 and its structures load off Windows.
 *
 * Building a structure declared in SetupApi2 makes JNA initialise SetupApi2.INSTANCE2, which loads
 * a library named "setupapi". This shared library only lets that load succeed. It exports nothing:
 * off Windows JNA refuses every call through a stdcall interface, so no function could be called
 * here, and none of setupapi's functions is imitated.
 */
