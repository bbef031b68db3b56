/*
 * Loads kernel32.dll through JNA and adds the ANSI short-path lookup.
 */
package com.sun.jna.platform.win32;

import com.sun.jna.Native;

/**
 * Declare method of Kernel32.
 * 
 */
public interface CKernel32 extends Kernel32 {
    CKernel32 INSTANCE = Native.loadLibrary("kernel32.dll", CKernel32.class);

    /**
     * Fills the byte array with the short path; cchBuffer gives the array's size.
     */
    int GetShortPathNameA(String lpszLongPath, byte[] lpszShortPath, int cchBuffer);
}
