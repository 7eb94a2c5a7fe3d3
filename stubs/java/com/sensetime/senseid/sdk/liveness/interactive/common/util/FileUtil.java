package com.sensetime.senseid.sdk.liveness.interactive.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the SenseTime interactive liveness SDK's file helper (see InteractiveLivenessApi).
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** Copies an asset to the given path; false when the asset is absent or the copy fails. */
    public static boolean copyAssetsToFile(Context context, String assetName, String targetPath) {
        File target = new File(targetPath);
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
