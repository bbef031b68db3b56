package com.sun.jna.platform.win32;

import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.win32.W32APIOptions;

import java.util.Arrays;
import java.util.List;

/**
 * Additional Support for Setup API.
 */
public interface SetupApi2 extends SetupApi {
    /**
     * DEFAULT_OPTIONS picks ANSI or wide exports from the w32.ascii setting, which also decides
     * the character width DevicePath must match.
     */
    SetupApi2 INSTANCE2 = Native.loadLibrary("setupapi", SetupApi2.class, W32APIOptions.DEFAULT_OPTIONS);

    /**
     * Function retrieves a pointer to a buffer containing a SPDRP_*
     * (0x00000000L to 0x0000001FL) property of a device.
     */
    int SPDRP_DEVICEDESC = 0x00000000;
    /**
     * Each value selects which registry property of a device is read.
     */
    int SPDRP_SERVICE = 0x00000004;
    int SPDRP_LOCATION_INFORMATION = 0x0000000D;
    int SPDRP_PHYSICAL_DEVICE_OBJECT_NAME = 0x0000000E;
    /**
     * This value lies above the range given in the comment above.
     */
    int SPDRP_LOCATION_PATHS = 0x00000023;

    /**
     * Provides access to property data for a device information element of a
     * device information set.
     * 
     * Possible property types:
     * 
     * <pre>
     * DEVPROP_TYPE_EMPTY  0x00000000    // nothing, no property data
     * DEVPROP_TYPE_NULL  0x00000001   // null property data
     * DEVPROP_TYPE_SBYTE  0x00000002   // 8-bit signed int (SBYTE)
     * DEVPROP_TYPE_BYTE  0x00000003   // 8-bit unsigned int (BYTE)
     * DEVPROP_TYPE_INT16  0x00000004   // 16-bit signed int (SHORT)
     * DEVPROP_TYPE_UINT16  0x00000005   // 16-bit unsigned int (USHORT)
     * DEVPROP_TYPE_INT32  0x00000006   // 32-bit signed int (LONG)
     * DEVPROP_TYPE_UINT32  0x00000007   // 32-bit unsigned int (ULONG)
     * DEVPROP_TYPE_INT64  0x00000008   // 64-bit signed int (LONG64)
     * DEVPROP_TYPE_UINT64  0x00000009   // 64-bit unsigned int (ULONG64)
     * DEVPROP_TYPE_FLOAT  0x0000000A   // 32-bit floating-point (FLOAT)
     * DEVPROP_TYPE_DOUBLE  0x0000000B   // 64-bit floating-point (DOUBLE)
     * DEVPROP_TYPE_DECIMAL  0x0000000C   // 128-bit data (DECIMAL)
     * DEVPROP_TYPE_GUID  0x0000000D   // 128-bit unique identifier (GUID)
     * DEVPROP_TYPE_CURRENCY  0x0000000E   // 64 bit signed int currency value (CURRENCY)
     * DEVPROP_TYPE_DATE  0x0000000F   // date (DATE)
     * DEVPROP_TYPE_FILETIME  0x00000010   // file time (FILETIME)
     * DEVPROP_TYPE_BOOLEAN  0x00000011   // 8-bit unsigned int (DEVPROP_BOOLEAN)
     * DEVPROP_TYPE_STRING  0x00000012   // null-terminated string
     * DEVPROP_TYPE_STRING_LIST 0x00002012   // multi-sz string list 
     * DEVPROP_TYPE_SECURITY_DESCRIPTOR 0x00000013   // self-relative binary SECURITY_DESCRIPTOR
     * DEVPROP_TYPE_SECURITY_DESCRIPTOR_STRING 0x00000014   // security descriptor string (SDDL format)
     * DEVPROP_TYPE_DEVPROPKEY  0x00000015   // device property key (DEVPROPKEY)
     * DEVPROP_TYPE_DEVPROPTYPE  0x00000016   // device property type (DEVPROPTYPE)
     * DEVPROP_TYPE_BINARY  0x00001003   // custom binary data
     * DEVPROP_TYPE_ERROR  0x00000017   // 32-bit Win32 system error code
     * DEVPROP_TYPE_NTSTATUS  0x00000018   // 32-bit NTSTATUS code
     * DEVPROP_TYPE_STRING_INDIRECT 0x00000019   // string resource (@[path]&lt;dllname&gt;,-&lt;strId&gt;)
     * </pre>
     */
    // BOOL WINAPI SetupDiGetDevicePropertyW(
    // _In_        HDEVINFO DeviceInfoSet,
    // _In_        PSP_DEVINFO_DATA DeviceInfoData,
    // _In_        const DEVPROPKEY* PropertyKey,
    // _Out_       DEVPROPTYPE* PropertyType,
    // _Out_opt_   PBYTE PropertyBuffer,
    // _In_        DWORD PropertyBufferSize,
    // _Out_opt_   PDWORD RequiredSize,
    // _In_        DWORD Flags
    // )
    boolean SetupDiGetDeviceProperty(WinNT.HANDLE deviceInfoSet, SetupApi.SP_DEVINFO_DATA.ByReference deviceInfoData,
            DEVPROPKEY.ByReference propertyKey, IntByReference propertyType, Pointer propertyBuffer,
            int propertyBufferSize, IntByReference requiredSize, int flags);

