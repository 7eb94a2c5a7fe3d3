/*
 * A single shared instance reads the quality JSON array from assets and keeps the item at the
 * requested level index. For example, level 1 picks the second item. getConfig returns that item
 * until the next read.
 */
package com.calribex.pj.face.example.manager;

import android.content.Context;

import com.calribex.pj.face.example.model.QualityConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * 读取随应用发布的质量配置文件（assets/quality_config.json：按等级排列的阈值），取出一个等级。
 */
public class QualityConfigManager {
    public static final String QUALITY_FILE = "quality_config.json";
    private static final QualityConfigManager INSTANCE = new QualityConfigManager();
    private QualityConfig mConfig;

    public static QualityConfigManager getInstance() {
        return INSTANCE;
    }

    /** 读取失败或没有该等级时 getConfig 返回 null */
    public void readQualityFile(Context context, int qualityLevel) {
        // Cleared first, so a failed read or a bad level can't leave an earlier level's config in
        // place.
        mConfig = null;
        try (Reader reader = new InputStreamReader(context.getAssets().open(QUALITY_FILE), "UTF-8")) {
            QualityConfig[] levels = new Gson().fromJson(reader, QualityConfig[].class);
            // Gson returns null for empty input, and a level outside the array leaves the config
            // null.
            if (levels != null && qualityLevel >= 0 && qualityLevel < levels.length) {
                mConfig = levels[qualityLevel];
            }
        } catch (IOException | JsonParseException e) {
            mConfig = null;
        }
    }

    public QualityConfig getConfig() {
        return mConfig;
    }
}
