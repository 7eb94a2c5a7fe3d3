/*
 * Shows the user's call log one month at a time. A horizontal month bar runs from the user's
 * creation time up to now, and below it is a paged vertical list of records for the selected
 * month. initView builds both lists and fills the month bar. initData creates MainCallLogMode and
 * loads the first page only if a month was selected. getLog turns the selected month into a
 * year-month key and asks the mode for rows, with offset n and page size m. Results return through
 * onSucessCallLog or onErrorCallLog. Refreshing, tapping a month or calling refData reloads from
 * offset 0, while scrolling near the end appends pages. Tapping a record checks the number before
 * any call is placed.
 */
package com.calribex.pj.wyvc.android.mvp.activity.fragment;

import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.OnRecyclerViewItemClickListener;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseFragment;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.base.utils.DateTimeUtils;
import com.calribex.pj.wyvc.android.base.view.MyToastView;
import com.calribex.pj.wyvc.android.data.CallLogData;
import com.calribex.pj.wyvc.android.data.LoginData;
import com.calribex.pj.wyvc.android.data.RemoteBlackMobileDatas;
import com.calribex.pj.wyvc.android.data.SelectBill;
import com.calribex.pj.wyvc.android.mvp.activity.adapter.CallLogAdapter;
import com.calribex.pj.wyvc.android.mvp.activity.adapter.SelectBillAdapter;
import com.calribex.pj.wyvc.android.mvp.mode.MainCallLogMode;
import com.calribex.pj.wyvc.android.mvp.mode.imple.MainCallLogModeImple;

import java.util.ArrayList;
import java.util.List;

public class MainCallLogFragment extends BaseFragment implements OnRecyclerViewItemClickListener, MainCallLogModeImple {

    @BindView(R.id.recycler)
    public RecyclerView recyclerview;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager mLayoutManager;
    private CallLogAdapter adapter;
    private List<CallLogData> mDatas = new ArrayList<>();
    private MainCallLogMode myMode;
    /**
     * Updated in onScrolled and read when scrolling stops.
     */
    private int lastVisibleItem = 0;
    /**
     * Page size for each request.
     */
    private int count = 20;
    /**
     * Total row count from the latest reply. Paging stops once mDatas holds this many rows.
     */
    private int totalSize = 0;

    //月份选择栏
    @BindView(R.id.barrecycler)
    public RecyclerView barrecycler;
    SelectBillAdapter baradapter;
    private LinearLayoutManager barmLayoutManager;
    List<SelectBill> barmDatas = new ArrayList<>();
    LoginData userData;
    /**
     * Stays null when the user has no creation time, and getLog then refuses to load.
     */
    private SelectBill selData = null;
    private String selTime = "";
    @Override
    protected int getLayoutId(){
        return R.layout.fragment_main_call_log;
    }

