/*
 * Lists contacts stored as DBPhone. Each row shows an icon chosen by call type, the name and the
 * number. A customer-mark label is read from the city field. Tapping llCos toggles the
 * intent-customer mark in the database through isUpdate, then asks the owning
 * MainContactListFragment to reload through setDatas. The fragment is also the source of the label
 * colours and of the activity used for toasts. Taps and long presses on the whole row go to an
 * optional OnRecyclerViewItemClickListener.
 */
package com.calribex.pj.wyvc.android.mvp.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.OnRecyclerViewItemClickListener;
import com.calribex.pj.wyvc.android.base.db.DBPhoneDao;
import com.calribex.pj.wyvc.android.base.db.data.DBPhone;
import com.calribex.pj.wyvc.android.mvp.activity.fragment.MainContactListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表
 */
public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ViewHolder> {
	public String code = "";
	private List<DBPhone> datas = new ArrayList<DBPhone>();
	private OnRecyclerViewItemClickListener mOnItemClickListener;
	private MainContactListFragment mContext;

	public ContactListAdapter(MainContactListFragment context, List<DBPhone> datas) {
		this.datas = datas;
		mContext = context;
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
				return true;
			}
		});
		return new ViewHolder(rowView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		DBPhone obj = datas.get(position);
		// callType 0 gets the green icon; every other value gets the plain one.
		if (obj.getCallType() == 0) {
			holder.ivCall.setImageResource(R.drawable.call_list_icon_tel_green);
		} else {
			holder.ivCall.setImageResource(R.drawable.call_list_icon_tel);
		}

		if (obj.getName() != null && !"".equals(obj.getName())) {
			// The name goes into the view named time; a null or empty name leaves it blank.
			holder.time.setText("" + obj.getName());
		} else {
			holder.time.setText("");
		}
		// String concatenation turns a null phone into the text "null".
		holder.phone.setText("" + obj.getPhone());

		// Visibility depends only on callType, while the label text below depends only on the
		// mark. With callType 1 and no mark, the label is visible but empty.
		if (obj.getCallType() == 1) {
			holder.tvType.setVisibility(View.VISIBLE);
		} else {
			holder.tvType.setVisibility(View.GONE);
		}

		// city 字段存放客户标记：1 意向客户，2 未成交，3 成交
		if ("1".equals(obj.getCity())) {
			holder.tvType.setText("意向客户");
			holder.tvType.setTextColor(mContext.getResources().getColor(R.color.yellow));
		} else if ("2".equals(obj.getCity())) {
			holder.tvType.setText("未成交");
			holder.tvType.setTextColor(mContext.getResources().getColor(R.color.gray1));
		} else if ("3".equals(obj.getCity())) {
			holder.tvType.setText("成交");
			holder.tvType.setTextColor(mContext.getResources().getColor(R.color.yy_text_bl));
		} else {
			holder.tvType.setText("");
			holder.tvType.setTextColor(mContext.getResources().getColor(R.color.gray1));
		}

		// The tag lets the listener read the bound DBPhone from the clicked view.
		holder.llCos.setTag(obj);
		holder.llCos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A mark of "1" becomes "2". Any other mark, including "3" or none, becomes "1".
				// The write finishes inside isUpdate before setDatas reloads the list.
				final DBPhone mData = (DBPhone) v.getTag();
				if (mData != null && "1".equals(mData.getCity())) {
					isUpdate(2, mData);
					Toast.makeText(mContext.getActivity(), "取消意向客户标记成功！", Toast.LENGTH_LONG).show();
					mContext.setDatas();
				} else {
					isUpdate(1, mData);
					mContext.setDatas();
					Toast.makeText(mContext.getActivity(), "添加意向客户标记成功！", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Created lazily inside isUpdate and reused by later calls.
	 */
	DBPhoneDao dao;
	/**
	 * Holds the result of the most recent update; it is reset first, so a thrown update reports
	 * false instead of the previous result.
	 */
	boolean isUpdate = false;

	/**
	 * Writes type as text into the contact's city field and saves it through DBPhoneDao before it
	 * returns, so the reload that follows reads the new mark. The DAO is created on first use, and
	 * exceptions are swallowed.
	 */
	public boolean isUpdate(final int type, final DBPhone phone) {
		isUpdate = false;
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					if (dao == null) {
						dao = new DBPhoneDao();
					}
					// The int becomes its decimal text, e.g. 2 becomes "2", which is the form the
					// checks in onBindViewHolder compare against.
					phone.setCity(type + "");
					isUpdate = dao.updateDBPhonoe(phone);
				} catch (Exception e) {
				}
			}
		}).run();
		// Returns the value set by the runnable, which has already finished because run() executes
		// on the calling thread.
		return isUpdate;
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	public void setOnItemClickListener(OnRecyclerViewItemClickListener l) {
		this.mOnItemClickListener = l;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		/**
		 * All six views come from adapter_contact, which NetContactListAdapter also inflates.
		 */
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
