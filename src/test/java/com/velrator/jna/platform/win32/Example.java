/*
 * Runs a Windows demo that prints a file's short path, walks the present COM-port devices through
 * SetupApi2, then reports Administrators membership and a product's install state. The device set
 * from SetupDiGetClassDevs is enumerated by index until enumeration fails and is destroyed only
 * after the loop. One 1024-byte buffer is reused by every device query, so each print reads what
 * the latest successful call left there.
 */
package com.velrator.jna.platform.win32;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.platform.win32.CKernel32;
import com.sun.jna.platform.win32.SetupApi;
import com.sun.jna.platform.win32.SetupApi2;
import com.sun.jna.platform.win32.WinDef;
import com.sun.jna.platform.win32.WinNT;
import com.sun.jna.ptr.IntByReference;

/**
 * Shows the library's interfaces at work; runs on Windows only.
 */
public class Example {
    /**
     * Prints the short path of a file, the present COM ports, administrator membership and the
     * install state of a product.
     */
    public static void main(String[] args) {
        // Both the file and the product code are needed, so with fewer arguments nothing native
        // runs.
        if (args.length < 2) {
            System.out.println("usage: Example FILE PRODUCT-CODE");
            return;
        }
        // The ANSI call fills bytes; the result counts characters, 0 means failure.
        byte[] shortPath = new byte[WinDef.MAX_PATH];
        if (CKernel32.INSTANCE.GetShortPathNameA(args[0], shortPath, shortPath.length) == 0) {
            System.out.println("short path failed: " + Native.getLastError());
        } else {
            System.out.println("short path: " + Native.toString(shortPath));
        }

        SetupApi2 api = SetupApi2.INSTANCE2;
        WinNT.HANDLE set = api.SetupDiGetClassDevs(SetupApi2.GUID_DEVINTERFACE_COMPORT, null, null,
                SetupApi.DIGCF_PRESENT | SetupApi.DIGCF_DEVICEINTERFACE);
        Memory buffer = new Memory(1024);
        // The index has no upper bound; the loop ends only when SetupDiEnumDeviceInfo returns
        // false, as it does past the last device.
        for (int i = 0;; i++) {
            SetupApi.SP_DEVINFO_DATA.ByReference device = new SetupApi.SP_DEVINFO_DATA.ByReference();
            if (!api.SetupDiEnumDeviceInfo(set, i, device)) {
                break;
            }
            // Sizes of the instance ID count characters.
            if (api.SetupDiGetDeviceInstanceId(set, device, buffer, (int) buffer.size() / Native.WCHAR_SIZE, null)) {
                System.out.println("device: " + buffer.getWideString(0));
            }
            IntByReference type = new IntByReference();
            SetupApi2.DEVPROPKEY.ByReference parent = new SetupApi2.DEVPROPKEY.ByReference(
                    SetupApi2.GUID_DEVPKEY_DEVICE_PARENT, 8);
            // This size is in bytes (1024), unlike the instance ID call's 1024 / WCHAR_SIZE
            // characters; the type check keeps non-string values from being read as a wide string.
            if (api.SetupDiGetDeviceProperty(set, device, parent, type, buffer, (int) buffer.size(), null, 0)
                    && type.getValue() == SetupApi2.DEVPROP_TYPE_STRING) {
                System.out.println("  parent: " + buffer.getWideString(0));
            }
            // No type is requested here, so the buffer is read as a wide string without checking.
            if (api.SetupDiGetDeviceRegistryProperty(set, device, SetupApi2.SPDRP_DEVICEDESC, null, buffer,
                    (int) buffer.size(), null)) {
                System.out.println("  description: " + buffer.getWideString(0));
            }
            // First call learns the required size in bytes, the second fills a structure of that size.
            SetupApi2.SP_DEVICE_INTERFACE_DATA2 iface = new SetupApi2.SP_DEVICE_INTERFACE_DATA2();
            if (api.SetupDiEnumDeviceInterfaces(set, device.getPointer(), SetupApi2.GUID_DEVINTERFACE_COMPORT, 0,
                    iface)) {
                IntByReference required = new IntByReference();
                // With a zero-length null buffer this call only reports the needed byte count
                // through required; its result is ignored.
                api.SetupDiGetDeviceInterfaceDetail(set, iface, null, 0, required, null);
                SetupApi2.SP_DEVICE_INTERFACE_DETAIL_DATA detail =
                        new SetupApi2.SP_DEVICE_INTERFACE_DETAIL_DATA(required.getValue());
                // The detail structure's constructor already put cbSize in native memory, so
                // passing its raw pointer is enough; read() then copies the filled path back into
                // DevicePath.
                if (api.SetupDiGetDeviceInterfaceDetail(set, iface, detail.getPointer(), required.getValue(),
                        null, null)) {
                    detail.read();
                    System.out.println("  path: " + Native.toString(detail.DevicePath));
                }
            }
        }
        api.SetupDiDestroyDeviceInfoList(set);

        WinNT.PSIDByReference administrators = new WinNT.PSIDByReference();
        WinDef.BOOLByReference member = new WinDef.BOOLByReference();
        // The && skips the membership check, and the print, when the SID string fails to convert;
        // a null token makes CheckTokenMembership test the caller's own token.
        if (RAdvapi32.INSTANCE.ConvertStringSidToSid("S-1-5-32-544", administrators)
                && RAdvapi32.INSTANCE.CheckTokenMembership(null, administrators.getValue(), member)) {
            System.out.println("administrator: " + member.getValue().booleanValue());
        }

        System.out.println("product state: " + RMsi.INSTANCE.MsiQueryProductState(args[1]));
    }
}