    /** Possible property types */
    int DEVPROP_TYPE_STRING = 0x00000012;

    // GUIDs for device interfaces, device classes and device properties
    Guid.GUID GUID_DEVINTERFACE_USB_DEVICE = new Guid.GUID("{A5DCBF10-6530-11D2-901F-00C04FB951ED}");
    /**
     * Interface class used when enumerating serial port interfaces.
     */
    Guid.GUID GUID_DEVINTERFACE_COMPORT = new Guid.GUID("{86E0D1E0-8089-11D0-9CE4-08003E301F73}");
    Guid.GUID GUID_DEVCLASS_USB_DEVICE = new Guid.GUID("{36fc9e60-c465-11cf-8056-444553540000}");
    /**
     * Used as the fmtid of a DEVPROPKEY to read a device's parent.
     */
    Guid.GUID GUID_DEVPKEY_DEVICE_PARENT = new Guid.GUID("{4340a6c5-93fa-4706-972c-7b648008a5a7}");

    // Device property key
    // fmtid - unique identifier
    // pid - property identifier
    public static class DEVPROPKEY extends Structure {
        // uses natural alignment
        public Guid.GUID fmtid;
        /**
         * A Java long is 8 bytes, so the key's layout depends on this width as well as on the GUID
         * preceding it.
         */
        public long pid;

        /**
         * Passed by pointer, as the native signature expects a const DEVPROPKEY pointer.
         */
        public static class ByReference extends DEVPROPKEY implements Structure.ByReference {
            public ByReference(Guid.GUID fmtidVal, long pidVal) {
                super(fmtidVal, pidVal);
            }
        }

        /**
         * No no-argument constructor exists, so JNA cannot create instances itself; callers always
         * supply both fields.
         */
        public DEVPROPKEY(Guid.GUID fmtidVal, long pidVal) {
            super();
            this.fmtid = fmtidVal;
            this.pid = pidVal;
        }

        @Override
        protected List getFieldOrder() {
            // Field order fixes the native memory layout and must match the declaration above.
            return Arrays.asList(new String[] { "fmtid", "pid" });
        }
    }

    /**
     * The SP_DEVICE_INTERFACE_DATA structure defines a device interface in a
     * device information set.
     */
    // typedef struct _SP_DEVICE_INTERFACE_DATA {
    // DWORD cbSize;
    // GUID InterfaceClassGuid;
    // DWORD Flags;
    // ULONG_PTR Reserved;
    // } SP_DEVICE_INTERFACE_DATA, *PSP_DEVICE_INTERFACE_DATA;
    public static class SP_DEVICE_INTERFACE_DATA2 extends SP_DEVICE_INTERFACE_DATA {
        /**
         * Extends the platform structure so the enumeration calls below can accept this concrete
         * type.
         */
        public SP_DEVICE_INTERFACE_DATA2() {
            super();
        }

        /**
         * Wraps existing native memory, such as a structure returned by an earlier call.
         */
        public SP_DEVICE_INTERFACE_DATA2(Pointer memory) {
            super(memory);
        }

        public static class ByReference extends SP_DEVICE_INTERFACE_DATA2 implements Structure.ByReference {
            /**
             * Relies on the superclass no-argument constructor to allocate its own memory.
             */
            public ByReference() {

            }

            public ByReference(Pointer memory) {
                super(memory);
            }
        }
    }

    // Variable-size structure holding the path of a device interface
    public static class SP_DEVICE_INTERFACE_DETAIL_DATA extends Structure {
        /**
         * Empty subclass used where a pointer to the structure is needed.
         */
        public static class ByReference extends SP_DEVICE_INTERFACE_DETAIL_DATA
                implements Structure.ByReference {
        };

        /**
         * Must hold the size of the fixed header, not of the whole buffer.
         */
        public int cbSize; // DWORD
        /**
         * Placeholder of one element; the sizing constructor replaces it before memory is
         * allocated.
         */
        public char[] DevicePath = new char[1]; // TCHAR [ANYSIZE_ARRAY]

        @Override
        protected List getFieldOrder() {
            return Arrays.asList(new String[] { "cbSize", "DevicePath" });
        }

