/*
 * Loads Msi.dll with JNA's Unicode options to call MsiQueryProductState, which returns the install
 * state for the product code it is given.
 */
package com.velrator.jna.platform.win32;

import com.sun.jna.Native;
import com.sun.jna.platform.win32.Msi;
import com.sun.jna.win32.W32APIOptions;

public interface RMsi extends Msi
{
    RMsi INSTANCE = Native.loadLibrary("Msi.dll", RMsi.class, W32APIOptions.UNICODE_OPTIONS);

    int MsiQueryProductState(String szProduct);
}
