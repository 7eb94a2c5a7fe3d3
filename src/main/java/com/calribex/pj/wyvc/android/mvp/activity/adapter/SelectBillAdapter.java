/*
 * Shows monthly bills as selectable year/month cells. Each cell's look follows the item's isSelect
 * flag: the selected one gets a bordered background and blue text, the rest a transparent
 * background and white text. Taps and long presses go to an optional
 * OnRecyclerViewItemClickListener, and the flags are changed outside this adapter. A rebind makes
 * a change in the flags visible.
 */
package com.calribex.pj.wyvc.android.mvp.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.OnRecyclerViewItemClickListener;
import com.calribex.pj.wyvc.android.data.SelectBill;

import java.util.ArrayList;
import java.util.List;

/**
 * 月账单
 */
public class SelectBillAdapter extends RecyclerView.Adapter<SelectBillAdapter.ViewHolder> {
	public String code = "";
	private List<SelectBill> datas = new ArrayList<SelectBill>();
	private OnRecyclerViewItemClickListener mOnItemClickListener;
	private Context mContext;

	public SelectBillAdapter(Context context, List<SelectBill> datas) {
		this.datas = datas;
		this.mContext = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_bill, parent, false);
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
		SelectBill obj = datas.get(position);

		// Sets background and both text colours in each branch, so a recycled cell never keeps the
		// last item's highlight.
		if (obj.isSelect()) {
			holder.llBg.setBackgroundResource(R.drawable.bg_white_border_org_ra);
			holder.tvM.setTextColor(mContext.getResources().getColor(R.color.yy_blue));
			holder.tvY.setTextColor(mContext.getResources().getColor(R.color.yy_blue));
		} else {
			holder.llBg.setBackgroundResource(R.color.transparent);
			holder.tvM.setTextColor(mContext.getResources().getColor(R.color.white));
			holder.tvY.setTextColor(mContext.getResources().getColor(R.color.white));
		}
		// tvM receives the year and tvY the month followed by 月; a month of 3 shows as 3月.
		holder.tvM.setText("" + obj.getYear());
		holder.tvY.setText("" + obj.getMonth() + "月");
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	public void setOnItemClickListener(OnRecyclerViewItemClickListener l) {
		this.mOnItemClickListener = l;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		public TextView tvY;
		public TextView tvM;
		public LinearLayout llBg;

		public ViewHolder(View rowView) {
			super(rowView);
			llBg = rowView.findViewById(R.id.llBg);
			tvM = rowView.findViewById(R.id.tvM);
			tvY = rowView.findViewById(R.id.tvY);
		}
	}
}
