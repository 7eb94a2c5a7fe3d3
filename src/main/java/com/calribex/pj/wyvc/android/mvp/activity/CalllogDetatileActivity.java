/*
 * Shows the call history with one other number. The header shows that number, spaced into groups,
 * and its region, while a list shows calls fetched from the server. initViews attaches an adapter
 * to mDatas. initData fills the header, saves the number in nu and calls getLog, which appends the
 * server's results to that same list and refreshes the adapter. The entry arrives as a serialized
 * CallLogData in the "data" intent extra, and a "time" extra is passed through to the query.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity;
import com.calribex.pj.wyvc.android.base.net.BaseObserver;
import com.calribex.pj.wyvc.android.base.net.ObservableLifecycle;
import com.calribex.pj.wyvc.android.base.net.RetrofitFactory;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.base.utils.MobileNumberUtils;
import com.calribex.pj.wyvc.android.data.CallLogData;
import com.calribex.pj.wyvc.android.data.LoginData;
import com.calribex.pj.wyvc.android.data.SearchCallLogDatas;
import com.calribex.pj.wyvc.android.mvp.activity.adapter.CallLogDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 通话详情
 */
public class CalllogDetatileActivity extends BaseAndBoorActivity {

    @BindView(R.id.tvPhone)
    public TextView tvPhone;//对方号码

    @BindView(R.id.tvCity)
    public TextView tvCity;//号码归属地

    @BindView(R.id.recycler)
    public RecyclerView recyclerview;
    /**
     * Shared with the adapter, so adding to this list and calling notifyDataSetChanged is how new
     * rows appear.
     */
    private List<CallLogData> mDatas = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private CallLogDetailAdapter adapter;


    /**
     * The other party's number used by getLog. It stays empty when the intent carries no number,
     * and the query still runs.
     */
    String nu = "";

    @Override
    protected void initViews() {
        super.initViews();
        setTitleView("通话详情");


        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
        adapter = new CallLogDetailAdapter(mContext, mDatas);
        recyclerview.setAdapter(adapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_log_det;
    }

    @Override
    protected void initData() {
        super.initData();
        CallLogData data = (CallLogData) getIntent().getSerializableExtra("data");
        if (data != null && data.getTpNumber() != null && !"".equals(data.getTpNumber())) {

            String phone = data.getTpNumber();
            if (data.getTpNumber() != null && !"".equals(data.getTpNumber()) && data.getTpNumber().length() == 11) {
                // An 11-digit number is split 3-4-4 with two spaces, e.g. 12345678901 shows as 123
                // 4567  8901. Other lengths show as stored.
                phone = data.getTpNumber().substring(0, 3) + "  " + data.getTpNumber().substring(3, 7) + "  " + data.getTpNumber().substring(7, 11);
            }
            tvPhone.setText(phone);
            nu = data.getTpNumber();
            // Falls back to 未知 when the region lookup throws.
            String city = "未知";
            try {
                city = MobileNumberUtils.getGeo(data.getTpNumber());
            } catch (Exception e) {
            }
            tvCity.setText(city);

        }


        getLog();

    }

    /**
     * 获取通话详情
     */

    public void getLog() {

            // Query parameters come from the saved login data, plus nu and the "time" extra.
            LoginData data = SPF.getUserData();
            RetrofitFactory
                    .getInstance()
                    .searchCallDetails("getCallDetails", data.getId(), data.getRpNumber(), data.getVpNumber(), nu,getIntent().getStringExtra("time"))
                    .compose(ObservableLifecycle.compose(bindToLifecycle()))
                    .subscribe(new BaseObserver<SearchCallLogDatas>(this, true) {
                        @Override
                        protected void onHandleSuccess(SearchCallLogDatas t) {
                            if (t != null && t.getDatas() != null) {
                                // Results are appended rather than replacing earlier rows. A null
                                // response or list leaves the list unchanged.
                                mDatas.addAll(t.getDatas());
                                adapter.notifyDataSetChanged();
                            }


                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });


    }


}
