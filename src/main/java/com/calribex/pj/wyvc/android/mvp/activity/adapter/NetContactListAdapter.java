/*
 * Lists NetContactData entries in the adapter_contact row layout. Each row shows a fixed phone
 * icon, the entry's uname and its remarks. setDatas lets the owning NetContactListActivity swap in
 * a new list. Taps and long presses on a row go to an optional OnRecyclerViewItemClickListener.
 */
package com.calribex.pj.wyvc.android.mvp.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.OnRecyclerViewItemClickListener;
import com.calribex.pj.wyvc.android.data.NetContactData;
import com.calribex.pj.wyvc.android.mvp.activity.NetContactListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络联系人列表
 */
public class NetContactListAdapter extends RecyclerView.Adapter<NetContactListAdapter.ViewHolder> {
	public String code = "";
	private List<NetContactData> datas = new ArrayList<NetContactData>();
	private OnRecyclerViewItemClickListener mOnItemClickListener;
	private NetContactListActivity mContext;

	public NetContactListAdapter(NetContactListActivity context, List<NetContactData> datas) {
		this.datas = datas;
		mContext = context;
	}

	/**
	 * Only replaces the list reference; this method sends RecyclerView no change notification.
	 */
	public void setDatas(List<NetContactData> datas) {
		this.datas = datas;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contact, parent, false);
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
				// true consumes the long press so no click follows.
				return true;
			}
		});
		return new ViewHolder(rowView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		NetContactData obj = datas.get(position);
		// Every row gets the same plain icon, unlike ContactListAdapter, which picks one by call
		// type.
		holder.ivCall.setImageResource(R.drawable.call_list_icon_tel);

		// Null or empty remarks clear the label, so a recycled row does not keep the previous
		// entry's text.
		if (obj.getRemarks() != null && !"".equals(obj.getRemarks())) {
			holder.tvType.setText(obj.getRemarks());

		} else {
			holder.tvType.setText("");
		}
		// A null uname is shown as the text "null", because of string concatenation.
		holder.phone.setText("" + obj.getUname());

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
		public TextView time;
		public TextView phone;
		public ImageView ivCall;
		public ImageView ivCos;
		public RelativeLayout llCos;

		public ViewHolder(View rowView) {
			super(rowView);
			ivCall = rowView.findViewById(R.id.ivCall);
			phone = rowView.findViewById(R.id.phone);
			time = rowView.findViewById(R.id.time);
			ivCos = rowView.findViewById(R.id.ivCos);
			llCos = rowView.findViewById(R.id.llCos);
			tvType = rowView.findViewById(R.id.tvType);
		}
	}
}
