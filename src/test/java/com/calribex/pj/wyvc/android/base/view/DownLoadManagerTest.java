/*
 * Checks the update download. Starting it shows the progress dialog, and the mock server's
 * 50000-byte body is saved as update.apk in the external cache. When it is done, the dialog shows
 * 100 and closes, and an install intent is started. The test polls the main looper until that
 * intent appears, because the download runs in the background.
 */
package com.calribex.pj.wyvc.android.base.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownLoadManagerTest {

    @Test
    public void downloadsWithProgressThenHandsTheApkToTheInstaller() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        File apk = new File(activity.getExternalCacheDir(), "update.apk");
        try (MockWebServer server = new MockWebServer()) {
            // A zero-filled body of known size lets the final length check prove the whole file
            // was written.
            server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[50000])));

            new DownLoadManager(activity).startDownLoad(server.url("/basic/appweb/app.apk").toString());
            UpdataDialog dialog = (UpdataDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());

            Intent install = null;
            // Up to about five seconds in 10 ms steps, idling the looper each time so posted
            // progress and completion work can run.
            for (int i = 0; i < 500 && install == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull(install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The apk is handed to the installer by a content Uri, not by a file path.
            assertEquals("content", install.getData().getScheme());
            assertEquals(100, dialog.update_progress.getProgress());
            assertFalse(dialog.isShowing());
        }
        assertEquals(50000, apk.length());
    }
}
