/*
 * Builds the main settings screen: a difficulty row showing the current level's text, a row that
 * leads to the motion sequence editor, and a switch for voice prompts. Taps on the rows and the
 * back icon go through onClick to MainActivity, which swaps in the matching screen. The switch
 * writes its state straight to PreferenceUtil. Back, from the icon or the system, returns to the
 * main screen.
 */
package com.calribex.pj.cc_face.motionliveness.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.calribex.pj.cc_face.motionliveness.MainActivity;
import com.calribex.pj.cc_face.motionliveness.util.PreferenceUtil;
import com.calribex.pj.wyvc.android.R;

public class SettingFragment extends AbstractBaseFragment implements View.OnClickListener {
    private Switch mSoundSwitch = null;
    private View mDifficultyLayout = null;
    private View mSequenceSettingLayout = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_setting, null);
        view.findViewById(R.id.img_back).setOnClickListener(this);
        TextView t = view.findViewById(R.id.txt_title);
        t.setText(getResources().getString(R.string.label_setting));

        // Rows share one item layout, so ids such as txt_character_set and img_set_flag are looked
        // up inside each row.
        mDifficultyLayout = view.findViewById(R.id.layout_difficulty_select);
        t = mDifficultyLayout.findViewById(R.id.txt_character_set);
        t.setText(getResources().getString(R.string.label_select_difficulty));

        // The info text comes from the stored difficulty when the view is built and is not
        // refreshed while this view exists.
        t = mDifficultyLayout.findViewById(R.id.txt_set_info);
        t.setVisibility(View.VISIBLE);
        t.setText(getResources().getString(PreferenceUtil.getDifficultyTextId()));

        // The same flag image that marks a chosen difficulty on the difficulty screen is shown
        // here with a right arrow.
        ImageView imgView = mDifficultyLayout.findViewById(R.id.img_set_flag);
        imgView.setVisibility(View.VISIBLE);
        imgView.setImageResource(R.drawable.ic_right_arrow);
        mDifficultyLayout.setOnClickListener(this);

        mSequenceSettingLayout = view.findViewById(R.id.layout_sequence_setting);
        mSequenceSettingLayout.setOnClickListener(this);

        t = mSequenceSettingLayout.findViewById(R.id.txt_character_set);
        t.setText(getResources().getString(R.string.label_set_motion_sequence));

        imgView = mSequenceSettingLayout.findViewById(R.id.img_set_flag);
        imgView.setVisibility(View.VISIBLE);
        imgView.setImageResource(R.drawable.ic_right_arrow);

        View soundLayout = view.findViewById(R.id.layout_sound);
        t = soundLayout.findViewById(R.id.txt_character_control);
        t.setText(getResources().getString(R.string.notice_voice));


        mSoundSwitch = soundLayout.findViewById(R.id.switch_control);
        // The checked state is set before the listener is attached, so loading the saved value
        // does not write it back.
        mSoundSwitch.setChecked(PreferenceUtil.isInteractiveLivenessVoiceOn());
        mSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtil.setIsInteractiveLivenessVoiceOn(isChecked);
            }
        });
        return view;
    }

    @Override
    public boolean onBackPress() {
        goBack();
        return true;
    }

    @Override
    public void onClick(View v) {
        // The host must be MainActivity; the cast runs on every click, including the back icon.
        MainActivity mainActivity = (MainActivity) getActivity();
        switch (v.getId()) {
            case R.id.layout_difficulty_select:
                mainActivity.switchToDifficultySelect();
                break;
            case R.id.layout_sequence_setting:
                mainActivity.switchToSequenceSet();
                break;
            case R.id.img_back:
                goBack();
                break;
            default:
                break;
        }
    }


    private void goBack() {
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.switchToMain();
    }
}
