/*
 * Shows contacts fetched from the network in a list and, on a tap, has the server check the number
 * before requesting a call. onCreate wires the RecyclerView to an adapter that shares the users
 * list. It then hands this activity and a progress dialog to NetContactListMode and asks it for
 * the contacts. The mode reports back through the callbacks: onSucess or onError closes the
 * dialog. A tap goes to isRemoteBlackMobile, whose result decides whether the mode's call request
 * is made. onSucessCall only tells the user to wait for the incoming call.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.AppRequesetype.AppRequestTypeCacache;
import com.calribex.pj.wyvc.android.base.OnRecyclerViewItemClickListener;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity;
import com.calribex.pj.wyvc.android.base.db.data.DBPhone;
import com.calribex.pj.wyvc.android.base.net.dialog.DrProgressDialog;
import com.calribex.pj.wyvc.android.base.view.MyToastView;
import com.calribex.pj.wyvc.android.data.NetContactData;
import com.calribex.pj.wyvc.android.data.RemoteBlackMobileDatas;
import com.calribex.pj.wyvc.android.mvp.activity.adapter.NetContactListAdapter;
import com.calribex.pj.wyvc.android.mvp.mode.NetContactListMode;
import com.calribex.pj.wyvc.android.mvp.mode.imple.NetContactListModeImple;

import java.util.ArrayList;
import java.util.List;

public class NetContactListActivity extends BaseAndBoorActivity  implements NetContactListModeImple, OnRecyclerViewItemClickListener {

    private NetContactListAdapter adapter;
    private NetContactListMode myMode;
    private LinearLayoutManager mLayoutManager;
    private MainActivity mainActivity;
    protected DrProgressDialog pro;
    @BindView(R.id.netUsersRecyclerView)
    public RecyclerView usersRecyclerView;
    /**
     * Starts empty and is replaced by the list from onSucess. onItemClick indexes it by adapter
     * position, so it has to be the same list the adapter shows.
     */
    List<NetContactData> users = new ArrayList<>();
    Toolbar toolbar;
    TextView head_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_contact_list);
        usersRecyclerView = this.findViewById(R.id.netUsersRecyclerView);
        head_title=this.findViewById(R.id.head_title);
        head_title.setText("网络通讯录");
        toolbar=this.findViewById(R.id.toolbar);
        // Any tap on the toolbar closes the screen through onBackItemClick.
        toolbar.setOnClickListener(this::onBackItemClick);
        adapter = new NetContactListAdapter(this, users);
        adapter.setOnItemClickListener(this);
        mLayoutManager = new LinearLayoutManager(this);
        usersRecyclerView.setLayoutManager(mLayoutManager);
        usersRecyclerView.setAdapter(adapter);
        pro=new DrProgressDialog(this);
        // The mode reports to this activity through the NetContactListModeImple callbacks. It gets
        // the same dialog that onSucess and onError dismiss.
        myMode = new NetContactListMode(this,pro);
        myMode.getNetContact();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_contact_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //避免内存泄露
        AppRequestTypeCacache.getInstance().setPhoneListener(null);
    }

    @Override
    public void onSucess(List<NetContactData> data) {
        try{
            if (pro != null) pro.dismiss();
            // users is replaced before the adapter is refreshed, so a later tap's position
            // resolves against the rows now on screen.
            users = data;
            adapter.setDatas(data);
            adapter.notifyDataSetChanged();
        }catch (Exception e){}
    }

    @Override
    public void onError() {
        try{
            // On failure the list keeps whatever it showed before; only the progress dialog is
            // closed.
            if (pro != null) pro.dismiss();
        }catch (Exception e){}

    }

    public void onBackItemClick(View view) {
        finish();
    }

    @Override
    public void onItemClick(View view) {
        // getChildAdapterPosition returns -1 for a view no longer bound to a row; such a tap is
        // ignored.
        int position = usersRecyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The tapped row's number is the only thing passed on; no database entry goes with a
        // network contact.
        String number = users.get(position).getUnumber();

        playCall(number);

    }

    @Override
    public void onItemLongClick(View view) {

    }

    public void playCall(String number) {


        // callPhone is null here, and that null is carried through the check into
        // onSucessIsRemoteBlackMobile and myMode.call.
        myMode.isRemoteBlackMobile(number, null);
    }

    @Override
    public void onErrorIsRemoteBlackMobile() {
        showToast("获取网络数据失败!");
    }

    @Override
    public void onSucessIsRemoteBlackMobile(RemoteBlackMobileDatas datas, String calNu, DBPhone callPhone) {
        // Only a response with data code 1 is read for forbid. Forbid 1 or 2 blocks the number;
        // any other value, e.g. 0, requests the call. With code 1 and forbid 2 only the toast
        // appears.
        if (datas != null && datas.getData() != null && datas.getData().getCode() == 1) {
            if (datas.getData().getForbid() == 1 || datas.getData().getForbid() == 2) {
                //黑名单或者超频号码
                Toast.makeText(this, "黑名或超频号码无法拨打！", Toast.LENGTH_LONG).show();
            } else {
                //非 黑名单或者超频号码执行通话
                myMode.call(calNu, callPhone);
            }
        } else {
            // When the check is not code 1, the server's message is shown if it is non-empty. A
            // missing or empty message shows nothing at all.
            if (datas != null && datas.getData() != null && datas.getData().getMsg() != null && !"".equals(datas.getData().getMsg())) {
                Toast.makeText(this, datas.getData().getMsg(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onSucessCall(DBPhone callPhone) {
        MyToastView.showText(this, "拨打成功，耐心等待,稍后会有电话打给你，注意接听！");
    }

    /**
     * This item listener looks up the tapped row and refreshes the adapter. Any exception, such as
     * from a position of -1, is caught and dropped.
     */
    public class Onclick implements OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view) {

            try {
                int position = usersRecyclerView.getChildAdapterPosition(view);
                NetContactData spDataInfo = users.get(position);
                adapter.notifyDataSetChanged();
            }catch (Exception e){}
        }

        @Override
        public void onItemLongClick(View view) {

        }
    }

}
