/*
 * Maps a cloud code to a message: 401 and 403 mean an auth failure, 500 and above a server error,
 * and anything else (for example 404 or 0) a detection failure.
 */
package com.calribex.pj.cc_face.motionliveness.util;

import android.content.Context;

import com.calribex.pj.wyvc.android.R;

/**
 * 云端检测返回码的说明。
 */
public class CloudInternalCodeHelper {

    public static String getCloudInternalCodeMessage(Context context, int cloudInternalCode) {
        if (cloudInternalCode == 401 || cloudInternalCode == 403) {
            return context.getString(R.string.label_cloud_auth_fail);
        }
        if (cloudInternalCode >= 500) {
            return context.getString(R.string.label_cloud_server_error);
        }
        return context.getString(R.string.label_cloud_detect_fail);
    }
}
