/*
 * Checks that the photo activity, started with mode 257, launches the camera capture intent with a
 * content Uri for the output and reports back to its caller. If the camera wrote the file, the
 * result carries take_photo true and the file path. If the file is absent, take_photo is false and
 * the path extra holds the failure text. The camera is simulated by writing bytes to the file
 * behind the Uri and feeding a result back.
 */
package com.calribex.pj.wyvc.android.base.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoActivityTest {

    @Test
    public void returnsThePhotoTheCameraWrote() throws Exception {
        TakePhotoActivity activity = start();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes the file that the content uri names (files/photo/...)
        assertEquals("photo", output.getPathSegments().get(0));
        // The file is written under files/photo and named after the Uri's last segment, so it
        // lands where the activity will look.
        Files.write(new File(activity.getFilesDir(), "photo/" + output.getLastPathSegment()).toPath(), new byte[]{1, 2, 3});
        // receiveResult delivers the capture result as if the camera returned RESULT_OK.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(result.getBooleanExtra("take_photo", false));
        // The length of 3 matches the three bytes written above, showing the returned path names
        // that same file.
        assertEquals(3, new File(result.getStringExtra("path")).length());
    }

    @Test
    public void reportsAFailedShot() {
        TakePhotoActivity activity = start();
        // RESULT_OK arrives with no file written, so the activity itself must notice the photo is
        // absent.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);
        Intent result = shadowOf(activity).getResultIntent();
        assertFalse(result.getBooleanExtra("take_photo", true));
        assertEquals("拍照失败", result.getStringExtra("path"));
    }

    private static TakePhotoActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakePhotoActivity.class);
        intent.putExtra("mode", 257);
        return Robolectric.buildActivity(TakePhotoActivity.class, intent).setup().get();
    }
}
