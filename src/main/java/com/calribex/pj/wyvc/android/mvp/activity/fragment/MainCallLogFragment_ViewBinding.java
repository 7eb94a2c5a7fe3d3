/*
 * Finds the three views that MainCallLogFragment uses and assigns them to its fields in the
 * constructor; unbind sets them back to null. findRequiredViewAsType throws, naming the field, if
 * a view is missing or has the wrong type.
 */
package com.calribex.pj.wyvc.android.mvp.activity.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calribex.pj.wyvc.android.R;

public class MainCallLogFragment_ViewBinding implements Unbinder{
    private MainCallLogFragment target;

    public MainCallLogFragment_ViewBinding(MainCallLogFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source,R.id.recycler,"field 'recyclerview'",RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source,R.id.swipe_refresh,"field 'swipeRefreshLayout'",SwipeRefreshLayout.class);
        target.barrecycler = Utils.findRequiredViewAsType(source,R.id.barrecycler,"field 'barrecycler'",RecyclerView.class);
    }

    @Override
    public void unbind() {
        MainCallLogFragment target = this.target;
        // unbind works only once. The target is cleared first, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerview = null;
        target.swipeRefreshLayout = null;
        target.barrecycler = null;
    }
}
