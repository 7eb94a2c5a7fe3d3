/*
 * Shows recharge amounts as selectable tiles. Each tile shows its money value with 元 and is styled
 * by the item's isSelect flag. Which item is selected is decided outside this adapter, typically
 * in the OnRecyclerViewItemClickListener that receives row taps. After changing a flag, a rebind
 * restyles the tile.
 */
package com.calribex.pj.wyvc.android.mvp.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.OnRecyclerViewItemClickListener;
import com.calribex.pj.wyvc.android.data.RechargeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值
 */
public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {
	public String code = "";
	private List<RechargeData> datas = new ArrayList<RechargeData>();
	private OnRecyclerViewItemClickListener mOnItemClickListener;
	private Context mContext;

	public RechargeAdapter(Context context, List<RechargeData> datas) {
		this.datas = datas;
		this.mContext = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recharge, parent, false);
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
		RechargeData obj = datas.get(position);
		// Appends 元 to the amount, so a money value of 50 shows as 50元.
		holder.tvMoney.setText(obj.getMoney() + "元");
		// Both branches set the background and the text colour, so a recycled tile never keeps the
		// previous item's style.
		if (obj.isSelect()) {
			holder.llBg.setBackgroundResource(R.drawable.per_recharge_key_bg_curr);
			holder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.yy_orange));
		} else {
			holder.llBg.setBackgroundResource(R.drawable.per_recharge_key_bg);
			holder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.yy_text_black));
		}
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	public void setOnItemClickListener(OnRecyclerViewItemClickListener l) {
		this.mOnItemClickListener = l;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		public TextView tvMoney;
		public RelativeLayout llBg;

		public ViewHolder(View rowView) {
			super(rowView);
			// The field llBg holds the view with id rlBg.
			llBg = rowView.findViewById(R.id.rlBg);
			tvMoney = rowView.findViewById(R.id.tvMoney);
		}
	}
}
