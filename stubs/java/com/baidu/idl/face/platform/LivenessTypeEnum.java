package com.baidu.idl.face.platform;

/**
 * Stand-in for the Baidu face SDK's liveness actions (see FaceSDKManager): the ones the app names.
 */
public enum LivenessTypeEnum {
    Eye, Mouth, HeadRight
}
