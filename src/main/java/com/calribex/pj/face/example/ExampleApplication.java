package com.calribex.pj.face.example;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸采集的静态设置，各页面直接读取。
 */
public class ExampleApplication {
    /** true：人脸采集走动作活体 MotionLivenessActivity；false：走 FaceDetectExpActivity */
    public static boolean isActionLive = true;
    /** 活体动作 */
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    /** 活体动作是否随机 */
    public static boolean isLivenessRandom = false;
    /** 是否开启提示音 */
    public static boolean isOpenSound = true;
    /** 默认质量等级：0 宽松，1 正常，2 严格（质量配置文件中的顺序） */
    public static int qualityLevel = 1;
}
