package com.calribex.pj.wyvc.android.application;

import androidx.core.content.FileProvider;

import com.bumptech.glide.request.target.ViewTarget;
import com.calribex.pj.wyvc.android.base.db.DBManager;
import com.calribex.pj.wyvc.android.base.db.DBOpenHelper;

import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

/**
 * Robolectric creates the application once per test in one process, while Glide takes its tag id
 * only once per process: forget it before each start (Robolectric picks this class by its name).
 * FileProvider likewise keeps the roots (files and cache dirs) of the first test that used it, and
 * the phone table's singletons the database of the first test that opened it.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(ViewTarget.class, "tagId", null);
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        ReflectionHelpers.setStaticField(DBManager.class, "dbMgr", null);
        ReflectionHelpers.setStaticField(DBOpenHelper.class, "instance", null);
        super.onCreate();
    }
}
