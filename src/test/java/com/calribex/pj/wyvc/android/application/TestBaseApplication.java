package com.calribex.pj.wyvc.android.application;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * Robolectric uses this class (Test + the manifest's application class) in place of
 * BaseApplication. It creates the application anew for each test in one process, while Glide lets
 * ViewTarget.setTagId run only once per process: the tag id left by the previous test is cleared
 * before BaseApplication.onCreate sets it again.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        try {
            Field tagId = ViewTarget.class.getDeclaredField("tagId");
            tagId.setAccessible(true);
            tagId.set(null, null);
            Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
