/*
 * Draws the motion step bar: the fragment keeps its own list of StepBean objects and rebuilds
 * every step view from it whenever steps are added, updated or reset. The list outlives the view,
 * so calls made before onCreateView or after onDestroyView only change state, and the next
 * onCreateView draws the current list.
 */
package com.evrozo.liveness.motion.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evrozo.liveness.motion.type.StepBean;
import com.evrozo.sample.common.motion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 动作步骤条：每个动作一格，颜色表示未做、进行中、已完成。
 */
public class MotionStepControlFragment extends Fragment {
    private final List<StepBean> mStepBeans = new ArrayList<>();
    private LinearLayout mStepsLayout;

    public static MotionStepControlFragment newInstance() {
        return new MotionStepControlFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mStepsLayout = new LinearLayout(inflater.getContext());
        mStepsLayout.setOrientation(LinearLayout.HORIZONTAL);
        showSteps();
        return mStepsLayout;
    }

    @Override
    public void onDestroyView() {
        // Clearing the layout reference makes showSteps do nothing while there is no view.
        mStepsLayout = null;
        super.onDestroyView();
    }

    public void addMotionStepBeans(List<StepBean> stepBeans) {
        // Appends rather than replaces, so adding the same list twice shows each step twice; the
        // beans are shared with the caller, so state changes made here are visible in the caller's
        // list.
        mStepBeans.addAll(stepBeans);
        showSteps();
    }

    public void updateMotionStep(int index, StepBean.StepState state) {
        // An index outside the list is ignored.
        if (index >= 0 && index < mStepBeans.size()) {
            mStepBeans.get(index).setStepState(state);
            showSteps();
        }
    }

    public void resetMotionStep() {
        for (StepBean bean : mStepBeans) {
            bean.setStepState(StepBean.StepState.STEP_UNDO);
        }
        showSteps();
    }

    private void showSteps() {
        if (mStepsLayout == null) {
            return;
        }
        mStepsLayout.removeAllViews();
        for (int i = 0; i < mStepBeans.size(); i++) {
            StepBean bean = mStepBeans.get(i);
            TextView step = new TextView(mStepsLayout.getContext());
            step.setGravity(Gravity.CENTER);
            // Steps are numbered from 1; for example, the second step reads "2." followed by its
            // name.
            step.setText((i + 1) + "." + bean.getName());
            int color;
            switch (bean.getStepState()) {
                case STEP_CURRENT:
                    color = R.color.common_step_current;
                    break;
                case STEP_COMPLETED:
                    color = R.color.common_step_completed;
                    break;
                default:
                    color = R.color.common_step_undo;
                    break;
            }
            step.setTextColor(getResources().getColor(color));
            // Width 0 with weight 1 gives every step an equal share of the bar.
            mStepsLayout.addView(step, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
