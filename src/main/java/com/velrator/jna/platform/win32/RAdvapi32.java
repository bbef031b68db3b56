package com.velrator.jna.platform.win32;

import com.sun.jna.Native;
import com.sun.jna.platform.win32.Advapi32;
import com.sun.jna.platform.win32.WinDef;
import com.sun.jna.platform.win32.WinNT;
import com.sun.jna.win32.W32APIOptions;

/**
 * Declarations here bind to functions exported by Advapi32.dll and are resolved by name when first
 * called.
 */
public interface RAdvapi32 extends Advapi32 {
    /**
     * UNICODE_OPTIONS maps each name to its wide-character export and passes Java strings as
     * UTF-16.
     */
    RAdvapi32 INSTANCE = Native.loadLibrary("Advapi32.dll", RAdvapi32.class, W32APIOptions.UNICODE_OPTIONS);

    /* Functions */
    boolean CheckTokenMembership(WinNT.HANDLE TokenHandle, WinNT.PSID SidToCheck, WinDef.BOOLByReference IsMember);

    /**
     * dwTimeout is in seconds; a null machine name targets the local computer.
     */
    boolean InitiateSystemShutdown(String lpMachineName, String lpMessage, int dwTimeout, boolean bForceAppsClosed, boolean bRebootAfterShutdown);

    /*
     * Set and clear the shutdown block message; User32.dll exports these, so they go through RUser32
     * */
    default boolean ShutdownBlockReasonCreate(WinDef.HWND hWindow, String shutdownReason) {
        return RUser32.INSTANCE.ShutdownBlockReasonCreate(hWindow, shutdownReason);
    }
    /**
     * Takes only the window handle, as the User32 function does.
     */
    default boolean ShutdownBlockReasonDestroy(WinDef.HWND hWindow) {
        return RUser32.INSTANCE.ShutdownBlockReasonDestroy(hWindow);
    }
}
