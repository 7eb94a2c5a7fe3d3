/*
 * Downloads an installer package to update.apk in the external cache dir on a background thread,
 * then hands it to the system installer. startDownLoad shows a non-cancellable UpdataDialog and
 * starts the thread. download streams the body and posts percent updates to the main thread
 * through mHandler. The finish or failure is also posted there: the dialog is closed, and then
 * install runs or a toast is shown. The dialog's listener sets mCancelled, which stops the read
 * loop and skips installing.
 */
package com.calribex.pj.wyvc.android.base.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.calribex.pj.wyvc.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包：UpdataDialog 显示进度，下载完成后交给系统安装；点击 rl_diss 取消下载。
 */
public class DownLoadManager {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private UpdataDialog mDialog;
    /**
     * volatile because the main thread sets it and the download thread reads it.
     */
    private volatile boolean mCancelled;

    public DownLoadManager(Context context) {
        mContext = context;
    }

    public void startDownLoad(final String url) {
        mDialog = new UpdataDialog(mContext, R.style.Dialog, view -> {
            mCancelled = true;
            mDialog.dismiss();
        });
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.update_progress.setMax(100);
        final File apk = new File(mContext.getExternalCacheDir(), "update.apk");
        new Thread(() -> {
            try {
                download(url, apk);
                mHandler.post(() -> {
                    mDialog.dismiss();
                    if (!mCancelled) {
                        install(apk);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.post(() -> {
                    mDialog.dismiss();
                    Toast.makeText(mContext, "新版本下载失败", Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    private void download(String url, File apk) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + conn.getResponseCode());
        }
        // -1 when the server sends no length; in that case no progress is shown.
        long total = conn.getContentLengthLong();
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int len;
            // Checked before each read, so a cancel stops within one 8 KB buffer, and the partial
            // file stays on disk.
            while (!mCancelled && (len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                if (total > 0) {
                    // done * 100 is computed as a long, so large files do not overflow. For
                    // example, 5242880 of 10485760 bytes gives 50.
                    final int percent = (int) (done * 100 / total);
                    mHandler.post(() -> {
                        mDialog.update_progress.setProgress(percent);
                        mDialog.tv_head.setText("正在下载 " + percent + "%");
                    });
                }
            }
        } finally {
            conn.disconnect();
        }
    }

    private void install(File apk) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // For apps targeting N or later, passing a file URI to another app throws, so a
            // FileProvider content URI with read permission is used instead.
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk);
        } else {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting the installer from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }
}