    @Override
    protected void initView() {
        mLayoutManager = new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
        recyclerview.setLayoutManager(mLayoutManager);
        adapter = new CallLogAdapter(mContext, mDatas);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Converts 24dp to pixels for the end offset of the refresh spinner.
        swipeRefreshLayout.setProgressViewOffset(false,0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                searchList(true,0,count);
            }
        });
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling stops with the last visible row within two of the end. For
                // example, with 20 rows and the last visible position at 18, 18 + 2 >= 20, so
                // offset 20 is requested for the next 20 rows.
                if (newState == recyclerView.SCROLL_STATE_IDLE
                        && (lastVisibleItem + 2) >= mLayoutManager.getItemCount()) {
                    if(mDatas != null && mDatas.size() < totalSize) {
                        searchList(false, mDatas.size(), count);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        initBarView();
    }

    public void initBarView() {
        userData = SPF.getUserData();
        barmLayoutManager = new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false);
        barrecycler.setLayoutManager(barmLayoutManager);
        baradapter = new SelectBillAdapter(mContext, barmDatas);
        barrecycler.setAdapter(baradapter);
        baradapter.setOnItemClickListener(new Onclick());

        //日期数据加载
        if(userData.getcTime() != null){
            // Uses the first eight characters of the creation time as the start date, so the value
            // must be at least that long.
            String startTime = userData.getcTime().substring(0,8);
            String endTime = DateTimeUtils.getSysTime();
            List<String> monthlist = DateTimeUtils.getMonthBetween(startTime,endTime);
            // Walks monthlist backwards, so its last element is the first bar entry. The id keeps
            // the index into monthlist, not the bar position.
            for(int i = monthlist.size()-1; i >=0;i--){
                String monthTime = monthlist.get(i);
                SelectBill data = new SelectBill();
                data.setId(i);
                // Each month string must split on '-' into numeric year and month parts.
                String [] times = monthTime.split("-");
                int year = Integer.parseInt(times[0]);
                int month = Integer.parseInt(times[1]);
                data.setYear(year);
                data.setMonth(month);
                data.setStarT(DateTimeUtils.getStringDate(DateTimeUtils.getMonthFirstDay(year,month),""));
                data.setEndT(DateTimeUtils.getStringDate(DateTimeUtils.getMonthLastDay(year,month),""));
                //默认选中最后一个月
                if(i==monthlist.size()-1){
                    data.setSelect(true);
                    selData = data;
                }else{
                    data.setSelect(false);
                }
                barmDatas.add(data);
            }
            baradapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        myMode = new  MainCallLogMode(this);
        if(selData != null)
            getLog(true,0,count);
    }

    @Override
    public void onItemClick(View view) {
        try {
            // Any failure here, such as a position of -1 for a detached view, is caught and the
            // tap is ignored.
            int pos = recyclerview.getChildAdapterPosition(view);
            CallLogData data = mDatas.get(pos);
            if (myMode != null) {
                if (data.getTpNumber() != null && !"".equals(data.getTpNumber())) {
                    // Only a non-empty number is checked. The reply goes to
                    // onSucessIsRemoteBlackMobile, which decides whether to call.
                    myMode.isRemoteBlackMobile(data.getTpNumber());
                }
            }
        }catch (Exception e){

        }
    }

    public void searchList(boolean refresh,int n,int m){
        getLog(refresh,n,m);
    }

    public void getLog(boolean refresh,int n,int m){
        LoginData data = SPF.getUserData();
        if(data == null){
            showToast("查询失败请重新登录");
            onErrorCallLog();
            return;
        }
        // Without a creation time no month is selected, so there is nothing to ask for.
        if(selData == null){
            onErrorCallLog();
            return;
        }
        // Zero-pads one-digit months, so month 7 becomes "07" and month 11 stays "11". This keeps
        // the key at year plus two month digits.
        if(selData.getMonth() < 10){
            selTime = ""+selData.getYear()+"0"+selData.getMonth();
        }else{
            selTime = ""+selData.getYear()+""+selData.getMonth();
        }
        // The adapter gets the key before the request goes out.
        adapter.setSelTime(selTime);
        myMode.getLog(data,selTime, refresh, n, m);
    }

    /**
     * 查询成功
     * @param datas
     */
    @Override
    public void onSucessCallLog(List<CallLogData> datas,boolean isRef,int totalSize) {
        this.totalSize = totalSize;
        if(swipeRefreshLayout!=null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A refresh replaces the list; a page load appends to it.
        if(isRef){
            mDatas.clear();
        }
        if(datas!=null) {
            mDatas.addAll(datas);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 查询失败
     */
    @Override
    public void onErrorCallLog() {
        if(swipeRefreshLayout!=null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSucessIsRemoteBlackMobile(RemoteBlackMobileDatas data, String tpNumber) {
        // Code 1 counts as a valid reply. A forbid value of 1 or 2 blocks the call with a toast,
        // and any other value places the call. Without code 1, the server's message is shown if it
        // is not empty.
        if (data!=null&&data.getData()!=null&&data.getData().getCode() == 1) {
            if(data.getData().getForbid()==1||data.getData().getForbid()==2){
                showToast("黑名或超频号码无法拨打！");
            }else {
                myMode.call(tpNumber);
            }

        }else if(data!=null&&data.getData()!=null&&data.getData().getMsg()!=null&&!"".equals(data.getData().getMsg())){
            showToast(data.getData().getMsg());
        }
    }

    @Override
    public void onSucessCall() {
        SPF.saveCallType(1);
        MyToastView.showText(getActivity(), "拨打成功，耐心等待,稍后会有电话打给你，注意接听！");
    }

    //刷新界面数据
    public void refData(){
        try {
            // Reloads from offset 0, asking for one row more than are loaded now so the visible
            // rows come back. With 40 rows loaded it requests 41; with none it requests 20.
            int n = count;
            if (mDatas != null && mDatas.size() > 0) {
                n = mDatas.size() + 1;
            }
            getLog(true, 0, n);
        }catch (Exception e){
        }
    }

    /**
     * Handles month-bar taps. It marks only the tapped month as selected, matching by id, redraws
     * the bar and reloads that month from offset 0.
     */
    public class Onclick implements OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view) {
            try {
                int pos = barrecycler.getChildAdapterPosition(view);
                selData=barmDatas.get(pos);
                for (SelectBill data : barmDatas) {
                    // Ids are the monthlist indices, so each bar entry has a unique id.
                    if (data.getId() == selData.getId()) {
                        data.setSelect(true);
                    } else {
                        data.setSelect(false);
                    }
                }
                baradapter.notifyDataSetChanged();
                getLog(true,0, count);
            }catch (Exception e){

            }
        }

        @Override
        public void onItemLongClick(View view) {

        }
    }

    @Override
    public void onItemLongClick(View view) {

    }
}
