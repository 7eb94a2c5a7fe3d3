/*
 * Turns a picked Uri into a readable local path. file Uris give their path directly, and content
 * Uris are tried through the _data column first. If that is missing, the content is copied into
 * the cache directory. Other schemes and failures return null.
 */
package com.calribex.pj.wyvc.android.base;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把选择文件得到的 Uri 转为本地文件路径
 */
public class ContentUriUtil {

    private ContentUriUtil() {}

    /**
     * file:// 直接取路径；content:// 先查 _data 列，查不到时把内容复制到缓存目录后返回副本路径。
     * 失败时返回 null。
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        // A listed path is used only if the file actually exists there.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception e) {
            // 提供方没有 _data 列
        }
        // The copy is named after the last segment of the Uri path, so two Uris ending in the same
        // segment share one cache file.
        File copy = new File(context.getCacheDir(), new File(uri.getPath()).getName());
        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
