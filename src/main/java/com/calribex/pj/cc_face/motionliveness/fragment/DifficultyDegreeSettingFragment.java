/*
 * Shows four difficulty rows and marks the one stored in PreferenceUtil with a flag image. On a
 * tap it stores the new rank and moves the mark. Ranks 1 to 4 map to the easy, normal, hard and
 * hell rows in both onClick and selectDifficulty, so the two switches must stay in step. The back
 * icon and the system back press both return to the settings screen through MainActivity.
 */
package com.calribex.pj.cc_face.motionliveness.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calribex.pj.cc_face.motionliveness.MainActivity;
import com.calribex.pj.cc_face.motionliveness.util.PreferenceUtil;
import com.calribex.pj.wyvc.android.R;

public class DifficultyDegreeSettingFragment extends AbstractBaseFragment implements View.OnClickListener {
    private View mEasyView = null;
    private View mNormalView = null;
    private View mHardView = null;
    private View mHellView = null;

    /**
     * Factory that sets a fresh empty arguments Bundle, replacing the one the base constructor
     * already set.
     */
    public static DifficultyDegreeSettingFragment newInstance() {
        DifficultyDegreeSettingFragment fragment = new DifficultyDegreeSettingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the view comes back unattached and the fragment manager
        // adds it to the container.
        View view = inflater.inflate(R.layout.fragment_difficulty_degree_set, null);

        TextView t = view.findViewById(R.id.txt_title);
        t.setText(getResources().getString(R.string.label_setting));

        view.findViewById(R.id.img_back).setOnClickListener(this);

        mEasyView = view.findViewById(R.id.layout_easy);
        // Every row uses the same item layout, so txt_character_set and img_set_flag are looked up
        // inside the row view rather than the root.
        t = mEasyView.findViewById(R.id.txt_character_set);
        t.setText(getResources().getString(R.string.easy));
        mEasyView.setOnClickListener(this);

        mNormalView = view.findViewById(R.id.layout_normal);
        t = mNormalView.findViewById(R.id.txt_character_set);
        t.setText(getResources().getString(R.string.normal));

        mNormalView.setOnClickListener(this);
        mHardView = view.findViewById(R.id.layout_hard);
        t = mHardView.findViewById(R.id.txt_character_set);
        t.setText(getResources().getString(R.string.hard));

        mHardView.setOnClickListener(this);
        mHellView = view.findViewById(R.id.layout_hell);
        t = mHellView.findViewById(R.id.txt_character_set);
        t.setText(getResources().getString(R.string.hell));

        mHellView.setOnClickListener(this);
        // Passing -1 as the old rank makes the first selectDifficulty call return at once, so only
        // the stored rank's flag is shown.
        switchSelectState(-1, PreferenceUtil.getDifficulty());

        return view;
    }


    /**
     * Hides the old flag before showing the new one, so when both ranks are equal the row still
     * ends up marked.
     */
    private void switchSelectState(int oldStatus, int newStatus) {
        selectDifficulty(oldStatus, false);
        selectDifficulty(newStatus, true);
    }

    /**
     * Negative ranks return here, and ranks outside 1 to 4 fall to default, so neither touches any
     * row.
     */
    private void selectDifficulty(int rank, boolean select) {
        if (rank < 0) {
            return;
        }

        switch (rank) {
            case 1: {
                ImageView imgSelect = mEasyView.findViewById(R.id.img_set_flag);
                imgSelect.setVisibility(select ? View.VISIBLE : View.GONE);
            }
            break;
            case 2: {
                ImageView imgSelect = mNormalView.findViewById(R.id.img_set_flag);
                imgSelect.setVisibility(select ? View.VISIBLE : View.GONE);
            }
            break;
            case 3: {
                ImageView imgSelect = mHardView.findViewById(R.id.img_set_flag);
                imgSelect.setVisibility(select ? View.VISIBLE : View.GONE);
            }
            break;
            case 4: {
                ImageView imgSelect = mHellView.findViewById(R.id.img_set_flag);
                imgSelect.setVisibility(select ? View.VISIBLE : View.GONE);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPress() {
        // Returning true tells the caller the back press was handled here.
        goBack();
        return true;
    }

    private void goBack() {
        MainActivity mainActivity = (MainActivity) getActivity();
        // The cast requires the host activity to be MainActivity.
        mainActivity.switchToSetting();
    }


    @Override
    public void onClick(View v) {
        // The stored rank is read before any write so switchSelectState can hide the previous
        // flag. For example, tapping hard while normal is stored saves 3, hides row 2's flag and
        // shows row 3's.
        int oldRank = PreferenceUtil.getDifficulty();
        switch (v.getId()) {
            case R.id.img_back: {
                goBack();
            }
            break;
            case R.id.layout_easy: {
                PreferenceUtil.setDifficulty(1);
                switchSelectState(oldRank, 1);
            }
            break;
            case R.id.layout_normal: {
                PreferenceUtil.setDifficulty(2);
                switchSelectState(oldRank, 2);
            }
            break;
            case R.id.layout_hard: {
                PreferenceUtil.setDifficulty(3);
                switchSelectState(oldRank, 3);
            }
            break;
            case R.id.layout_hell: {
                PreferenceUtil.setDifficulty(4);
                switchSelectState(oldRank, 4);
            }
            break;
            default:
                break;
        }
    }
}
