/*
 * Base for child fragments: it starts each with an empty arguments Bundle, requires a back-press
 * handler, and offers a combined active-state check.
 */
package com.calribex.pj.cc_face.motionliveness.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * 子Fragment基类
 *
 */
public abstract class AbstractBaseFragment extends Fragment {

    public AbstractBaseFragment() {
        super();
        setArguments(new Bundle());
    }

    public abstract boolean onBackPress();

    protected boolean isActive() {
        return !isDetached() && !isHidden() && !isRemoving() && isResumed() && isVisible();
    }
}
