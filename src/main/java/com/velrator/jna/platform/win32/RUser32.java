/*
 * Loads User32.dll with Unicode options, so that RAdvapi32's default shutdown-block methods can
 * forward their calls here.
 */
package com.velrator.jna.platform.win32;

import com.sun.jna.Native;
import com.sun.jna.platform.win32.Advapi32;
import com.sun.jna.platform.win32.WinDef;
import com.sun.jna.win32.W32APIOptions;

public interface RUser32 extends Advapi32 {
    RUser32 INSTANCE = Native.loadLibrary("User32.dll", RUser32.class, W32APIOptions.UNICODE_OPTIONS);

    /*
     * Set and clear the shutdown block message
     * */
    boolean ShutdownBlockReasonCreate(WinDef.HWND hWindow, String shutdownReason);
    /**
     * Takes only the window handle and clears the reason that ShutdownBlockReasonCreate set for
     * that window.
     */
    boolean ShutdownBlockReasonDestroy(WinDef.HWND hWindow);
}
