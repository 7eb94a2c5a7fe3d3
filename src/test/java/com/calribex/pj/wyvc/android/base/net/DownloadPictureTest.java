/*
 * Runs the picture download task against a mock server and checks both outcomes. On success, the
 * response body is written to the target file, the saved token is sent as a bearer Authorization
 * header, and the callback gets the file path. On a 404, the callback gets null. Each test waits
 * on the task's future, then idles the main looper so the result callback posted there runs.
 */
package com.calribex.pj.wyvc.android.base.net;

import android.os.Looper;

import com.calribex.pj.wyvc.android.base.spfData.SPF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadPictureTest {

    @Test
    public void savesWhatTheServerSendsWithTheBearerToken() throws Exception {
        SPF.saveToken("tok-2");
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        // A one-slot array lets the lambda record the path, since captured locals must be
        // effectively final.
        final String[] finished = new String[1];
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("picture-bytes"));

            DownloadPicture task = new DownloadPicture(out.getPath(), server.url("/img/1.jpg").toString(), path -> finished[0] = path);
            task.execute();
            // get blocks until the background work ends, but the completion callback stays queued
            // on the main looper until the looper is idled.
            task.get(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();

            // The header is read from the recorded request while the server is open. The file
            // checks after the try do not need the server.
            assertEquals("Bearer tok-2", server.takeRequest().getHeader("Authorization"));
        }
        assertEquals(out.getPath(), finished[0]);
        assertEquals("picture-bytes", new String(Files.readAllBytes(out.toPath()), "UTF-8"));
    }

    @Test
    public void aRefusedDownloadHandsOnNoPath() throws Exception {
        // Seeded with a non-null marker, so assertNull proves the callback ran with null rather
        // than not running at all.
        final String[] finished = {"not called"};
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setResponseCode(404));
            File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg");
            DownloadPicture task = new DownloadPicture(out.getPath(), server.url("/img/2.jpg").toString(), path -> finished[0] = path);
            task.execute();
            task.get(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(finished[0]);
    }
}
