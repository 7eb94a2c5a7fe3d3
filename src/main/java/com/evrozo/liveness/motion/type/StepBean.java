/*
 * Holds a step's fixed name and its changeable state; MotionStepControlFragment updates the state
 * in place and picks each step's color from it.
 */
package com.evrozo.liveness.motion.type;

/**
 * 动作步骤：名称和完成状态。
 */
public class StepBean {
    public enum StepState {
        STEP_UNDO, STEP_CURRENT, STEP_COMPLETED
    }

    private final String mName;
    private StepState mStepState;

    public StepBean(String name, StepState stepState) {
        mName = name;
        mStepState = stepState;
    }

    public String getName() {
        return mName;
    }

    public StepState getStepState() {
        return mStepState;
    }

    public void setStepState(StepState stepState) {
        mStepState = stepState;
    }
}
