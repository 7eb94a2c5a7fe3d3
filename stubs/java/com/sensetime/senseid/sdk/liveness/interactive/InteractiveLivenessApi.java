package com.sensetime.senseid.sdk.liveness.interactive;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the SenseTime interactive liveness SDK (no registry serves it): only the calls the
 * app makes. Its licence check stays in force: no licence file ships and none is made, so init
 * always ends in {@link OnLivenessListener#onFailure} with a licence result code (posted to the
 * main thread, as the SDK calls back). Without a successful init the detection engine never runs,
 * so start, stop, inputData and release have nothing to act on.
 */
public final class InteractiveLivenessApi {

    private InteractiveLivenessApi() {
    }

    public static void init(Context context, String apiKey, String apiSecret, String licensePath,
                            String detectionModelPath, String alignmentModelPath,
                            String frameSelectorModelPath, String antiSpoofingModelPath,
                            final OnLivenessListener listener) {
        final ResultCode code = licensePath != null && new File(licensePath).isFile()
                ? ResultCode.STID_E_LICENSE_INVALID : ResultCode.STID_E_LICENSE_FILE_NOT_FOUND;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(code, 0, 0, null, null, new ArrayList<byte[]>());
            }
        });
    }

    public static void start(int[] sequences, int difficulty) {
    }

    public static void stop() {
    }

    public static void inputData(byte[] image, int width, int height, int orientation) {
    }

    public static void release() {
    }
}
