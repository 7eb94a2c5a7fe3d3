package com.calribex.pj.wyvc.android.application;

import com.bumptech.glide.request.target.ViewTarget;

import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric creates the application once per test in one process, while Glide takes its tag id
 * only once per process: forget it before each start (Robolectric picks this class by its name).
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(ViewTarget.class, "tagId", null);
        super.onCreate();
    }
}
