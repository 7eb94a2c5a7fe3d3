/*
 * Shows a vertical list of phone-table rows. afterViews builds the adapter and hides the list; the
 * list is later filled through userListAdapter.setUsers and revealed by showContent. Each row
 * shows the name, the number and a call icon chosen from the row's call type. A tap hands the
 * row's UIUserInfo to onUserClick, which is empty here. usersRecyclerView must already be bound to
 * the layout's view before initView runs, because afterViews uses it at once.
 */
package com.calribex.pj.wyvc.android.base.contactlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseFragment;
import com.calribex.pj.wyvc.android.base.db.data.DBPhone;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表页：usersRecyclerView 显示 userListAdapter 中的联系人，点击一项调用 onUserClick。
 * 子类在 afterViews 中加载数据。
 */
public class BaseUserListFragment extends BaseFragment {
    public RecyclerView usersRecyclerView;
    protected UserListAdapter userListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_contact_list;
    }

    @Override
    protected void initView() {
        afterViews(getView());
    }

    /**
     * Each call creates a fresh adapter, so users set on an earlier adapter are dropped. The list
     * starts GONE, so an empty list is not shown before showContent.
     */
    protected void afterViews(View view) {
        userListAdapter = new UserListAdapter();
        usersRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        usersRecyclerView.setAdapter(userListAdapter);
        usersRecyclerView.setVisibility(View.GONE);
    }

    /** 数据就绪后显示列表 */
    protected void showContent() {
        usersRecyclerView.setVisibility(View.VISIBLE);
    }

    /** 布局中没有字母索引栏，无可显示 */
    protected void showQuickIndexBar(boolean show) {
    }

    public void onUserClick(UIUserInfo userInfo) {
    }

    public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {
        /**
         * Starts as an empty list rather than null, so getItemCount works before setUsers.
         * setUsers keeps the caller's list object itself, and passing null makes getItemCount
         * throw NullPointerException.
         */
        private List<UIUserInfo> users = new ArrayList<>();

        public void setUsers(List<UIUserInfo> users) {
            this.users = users;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contact, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Any callType other than 0 gets the plain icon, and a null name is shown as empty
            // text.
            final UIUserInfo user = users.get(position);
            DBPhone phone = user.getPhoneInfo();
            // 未拨打的号码用绿色电话图标
            holder.ivCall.setImageResource(phone.getCallType() == 0 ? R.drawable.call_list_icon_tel_green : R.drawable.call_list_icon_tel);
            holder.name.setText(phone.getName() == null ? "" : phone.getName());
            holder.phone.setText(phone.getPhone());
            // The listener captures this row's user. A recycled holder gets a new listener on
            // every bind, so a tap never reports the row that was shown there before.
            holder.itemView.setOnClickListener(v -> onUserClick(user));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        /**
         * Finds the three child views once per inflated row, so binding does not search the view
         * tree again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView ivCall;
            final TextView name;
            final TextView phone;

            ViewHolder(View rowView) {
                super(rowView);
                ivCall = rowView.findViewById(R.id.ivCall);
                name = rowView.findViewById(R.id.time);
                phone = rowView.findViewById(R.id.phone);
            }
        }
    }
}
