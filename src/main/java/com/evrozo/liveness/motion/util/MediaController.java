/*
 * Speaks the description of a motion through the platform text-to-speech engine, held in one
 * shared instance. The engine is created lazily on the first playNotice call and initialises
 * asynchronously. A notice requested before onInit reports success is stored and spoken once the
 * engine is ready; only the latest such notice is kept. release shuts the engine down and resets
 * all state, so the next playNotice builds a fresh engine.
 */
package com.evrozo.liveness.motion.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.evrozo.liveness.motion.AbstractCommonMotionLivingActivity;

import java.util.Locale;

/**
 * 语音提示：用系统的文字转语音读出当前动作的要求。
 */
public class MediaController implements TextToSpeech.OnInitListener {
    private static final MediaController INSTANCE = new MediaController();
    private TextToSpeech mTextToSpeech;
    private boolean mReady;
    /** 引擎就绪前要读的提示 */
    private String mPendingNotice;

    public static MediaController getInstance() {
        return INSTANCE;
    }

    public void playNotice(Context context, int motion) {
        String notice = context.getString(AbstractCommonMotionLivingActivity.getMotionDescriptionId(motion));
        if (mTextToSpeech == null) {
            mTextToSpeech = new TextToSpeech(context.getApplicationContext(), this);
        }
        if (mReady) {
            mTextToSpeech.speak(notice, TextToSpeech.QUEUE_FLUSH, null, "notice");
        } else {
            mPendingNotice = notice;
        }
    }

    @Override
    public void onInit(int status) {
        // Readiness also requires that the engine still exist, because release may have cleared it
        // before this callback arrives.
        mReady = status == TextToSpeech.SUCCESS && mTextToSpeech != null;
        if (mReady) {
            mTextToSpeech.setLanguage(Locale.CHINA);
            if (mPendingNotice != null) {
                mTextToSpeech.speak(mPendingNotice, TextToSpeech.QUEUE_FLUSH, null, "notice");
            }
        }
        // The pending notice is cleared whether or not initialisation succeeded, so it is never
        // carried over to a later engine.
        mPendingNotice = null;
    }

    public void release() {
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        mReady = false;
        mPendingNotice = null;
    }
}
