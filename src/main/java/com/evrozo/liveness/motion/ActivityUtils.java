/*
 * Maps the liveness SDK's ResultCode values onto this module's own integer result codes, which the
 * liveness activity passes to setResult when it ends with an error. The constants form a fixed
 * table from 2 to 28, and convertResultCode, the only method, translates one SDK code per call
 * through a switch with no side effects. The no-permission and network-unavailable codes are never
 * produced by the switch; the activity sets them directly, before the SDK is initialised.
 */
package com.evrozo.liveness.motion;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

public class ActivityUtils {

    /**
     * Values start at 2, so none of them equals Activity.RESULT_CANCELED (0) or
     * Activity.RESULT_FIRST_USER (1).
     */
    public static final int RESULT_CODE_NO_PERMISSIONS = 2;
    public static final int RESULT_CODE_CAMERA_ERROR = 3;
    public static final int RESULT_CODE_LICENSE_FILE_NOT_FOUND = 4;
    public static final int RESULT_CODE_WRONG_STATE = 5;
    public static final int RESULT_CODE_LICENSE_EXPIRE = 6;
    public static final int RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH = 7;
    public static final int RESULT_CODE_CHECK_LICENSE_FAIL = 8;
    public static final int RESULT_CODE_TIMEOUT = 9;
    public static final int RESULT_CODE_CHECK_MODEL_FAIL = 10;
    public static final int RESULT_CODE_MODEL_FILE_NOT_FOUND = 11;
    public static final int RESULT_CODE_ERROR_API_KEY_SECRET = 12;
    public static final int RESULT_CODE_MODEL_EXPIRE = 13;
    public static final int RESULT_CODE_SERVER = 14;
    /**
     * 15 is shared: the switch maps the local and server detection failures, the config-check
     * failure and STID_E_HACK all to it, so a caller can only tell them apart through the SDK
     * error name that the activity adds as an extra.
     */
    public static final int RESULT_CODE_DETECT_FAIL = 15;
    public static final int RESULT_CODE_FACE_STATE = 16;
    public static final int RESULT_CODE_SDK_VERSION_MISMATCH = 17;
    public static final int RESULT_CODE_PLATFORM_NOTSUPPORTED = 18;
    public static final int RESULT_CODE_FACE_COVERED = 19;
    public static final int RESULT_CODE_NETWORK_TIMEOUT = 20;
    public static final int RESULT_CODE_INVALID_ARGUMENTS = 21; // 传入参数错误
    public static final int RESULT_CODE_NETWORK_UNAVAILABLE = 22; // 网络不可用
    public static final int RESULT_CODE_DETECTION_MODEL_FILE_NOT_FOUND = 23; // 人脸检测模型文件不存在
    public static final int RESULT_CODE_ALIGNMENT_MODEL_FILE_NOT_FOUND = 24; // 关键点定位模型文件不存在
    public static final int RESULT_CODE_FRAME_SELECT_MODEL_FILE_NOT_FOUND = 25; // 选帧模型文件不存在
    public static final int RESULT_CODE_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND = 26; // 防攻击模型文件不存在
    public static final int RESULT_CODE_FACE_QUALITY_MODEL_FILE_NOT_FOUND = 27; // 人脸质量模型文件不存在
    public static final int RESULT_CODE_CAPABILITY_NOT_SUPPORTED = 28; // 能力未授权


    /**
     * Package-private, so only code in this package calls it. Example:
     * STID_E_LICENSE_BUNDLE_ID_INVALID becomes 7 and STID_E_SERVER_TIMEOUT becomes 20.
     */
    static int convertResultCode(ResultCode resultCode) {//将SDK的状态码和自己activity的状态码对应起来
        int result;

        // Switching on an enum dereferences it, so a null resultCode throws NullPointerException
        // here instead of reaching default.
        switch (resultCode) {//根据返回的code信息来具体设定返回结果数字
            case STID_E_LICENSE_FILE_NOT_FOUND:
                result = RESULT_CODE_LICENSE_FILE_NOT_FOUND;
                break;
            case STID_E_CALL_API_IN_WRONG_STATE:
                result = RESULT_CODE_WRONG_STATE;
                break;
            case STID_E_LICENSE_EXPIRE:
                result = RESULT_CODE_LICENSE_EXPIRE;
                break;
            case STID_E_LICENSE_VERSION_MISMATCH:
                result = RESULT_CODE_SDK_VERSION_MISMATCH;
                break;
            case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
                result = RESULT_CODE_PLATFORM_NOTSUPPORTED;
                break;
            case STID_E_LICENSE_BUNDLE_ID_INVALID:
                result = RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH;
                break;
            case STID_E_LICENSE_INVALID:
                result = RESULT_CODE_CHECK_LICENSE_FAIL;
                break;
            case STID_E_MODEL_INVALID:
                result = RESULT_CODE_CHECK_MODEL_FAIL;
                break;
            case STID_E_MODEL_FILE_NOT_FOUND:
                result = RESULT_CODE_MODEL_FILE_NOT_FOUND;
                break;

            // Each missing model file keeps its own code from 23 to 27 rather than folding into
            // the general 11, so the caller can tell which model was absent.
            case STID_E_DETECTION_MODEL_FILE_NOT_FOUND:
                result = RESULT_CODE_DETECTION_MODEL_FILE_NOT_FOUND;
                break;
            case STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND:
                result = RESULT_CODE_ALIGNMENT_MODEL_FILE_NOT_FOUND;
                break;
            case STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND:
                result = RESULT_CODE_FRAME_SELECT_MODEL_FILE_NOT_FOUND;
                break;
            case STID_E_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND:
                result = RESULT_CODE_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND;
                break;
            case STID_E_FACE_QUALITY_MODEL_FILE_NOT_FOUND:
                result = RESULT_CODE_FACE_QUALITY_MODEL_FILE_NOT_FOUND;
                break;

            case STID_E_API_KEY_INVALID:
                result = RESULT_CODE_ERROR_API_KEY_SECRET;
                break;
            case STID_E_MODEL_EXPIRE:
                result = RESULT_CODE_MODEL_EXPIRE;
                break;
            case STID_E_TIMEOUT:
                result = RESULT_CODE_TIMEOUT;
                break;
            case STID_E_SERVER_DETECT_FAIL:
            case STID_E_DETECT_FAIL:
                result = RESULT_CODE_DETECT_FAIL;
                break;
            case STID_E_CHECK_CONFIG_FAIL:
                result = RESULT_CODE_DETECT_FAIL;
                break;
            case STID_E_HACK:
                result = RESULT_CODE_DETECT_FAIL;
                break;
            // No face detected maps to the face-state code 16, while a covered face has its own
            // code 19.
            case STID_E_NOFACE_DETECTED:
                result = RESULT_CODE_FACE_STATE;
                break;
            case STID_E_FACE_COVERED:
                result = RESULT_CODE_FACE_COVERED;
                break;
            case STID_E_SERVER_ACCESS:
                result = RESULT_CODE_SERVER;
                break;
            case STID_E_SERVER_TIMEOUT:
                result = RESULT_CODE_NETWORK_TIMEOUT;
                break;
            case STID_E_INVALID_ARGUMENTS:
                result = RESULT_CODE_INVALID_ARGUMENTS;
                break;
            case STID_E_CAPABILITY_NOT_SUPPORTED:
                result = RESULT_CODE_CAPABILITY_NOT_SUPPORTED;
                break;
            // Any SDK code not listed above yields -1, which lies outside the 2 to 28 table.
            default:
                result = -1;
                break;
        }
        return result;
    }

}