        // constructor requires variable size
        public SP_DEVICE_INTERFACE_DETAIL_DATA(int size) {
            // MSVC alignment must be set before size() is computed, or cbSize would follow the
            // platform default.
            setAlignType(Structure.ALIGN_MSVC);
            // Taken while DevicePath still has one element, giving the header size the native side
            // checks; moving this after the array resize would report the full buffer size.
            cbSize = size();
            // size counts characters, so the byte size depends on the character width in use.
            DevicePath = new char[size];
            // Allocation must follow the array resize so native memory covers the full path
            // buffer.
            allocateMemory();
            // Copies cbSize into native memory before the structure is passed to the native call.
            write();
        }

        public SP_DEVICE_INTERFACE_DETAIL_DATA() {
            // Default capacity of 256 characters; longer paths need the size-taking constructor.
            this(256);
        }
    }

    /**
     * If SetupDiEnumDeviceInterfaces returns TRUE, the SetupDiEnumDeviceInterfaces function
     * has retrieved information about a device interface. You can retrieve information about
     * the interface, including the device path, by calling the SetupDiGetDeviceInterfaceDetail function.
     */
    // BOOL WINAPI SetupDiEnumDeviceInterfaces(
    // __in HDEVINFO DeviceInfoSet,
    // __in_opt PSP_DEVINFO_DATA DeviceInfoData,
    // __in const GUID* InterfaceClassGuid,
    // __in DWORD MemberIndex,
    // __out PSP_DEVICE_INTERFACE_DATA DeviceInterfaceData
    // );
    boolean SetupDiEnumDeviceInterfaces(WinNT.HANDLE DeviceInfoSet, Pointer DeviceInfoData,
            Guid.GUID InterfaceClassGuid, int MemberIndex, SP_DEVICE_INTERFACE_DATA2 DeviceInterfaceData);

    /**
     * Retrieves details about a device interface, including its device path.
     */
    // BOOL WINAPI SetupDiGetDeviceInterfaceDetail(
    // __in HDEVINFO DeviceInfoSet,
    // __in PSP_DEVICE_INTERFACE_DATA DeviceInterfaceData,
    // __out_opt PSP_DEVICE_INTERFACE_DETAIL_DATA DeviceInterfaceDetailData,
    // __in DWORD DeviceInterfaceDetailDataSize,
    // __out_opt PDWORD RequiredSize,
    // __out_opt PSP_DEVINFO_DATA DeviceInfoData
    // );
    // 1st call has DeviceInterfaceDetailData as NULL and DeviceInterfaceDetailDataSize as zero
    // method returns RequiredSize and return code ERROR_INSUFFICIENT_BUFFER
    // 2nd call has DeviceInterfaceDetailData allocated to RequiredSize and DeviceInterfaceDetailDataSize as RequiredSize
    boolean SetupDiGetDeviceInterfaceDetail(WinNT.HANDLE DeviceInfoSet,
            SP_DEVICE_INTERFACE_DATA2 DeviceInterfaceData, Pointer DeviceInterfaceDetailData,
            int DeviceInterfaceDetailDataSize, IntByReference RequiredSize, SetupApi.SP_DEVINFO_DATA DeviceInfoData);

    /**
     * The SetupDiEnumDeviceInfo function returns a context structure for a device information element.
     * 
     * As with other enumeration functions, the first element in a device information set has an index of zero.
     */
    // WINSETUPAPI BOOL SetupDiEnumDeviceInfo(
    // _In_ HDEVINFO DeviceInfoSet,
    // _In_ DWORD MemberIndex,
    // _Out_ PSP_DEVINFO_DATA DeviceInfoData
    // );
    boolean SetupDiEnumDeviceInfo(WinNT.HANDLE DeviceInfoSet, int MemberIndex,
            SetupApi.SP_DEVINFO_DATA.ByReference DeviceInfoData);

    /**
     * The SetupDiGetDeviceInstanceId function retrieves the instance ID of the device.
     */
    // WINSETUPAPI BOOL SetupDiGetDeviceInstanceIdW(
    // _In_ HDEVINFO
    // DeviceInfoSet,
    // _In_ PSP_DEVINFO_DATA
    // DeviceInfoData,
    // _Out_ PTSTR DeviceInstanceId,
    // _In_ DWORD
    // DeviceInstanceIdSize,
    // _Out_opt_ PDWORD RequiredSize
    // );
    boolean SetupDiGetDeviceInstanceId(WinNT.HANDLE DeviceInfoSet,
            SetupApi.SP_DEVINFO_DATA.ByReference DeviceInfoData, Pointer DeviceInstanceId,
            int DeviceInstanceIdSize, IntByReference RequiredSize);
}
