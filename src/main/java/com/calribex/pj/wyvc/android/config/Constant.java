/*
 * Global constants: storage directories built under the external storage root, a demo switch, and
 * the file storage host, port and bucket that LoginMode.upload connects to.
 */
package com.calribex.pj.wyvc.android.config;

import android.os.Environment;

/**
 * 全局常量
 */
public class Constant {
    /** 根目录（外部存储） */
    public static final String SAVE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wyvc/";
    /** 视频保存目录 */
    public static final String VIDEO_SAVE_DIR = SAVE_DIR + "video/";
    /** 照片保存目录 */
    public static final String PHOTO_SAVE_DIR = SAVE_DIR + "photo/";
    /** 其他文件保存目录 */
    public static final String AT_SAVE_DIR = SAVE_DIR + "at/";
    /** 演示模式：跳过人脸核验、模拟充值 */
    public static final boolean isDemo = false;
    /** 文件存储服务（人脸、证件照片上传） */
    public static final String OSS_HOST = "oss.example";
    /**
     * Paired with OSS_HOST in OssAccessor.create; each upload opens a new accessor with these
     * values.
     */
    public static final int OSS_PORT = 9700;
    /** 上传用的存储桶 */
    public static final String OSS_BUCKET = "1";
}
