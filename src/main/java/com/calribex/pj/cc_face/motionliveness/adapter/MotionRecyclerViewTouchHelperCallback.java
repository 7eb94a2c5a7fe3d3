/*
 * Lets rows of MotionSequenceRecyclerAdapter be dragged up or down to reorder them, passing each
 * step to the adapter's onItemMove.
 */
package com.calribex.pj.cc_face.motionliveness.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 长按上下拖动动作行来调整顺序，不支持滑动删除。
 */
public class MotionRecyclerViewTouchHelperCallback extends ItemTouchHelper.Callback {
    private final MotionSequenceRecyclerAdapter mAdapter;

    public MotionRecyclerViewTouchHelperCallback(MotionSequenceRecyclerAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No swipe directions are given, so rows can't be swiped away and onSwiped has nothing to
        // do.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move took place, so dragging continues from the
        // new slot.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
