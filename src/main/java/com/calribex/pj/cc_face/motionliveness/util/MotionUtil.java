/*
 * Lists the four supported motion ids in their default order.
 */
package com.calribex.pj.cc_face.motionliveness.util;

import com.evrozo.liveness.motion.AbstractCommonMotionLivingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 活体动作列表。
 */
public class MotionUtil {

    /** 全部动作，按默认顺序；每次返回一个可修改的新列表。 */
    public static List<Integer> getAllMotions() {
        // Arrays.asList is fixed-size, so it is copied into an ArrayList that callers can add to
        // or remove from.
        return new ArrayList<>(Arrays.asList(AbstractCommonMotionLivingActivity.MOTION_BLINK,
                AbstractCommonMotionLivingActivity.MOTION_MOUTH,
                AbstractCommonMotionLivingActivity.MOTION_NOD,
                AbstractCommonMotionLivingActivity.MOTION_YAW));
    }
}
