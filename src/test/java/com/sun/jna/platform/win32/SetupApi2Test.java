package com.sun.jna.platform.win32;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.jna.Native;
import org.junit.Test;

/**
 * Checks the native layout of the structures that the device calls of SetupApi2 rest on.
 */
public class SetupApi2Test {
    /**
     * cbSize holds the header size and is already in native memory; the buffer holds size characters.
     */
    @Test
    public void detailDataReportsHeaderSizeAndCoversPath() {
        SetupApi2.SP_DEVICE_INTERFACE_DETAIL_DATA data = new SetupApi2.SP_DEVICE_INTERFACE_DETAIL_DATA(100);
        // The header is the 4-byte cbSize plus one character, rounded up to a multiple of 4. With
        // 2-byte characters, 6 becomes 8.
        int header = (4 + Native.WCHAR_SIZE + 3) & ~3;
        assertEquals(header, data.cbSize);
        assertEquals(header, data.getPointer().getInt(0));
        assertEquals(100, data.DevicePath.length);
        // The structure must hold the size field plus 100 characters, which is at least 204 bytes
        // with 2-byte characters.
        assertTrue(data.size() >= 4 + 100 * Native.WCHAR_SIZE);
    }

    /**
     * The native side reads the GUID at offset 0 and the property identifier at offset 16.
     */
    @Test
    public void propertyKeyPlacesGuidThenPid() {
        Guid.GUID fmtid = new Guid.GUID("{01234567-89ab-cdef-0123-456789abcdef}");
        SetupApi2.DEVPROPKEY key = new SetupApi2.DEVPROPKEY.ByReference(fmtid, 8);
        key.write();
        assertEquals(fmtid, new Guid.GUID(key.getPointer()));
        // The GUID fills 16 bytes, so the identifier follows directly after it.
        assertEquals(8, key.getPointer().getInt(16));
    }
}
