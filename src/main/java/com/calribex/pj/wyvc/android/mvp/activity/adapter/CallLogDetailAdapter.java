/*
 * Turns a list of CallLogData into detail rows for one call history. Each row shows the direction
 * as 呼入 or 呼出, the call length formatted by DateTimeUtils, and a trimmed start time. Taps and long
 * presses on a row go to an optional OnRecyclerViewItemClickListener. The list given to the
 * constructor is kept by reference and read on every bind.
 */
package com.calribex.pj.wyvc.android.mvp.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.OnRecyclerViewItemClickListener;
import com.calribex.pj.wyvc.android.base.utils.DateTimeUtils;
import com.calribex.pj.wyvc.android.data.CallLogData;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话记录库
 */
public class CallLogDetailAdapter extends RecyclerView.Adapter<CallLogDetailAdapter.ViewHolder> {
	public String code = "";
	private List<CallLogData> datas = new ArrayList<CallLogData>();
	private OnRecyclerViewItemClickListener mOnItemClickListener;
	private Context mContext;

	public CallLogDetailAdapter(Context context, List<CallLogData> datas) {
		this.datas = datas;
		mContext = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_call_log_detail, parent, false);
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (null != mOnItemClickListener) {
					mOnItemClickListener.onItemClick(view);
				}
			}
		});
		rowView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				if (null != mOnItemClickListener) {
					mOnItemClickListener.onItemLongClick(view);
				}
				// true consumes the long press, so no click follows it.
				return true;
			}
		});
		return new ViewHolder(rowView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		CallLogData obj = datas.get(position);
		// Only cType 1 counts as incoming; any other value gets the outgoing label and a visible
		// icon.
		if (obj.getcType() == 1) {// 呼入
			holder.tvType.setText("呼入");
			holder.ivCall.setVisibility(View.GONE);
		} else {// 呼出
			holder.tvType.setText("呼出");
			holder.ivCall.setVisibility(View.VISIBLE);
		}
		// Scales lTime by 1000 before formatting, so a value of 65 is passed as 65000. The long
		// literal makes the multiplication run in long arithmetic.
		holder.tvTi.setText(DateTimeUtils.formtDuration(obj.getlTime() * 1000l));
		// Cuts the final two characters; a start time shorter than two characters throws
		// StringIndexOutOfBoundsException.
		holder.tvTime.setText(obj.getsTime().substring(0, obj.getsTime().length() - 2));
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	public void setOnItemClickListener(OnRecyclerViewItemClickListener l) {
		this.mOnItemClickListener = l;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		public TextView tvType;
		public TextView tvCity;
		public TextView tvTime;
		public TextView tvTi;
		public ImageView ivCall;
		public RelativeLayout rlt;

		public ViewHolder(View rowView) {
			super(rowView);
			ivCall = rowView.findViewById(R.id.ivCall);
			tvType = rowView.findViewById(R.id.tvType);
			tvCity = rowView.findViewById(R.id.tvCity);
			tvTime = rowView.findViewById(R.id.tvTime);
			rlt = rowView.findViewById(R.id.rlt);
			tvTi = rowView.findViewById(R.id.tvTi);
		}
	}
}
