/*
 * Holds a main panel with two buttons plus one fragment container, and only one of the two is
 * meant to be visible. Start launches MotionLivenessActivity with the difficulty, voice and
 * sequence settings read from PreferenceUtil. A non-cancelled result is shown in
 * LivenessResultFragment. The settings fragments are swapped into the same container through
 * showFragment, which hides the panel; switchToMain removes the fragment and shows the panel
 * again.
 */
package com.calribex.pj.cc_face.motionliveness;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calribex.pj.cc_face.motionliveness.fragment.AbstractBaseFragment;
import com.calribex.pj.cc_face.motionliveness.fragment.DifficultyDegreeSettingFragment;
import com.calribex.pj.cc_face.motionliveness.fragment.LivenessResultFragment;
import com.calribex.pj.cc_face.motionliveness.fragment.SequenceSettingFragment;
import com.calribex.pj.cc_face.motionliveness.fragment.SettingFragment;
import com.calribex.pj.cc_face.motionliveness.util.PreferenceUtil;
import com.calribex.pj.wyvc.android.R;
import com.evrozo.liveness.motion.MotionLivenessActivity;

/**
 * 活体检测设置应用的主页面：开始检测、进入设置，并承载设置页和结果页。
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Lets onActivityResult tell the liveness result apart from any other request.
     */
    private static final int REQUEST_CODE_LIVENESS = 1;
    private View mMainPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_face_activity_main);
        // This must run before startDetect or any settings page reads PreferenceUtil.
        PreferenceUtil.init(this);
        mMainPanel = findViewById(R.id.layout_main_panel);
        // After recreation the fragment manager restores whatever fragment was in the container,
        // so the panel stays hidden if one is there.
        mMainPanel.setVisibility(getCurrentFragment() == null ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_start_detect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDetect();
            }
        });
        findViewById(R.id.btn_open_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToSetting();
            }
        });
    }

    private void startDetect() {
        Intent intent = new Intent(this, MotionLivenessActivity.class);
        // These extras carry the stored settings; getSequence turns the saved list into an int
        // array.
        intent.putExtra("extra_difficulty", PreferenceUtil.getDifficulty());
        intent.putExtra("extra_voice", PreferenceUtil.isInteractiveLivenessVoiceOn());
        intent.putExtra("extra_sequences", PreferenceUtil.getSequence());
        startActivityForResult(intent, REQUEST_CODE_LIVENESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests and a cancelled check show nothing, and the main panel stays as it was.
        if (requestCode != REQUEST_CODE_LIVENESS || resultCode == RESULT_CANCELED) {
            return;
        }
        LivenessResultFragment fragment = new LivenessResultFragment();
        // Only the result code is always set. The SDK code and cloud code are added only when
        // result data came back, and the cloud code defaults to 0.
        Bundle args = fragment.getArguments();
        args.putInt("extra_result_code", resultCode);
        if (data != null) {
            args.putString("arg_sdk_result_code", data.getStringExtra("result_sdk_error_code"));
            args.putInt("arg_cloud_internal_code", data.getIntExtra("result_cloud_internal_error", 0));
        }
        showFragment(fragment);
    }

    public void switchToMain() {
        AbstractBaseFragment current = getCurrentFragment();
        if (current != null) {
            // commitAllowingStateLoss lets the swap go through even after state has been saved,
            // for example when it runs from a result callback.
            getSupportFragmentManager().beginTransaction().remove(current).commitAllowingStateLoss();
        }
        mMainPanel.setVisibility(View.VISIBLE);
    }

    public void switchToSetting() {
        showFragment(new SettingFragment());
    }

    public void switchToDifficultySelect() {
        showFragment(DifficultyDegreeSettingFragment.newInstance());
    }

    public void switchToSequenceSet() {
        showFragment(new SequenceSettingFragment());
    }

    private void showFragment(AbstractBaseFragment fragment) {
        // The panel is hidden first, so the new fragment is the only visible content.
        mMainPanel.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    private AbstractBaseFragment getCurrentFragment() {
        return (AbstractBaseFragment) getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
    }

    @Override
    public void onBackPressed() {
        AbstractBaseFragment current = getCurrentFragment();
        // The fragment gets first chance. Only when there is no fragment, or its onBackPress
        // returns false, does the activity handle back itself.
        if (current == null || !current.onBackPress()) {
            super.onBackPressed();
        }
    }
}
