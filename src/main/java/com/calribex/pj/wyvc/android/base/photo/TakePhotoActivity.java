/*
 * Screen that sets no content view: it launches the system camera to write a new JPEG into
 * files/photo and returns the outcome to its caller. onCreate picks the file and starts the
 * camera. onSaveInstanceState keeps the file path, so a recreated activity can still check the
 * same file. onActivityResult then chooses between taken, failed and cancelled. The camera writes
 * through a FileProvider URI, so the manifest must declare a provider with authority
 * packageName.fileprovider that covers that folder.
 */
package com.calribex.pj.wyvc.android.base.photo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.UUID;

/**
 * 拍照（mode 257）：用系统相机拍一张照片存到应用目录，返回 "path"（照片路径）和 "take_photo"（是否拍到）。
 * 拍照失败时 "take_photo" 为 false，"path" 为失败原因；用户取消时返回 RESULT_CANCELED。
 */
public class TakePhotoActivity extends AppCompatActivity {
    private static final int REQUEST_CODE_CAPTURE = 1;
    private static final String KEY_PHOTO_PATH = "photo_path";
    private File mPhotoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated while the camera was open: reuse the saved path and wait for onActivityResult
        // instead of starting a second camera.
        if (savedInstanceState != null) {
            mPhotoFile = new File(savedInstanceState.getString(KEY_PHOTO_PATH));
            return;
        }
        File dir = new File(getFilesDir(), "photo");
        dir.mkdirs();
        // The name is hand_ followed by the 32 hex digits of a random UUID, so each shot gets a
        // new file.
        mPhotoFile = new File(dir, "hand_" + UUID.randomUUID().toString().replace("-", "") + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mPhotoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app write access to the URI for this request.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CODE_CAPTURE);
        } catch (ActivityNotFoundException e) {
            finishWith(false, "没有可用的相机");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PHOTO_PATH, mPhotoFile.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (mPhotoFile.length() > 0) {
            finishWith(true, mPhotoFile.getAbsolutePath());
        } else {
            finishWith(false, "拍照失败");
        }
    }

    private void finishWith(boolean taken, String path) {
        Intent result = new Intent();
        result.putExtra("path", path);
        result.putExtra("take_photo", taken);
        setResult(RESULT_OK, result);
        finish();
    }
}
