/*
 * Stores the liveness settings in one private preference file through static methods. Difficulty
 * and voice are kept as plain values. The motion sequence is stored as comma-joined ids and
 * converted back to a list or int array when read. init must run before any other call, since
 * every method reads the shared sPreferences.
 */
package com.calribex.pj.cc_face.motionliveness.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calribex.pj.wyvc.android.R;
import com.evrozo.liveness.motion.AbstractCommonMotionLivingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 活体检测设置：难度、语音提示和动作序列，保存在 SharedPreferences 中。使用前先调用 init。
 */
public class PreferenceUtil {
    private static final String PREFERENCE_NAME = "motion_liveness_setting";
    private static final String KEY_DIFFICULTY = "difficulty";
    private static final String KEY_VOICE = "voice";
    private static final String KEY_SEQUENCE = "sequence";
    /**
     * This stays null until init, and calls made before then throw.
     */
    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /** 难度等级：1 简单，2 普通（默认），3 困难，4 地狱 */
    public static int getDifficulty() {
        return sPreferences.getInt(KEY_DIFFICULTY, 2);
    }

    public static void setDifficulty(int difficulty) {
        sPreferences.edit().putInt(KEY_DIFFICULTY, difficulty).apply();
    }

    public static int getDifficultyTextId() {
        // Any value other than 1, 3 or 4 maps to normal, so both the default 2 and an unknown 7
        // show "normal".
        switch (getDifficulty()) {
            case 1:
                return R.string.easy;
            case 3:
                return R.string.hard;
            case 4:
                return R.string.hell;
            default:
                return R.string.normal;
        }
    }

    public static boolean isInteractiveLivenessVoiceOn() {
        return sPreferences.getBoolean(KEY_VOICE, true);
    }

    public static void setIsInteractiveLivenessVoiceOn(boolean voiceOn) {
        sPreferences.edit().putBoolean(KEY_VOICE, voiceOn).apply();
    }

    /** 动作序列，未设置时为全部动作 */
    public static List<Integer> getSequenceList() {
        String saved = sPreferences.getString(KEY_SEQUENCE, null);
        if (saved == null) {
            return MotionUtil.getAllMotions();
        }
        List<Integer> sequence = new ArrayList<>();
        // A saved "1,3" becomes [1, 3]; a part that is not a number makes Integer.valueOf throw.
        for (String motion : TextUtils.split(saved, ",")) {
            sequence.add(Integer.valueOf(motion));
        }
        return sequence;
    }

    public static void setSequenceList(List<Integer> sequence) {
        // The reverse of getSequenceList: [1, 3] is saved as "1,3".
        sPreferences.edit().putString(KEY_SEQUENCE, TextUtils.join(",", sequence)).apply();
    }

    public static int[] getSequence() {
        List<Integer> list = getSequenceList();
        // Unboxed into an int array in the same order, for passing as an intent extra.
        int[] sequence = new int[list.size()];
        for (int i = 0; i < sequence.length; i++) {
            sequence[i] = list.get(i);
        }
        return sequence;
    }

    /** 登录时只做眨眼一个动作 */
    public static int[] getSequenceLogin() {
        return new int[]{AbstractCommonMotionLivingActivity.MOTION_BLINK};
    }
}
