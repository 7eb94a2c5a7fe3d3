/*
 * Turns a list of CallLogData into call-log rows. Each row shows the call direction, the number, a
 * trimmed start time and a place looked up from the number. Tapping the inner rlt view opens
 * CalllogDetatileActivity with that record and the current selTime. Taps and long presses on the
 * whole row go to an optional OnRecyclerViewItemClickListener. The list given to the constructor
 * is kept by reference, so each bind reads whatever the caller's list holds at that moment.
 */
package com.calribex.pj.wyvc.android.mvp.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.OnRecyclerViewItemClickListener;
import com.calribex.pj.wyvc.android.base.utils.MobileNumberUtils;
import com.calribex.pj.wyvc.android.data.CallLogData;
import com.calribex.pj.wyvc.android.mvp.activity.CalllogDetatileActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话记录库
 */
public class CallLogAdapter extends RecyclerView.Adapter<CallLogAdapter.ViewHolder> {
	public String code = "";
	private List<CallLogData> datas = new ArrayList<CallLogData>();
	private OnRecyclerViewItemClickListener mOnItemClickListener;
	private Context mContext;
	/**
	 * Read when a row is tapped, not when it is bound, so a value set through setSelTime after
	 * binding still reaches the detail screen.
	 */
	private String selTime = "";

	public CallLogAdapter(Context context, List<CallLogData> datas) {
		this.datas = datas;
		mContext = context;
	}

	public String getSelTime() {
		return selTime;
	}

	public void setSelTime(String selTime) {
		this.selTime = selTime;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row itself; passing parent still
		// gives the row the right layout params.
		View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_call_log, parent, false);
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
				// Returning true consumes the long press, so the plain click listener does not
				// also fire for the same gesture.
				return true;
			}
		});
		return new ViewHolder(rowView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		CallLogData obj = datas.get(position);
		// Only cType 1 hides the icon; every other value, 0 included, shows it.
		if (obj.getcType() == 1) {// 呼入
			holder.ivCall.setVisibility(View.GONE);
		} else {// 呼出
			holder.ivCall.setVisibility(View.VISIBLE);
		}
		holder.tvPhone.setText(obj.getTpNumber());
		// Drops the last two characters of the start time; a 19-character value shows its first
		// 17. A value shorter than two characters throws StringIndexOutOfBoundsException.
		holder.tvTime.setText(obj.getsTime().substring(0, obj.getsTime().length() - 2));

		// The tag carries the record, so the click listener (rebuilt on every bind) reads the item
		// from the clicked view rather than from a captured position.
		holder.rlt.setTag(obj);
		holder.rlt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CallLogData mData = (CallLogData) v.getTag();
				Intent intent = new Intent(mContext, CalllogDetatileActivity.class);
				intent.putExtra("data", mData);
				intent.putExtra("time", selTime);
				mContext.startActivity(intent);
			}
		});

		// The fallback 未知 is kept when the number is null or empty and when getGeo throws.
		String city = "未知";
		if (obj.getTpNumber() != null && !"".equals(obj.getTpNumber())) {
			try {
				city = MobileNumberUtils.getGeo(obj.getTpNumber());
			} catch (Exception e) {
				city = "未知";
			}
		}

		holder.tvCity.setText(city);
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	public void setOnItemClickListener(OnRecyclerViewItemClickListener l) {
		this.mOnItemClickListener = l;
	}

	/**
	 * Looks up the row's child views once per inflated row, so later binds reuse them.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		public TextView tvCity;
		public TextView tvTime;
		public TextView tvPhone;
		public ImageView ivCall;
		public RelativeLayout rlt;

		public ViewHolder(View rowView) {
			super(rowView);
			ivCall = rowView.findViewById(R.id.ivCall);
			tvPhone = rowView.findViewById(R.id.tvPhone);
			tvCity = rowView.findViewById(R.id.tvCity);
			tvTime = rowView.findViewById(R.id.tvTime);
			rlt = rowView.findViewById(R.id.rlt);
		}
	}
}
