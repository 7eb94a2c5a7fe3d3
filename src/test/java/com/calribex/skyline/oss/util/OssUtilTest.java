/*
 * Checks that FileIdUtil turns a number into an id string and back unchanged, giving 0 for a
 * string that is no such id, and that FileTypeUtil maps extensions, upper-case JPG included, to
 * content types and groups, with fallbacks for unknown ones.
 */
package com.calribex.skyline.oss.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OssUtilTest {

    @Test
    public void fileIdRoundTrips() {
        String hashId = FileIdUtil.Number2String(12345);
        assertEquals(12345, FileIdUtil.String2Number(hashId));
        assertEquals(0, FileIdUtil.String2Number("not-an-id"));
    }

    @Test
    public void fileTypeFallsBackForUnknownExtensions() {
        assertEquals("image/jpeg", FileTypeUtil.getContentType("JPG"));
        assertEquals("image", FileTypeUtil.convertType("png"));
        assertEquals("application/octet-stream", FileTypeUtil.getContentType("xyz"));
        assertEquals("unknown", FileTypeUtil.convertType("xyz"));
    }
}
