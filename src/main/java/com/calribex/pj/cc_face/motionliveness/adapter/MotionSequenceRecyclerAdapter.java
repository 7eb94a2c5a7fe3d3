/*
 * Shows an ordered list of motion ids, one row each, with a name looked up from the SDK and a
 * prefix icon. Clicking the icon reports the row index through onItemDeleted; the adapter does not
 * change its own list there, so the caller must feed back a new list. Drag reordering comes in
 * through onItemMove, which updates the list and reports a copy of the new order. The listener
 * must be non-null, since both paths call it directly.
 */
package com.calribex.pj.cc_face.motionliveness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calribex.pj.wyvc.android.R;
import com.evrozo.liveness.motion.AbstractCommonMotionLivingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 动作列表：每行是前置图标（点击报告 onItemDeleted）、动作名和拖动标记。
 * 列表只剩一个动作时前置图标换成 lastOneImage，setLastOneEnable(false) 时不能点击。
 */
public class MotionSequenceRecyclerAdapter extends RecyclerView.Adapter<MotionSequenceRecyclerAdapter.MotionViewHolder> {

    public interface RecyclerOperationListener {
        void onItemDeleted(int index);

        void onDataReorder(List<Integer> datas);
    }

    private final Context mContext;
    private final RecyclerOperationListener mListener;
    /**
     * This list is owned here: callers' lists are copied in, and copies are handed out.
     */
    private final List<Integer> mMotions = new ArrayList<>();
    private boolean mLastOneEnable = true;
    private boolean mSuffixImageEnable = true;
    private int mPrefixImageResource = R.drawable.ic_delete_motion;
    private int mLastOneImageResource = R.drawable.ic_delete_motion;

    public MotionSequenceRecyclerAdapter(Context context, RecyclerOperationListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void removeAndAddSequence(List<Integer> motions) {
        mMotions.clear();
        mMotions.addAll(motions);
        notifyDataSetChanged();
    }

    public void addMotion(int motion) {
        mMotions.add(motion);
        notifyDataSetChanged();
    }

    /**
     * These setters do not notify, so they take effect the next time rows are bound.
     */
    public void setLastOneEnable(boolean enable) {
        mLastOneEnable = enable;
    }

    public void setSuffixImageEnable(boolean enable) {
        mSuffixImageEnable = enable;
    }

    public void setLastOneImageResource(int resource) {
        mLastOneImageResource = resource;
    }

    public void setPrefixImageResource(int resource) {
        mPrefixImageResource = resource;
    }

    /** 拖动排序：把 from 行移到 to，并报告新的顺序 */
    public void onItemMove(int from, int to) {
        // Removing then inserting matches notifyItemMoved: moving 0 to 2 in [A,B,C,D] gives
        // [B,C,A,D].
        mMotions.add(to, mMotions.remove(from));
        notifyItemMoved(from, to);
        // The listener gets a copy, so later moves don't change a list it may keep.
        mListener.onDataReorder(new ArrayList<>(mMotions));
    }

    @Override
    public MotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MotionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_motion_sequence, parent, false));
    }

    @Override
    public void onBindViewHolder(final MotionViewHolder holder, int position) {
        holder.mNameView.setText(mContext.getString(
                AbstractCommonMotionLivingActivity.getMotionNameId(mMotions.get(position))));
        // With a single row, the icon switches to the last-one image. It is dimmed and disabled
        // only when last-one clicks are turned off; with two or more rows it is always enabled.
        boolean lastOne = mMotions.size() == 1;
        boolean enable = !lastOne || mLastOneEnable;
        holder.mPrefixView.setImageResource(lastOne ? mLastOneImageResource : mPrefixImageResource);
        holder.mPrefixView.setEnabled(enable);
        holder.mPrefixView.setAlpha(enable ? 1f : 0.3f);
        holder.mPrefixView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because drags can move the row after binding.
                // NO_POSITION means the row has been removed or is not laid out yet.
                int index = holder.getAdapterPosition();
                if (v.isEnabled() && index != RecyclerView.NO_POSITION) {
                    mListener.onItemDeleted(index);
                }
            }
        });
        holder.mSuffixView.setVisibility(mSuffixImageEnable ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mMotions.size();
    }

    static class MotionViewHolder extends RecyclerView.ViewHolder {
        final ImageView mPrefixView;
        final TextView mNameView;
        final ImageView mSuffixView;

        MotionViewHolder(View itemView) {
            super(itemView);
            mPrefixView = itemView.findViewById(R.id.img_motion_prefix);
            mNameView = itemView.findViewById(R.id.txt_motion_name);
            mSuffixView = itemView.findViewById(R.id.img_motion_suffix);
        }
    }
}
