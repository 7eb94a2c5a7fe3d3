/*
 * Checks what starting the application under Robolectric leaves behind: the static instance is the
 * very object Robolectric created, the video, photo and AT save directories exist as directories,
 * and the manager singleton can be obtained.
 */
package com.calribex.pj.wyvc.android.application;

import com.calribex.pj.wyvc.android.base.YwglManager;
import com.calribex.pj.wyvc.android.config.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startCreatesSaveDirsAndManager() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        // isDirectory is false both for a missing path and for a plain file, so each check fails
        // in either case.
        assertTrue(new File(Constant.VIDEO_SAVE_DIR).isDirectory());
        assertTrue(new File(Constant.PHOTO_SAVE_DIR).isDirectory());
        assertTrue(new File(Constant.AT_SAVE_DIR).isDirectory());
        assertNotNull(YwglManager.Instance());
    }
}
