package com.calribex.pj.wyvc.android.data;

/**
 * 人脸核验的返回内容（CheckFaceDatas 持有）；现有代码未读取其中的字段。
 */
public class CheckFaceData {
}
