/*
 * Checks that the shared request-type cache passes a failure code to its listener only while a
 * listener is set.
 */
package com.calribex.pj.wyvc.android.base.AppRequesetype;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class AppRequestTypeCacacheTest {

    @Test
    public void failureCodeReachesListenerUntilRemoved() {
        List<Integer> codes = new ArrayList<>();
        AppRequestTypeCacache cache = AppRequestTypeCacache.getInstance();
        cache.setListener(codes::add);
        cache.setAppRequestType(-208);
        // The listener is cleared before the second code, so -206 must be dropped and exactly one
        // code recorded.
        cache.setListener(null);
        cache.setAppRequestType(-206);
        assertEquals(1, codes.size());
        assertEquals(-208, (int) codes.get(0));
    }
}
