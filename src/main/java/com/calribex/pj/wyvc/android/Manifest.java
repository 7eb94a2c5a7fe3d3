/*
 * Holds the app's custom permission names as constants, so code can refer to them by field instead
 * of repeating the string.
 */
package com.calribex.pj.wyvc.android;

public final class Manifest {
    /**
     * Each value is the app package, then ".permission.", then a suffix that matches the field
     * name.
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.calribex.pj.wyvc.android.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.calribex.pj.wyvc.android.permission.MIPUSH_RECEIVE";
        public static final String PUSH_PROVIDER = "com.calribex.pj.wyvc.android.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.calribex.pj.wyvc.android.permission.PUSH_WRITE_PROVIDER";
        public static final String PROCESS_PUSH_MSG = "com.calribex.pj.wyvc.android.permission.PROCESS_PUSH_MSG";
    }
}
