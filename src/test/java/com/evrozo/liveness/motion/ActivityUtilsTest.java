/*
 * Checks how ActivityUtils.convertResultCode folds the SDK's ResultCode values into the activity's
 * own result codes: licence, key, model-file, timeout, face-state and server codes each map to the
 * constant named for them, four detection and configuration failures share one detect-fail code,
 * and no value of the enum maps to the success value.
 */
package com.evrozo.liveness.motion;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class ActivityUtilsTest {

    @Test
    public void convertResultCodeMapsEachGroup() {
        // Each line pins one SDK code to its constant, so changing a mapping in ActivityUtils
        // fails here with the expected and actual values shown.
        assertEquals(ActivityUtils.RESULT_CODE_LICENSE_FILE_NOT_FOUND, ActivityUtils.convertResultCode(ResultCode.STID_E_LICENSE_FILE_NOT_FOUND));
        assertEquals(ActivityUtils.RESULT_CODE_CHECK_LICENSE_FAIL, ActivityUtils.convertResultCode(ResultCode.STID_E_LICENSE_INVALID));
        assertEquals(ActivityUtils.RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH, ActivityUtils.convertResultCode(ResultCode.STID_E_LICENSE_BUNDLE_ID_INVALID));
        assertEquals(ActivityUtils.RESULT_CODE_ERROR_API_KEY_SECRET, ActivityUtils.convertResultCode(ResultCode.STID_E_API_KEY_INVALID));
        assertEquals(ActivityUtils.RESULT_CODE_MODEL_FILE_NOT_FOUND, ActivityUtils.convertResultCode(ResultCode.STID_E_MODEL_FILE_NOT_FOUND));
        assertEquals(ActivityUtils.RESULT_CODE_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND, ActivityUtils.convertResultCode(ResultCode.STID_E_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND));
        assertEquals(ActivityUtils.RESULT_CODE_TIMEOUT, ActivityUtils.convertResultCode(ResultCode.STID_E_TIMEOUT));
        // A face that is not detected lands on the general face-state code, while a covered face
        // gets its own constant on the next line.
        assertEquals(ActivityUtils.RESULT_CODE_FACE_STATE, ActivityUtils.convertResultCode(ResultCode.STID_E_NOFACE_DETECTED));
        assertEquals(ActivityUtils.RESULT_CODE_FACE_COVERED, ActivityUtils.convertResultCode(ResultCode.STID_E_FACE_COVERED));
        assertEquals(ActivityUtils.RESULT_CODE_SERVER, ActivityUtils.convertResultCode(ResultCode.STID_E_SERVER_ACCESS));
        // Server access errors and server timeouts are kept apart: only the timeout reports as a
        // network timeout.
        assertEquals(ActivityUtils.RESULT_CODE_NETWORK_TIMEOUT, ActivityUtils.convertResultCode(ResultCode.STID_E_SERVER_TIMEOUT));
        for (ResultCode code : new ResultCode[]{ResultCode.STID_E_DETECT_FAIL, ResultCode.STID_E_CHECK_CONFIG_FAIL,
                ResultCode.STID_E_HACK, ResultCode.STID_E_SERVER_DETECT_FAIL}) {
            // The code's name is the assertion message, so a failure tells which of the four codes
            // broke.
            assertEquals(code.name(), ActivityUtils.RESULT_CODE_DETECT_FAIL, ActivityUtils.convertResultCode(code));
        }
        // 失败从不报告成 RESULT_OK（-1）
        for (ResultCode code : ResultCode.values()) {
            // Looping over ResultCode.values() also covers codes with no assertion above,
            // including any the enum gains later.
            assertNotEquals(code.name(), -1, ActivityUtils.convertResultCode(code));
        }
    }
}
