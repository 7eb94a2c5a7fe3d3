/*
 * Bill lookup screen. initViews sets up a horizontal month list. initData masks the stored phone
 * number, builds one SelectBill entry per month from the account's start to the current time, and
 * loads details for the first entry. Tapping an entry makes it the only selected one and reloads
 * the details. getBillDetaile clears the detail fields, shows the period, and requests the bill
 * with the user's id and number, filling amounts on success. getM turns cent amounts into
 * two-decimal strings.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.OnRecyclerViewItemClickListener;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity;
import com.calribex.pj.wyvc.android.base.net.BaseObserver;
import com.calribex.pj.wyvc.android.base.net.ObservableLifecycle;
import com.calribex.pj.wyvc.android.base.net.RetrofitFactory;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.base.utils.DateTimeUtils;
import com.calribex.pj.wyvc.android.data.BillData;
import com.calribex.pj.wyvc.android.data.BillDatas;
import com.calribex.pj.wyvc.android.data.LoginData;
import com.calribex.pj.wyvc.android.data.SelectBill;
import com.calribex.pj.wyvc.android.mvp.activity.adapter.SelectBillAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SelectBillActivity extends BaseAndBoorActivity implements OnRecyclerViewItemClickListener {

    @BindView(R.id.recycler)
    public RecyclerView recyclerview;
    private LinearLayoutManager mLayoutManager;
    SelectBillAdapter adapter;
    /**
     * Shared with the adapter, so adding items and then calling notifyDataSetChanged is how the
     * list is updated.
     */
    List<SelectBill> mDatas = new ArrayList<>();
    //保存当前数据
    LoginData userData;

    @BindView(R.id.tvPhone)
    public TextView tvPhone;

    @BindView(R.id.tvDate)
    public TextView tvDate;

    @BindView(R.id.tvMoney)
    public TextView tvMoney;

    @BindView(R.id.tvCFee)
    public TextView tvCFee;

    @BindView(R.id.tvPFee)
    public TextView tvPFee;

    @BindView(R.id.tvEFee)
    public TextView tvEFee;

    @BindView(R.id.twTime)
    public TextView twTime;

    @BindView(R.id.twFee)
    public TextView twFee;

    @Override
    protected void initViews() {
        super.initViews();
        setTitleView("账单查询");
        // Horizontal, so months scroll side by side.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
        adapter = new SelectBillAdapter(mContext, mDatas);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();

        userData = SPF.getUserData();
        if (userData != null && userData.getVpNumber() != null && !"".equals(userData.getVpNumber())) {
            String phone = userData.getVpNumber();
            // Only 11-character numbers are masked. For example, 13812345678 becomes "138  ****
            // 5678", hiding indices 3 through 6; any other length is shown unchanged.
            if (userData.getVpNumber().length() == 11) {
                phone = userData.getVpNumber().substring(0, 3) + "  ****  " +
                        userData.getVpNumber().substring(7, userData.getVpNumber().length());
            }
            tvPhone.setText(phone);

        }

        // Without a user or its creation time there are no months, and the details stay blank.
        if (userData == null || userData.getcTime() == null) {
            return;
        }
        // Takes the first eight characters of the creation time as the start, so cTime must have
        // at least eight characters or substring throws.
        List<String> monts = DateTimeUtils.getMonthBetween(userData.getcTime().substring(0, 8), DateTimeUtils.getSysTime());

        // Walks the month list backwards, so mDatas holds the months in the reverse of
        // getMonthBetween's order; the id is the index in that list and is unique.
        for (int i = monts.size() - 1; i >= 0; i--) {
            SelectBill bill = new SelectBill();
            bill.setId(i);
            // The year and month are parsed from the first two "-"-separated parts; a non-numeric
            // part throws NumberFormatException.
            String[] dd = monts.get(i).split("-");
            int y = Integer.parseInt(dd[0]);
            int m = Integer.parseInt(dd[1]);
            bill.setYear(y);
            bill.setMonth(m);
            bill.setStarT(DateTimeUtils.getStringDate(DateTimeUtils.getMonthFirstDay(y, m), ""));
            bill.setEndT(DateTimeUtils.getStringDate(DateTimeUtils.getMonthLastDay(y, m), ""));
            // The entry built first, which is the last one in monts, starts as the selected entry
            // and matches the one loaded below.
            if (i == (monts.size() - 1)) {
                bill.setSelect(true);
            } else {
                bill.setSelect(false);
            }
            mDatas.add(bill);
        }
        adapter.notifyDataSetChanged();
        // With no months, no request is made and the details stay blank.
        if (mDatas.size() > 0) {
            getBillDetaile(mDatas.get(0), mDatas.get(0).getStarT(), mDatas.get(0).getEndT());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_bill;
    }

    @Override
    public void onItemClick(View v) {
        // The adapter position indexes mDatas directly, because the adapter was built on this same
        // list.
        int position = recyclerview.getChildAdapterPosition(v);
        SelectBill bill = mDatas.get(position);
        for (SelectBill s : mDatas) {
            // Ids are unique, so exactly one entry ends up selected.
            if (s.getId() == bill.getId()) {
                s.setSelect(true);
            } else {
                s.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
        getBillDetaile(bill, bill.getStarT(), bill.getEndT());
    }

    @Override
    public void onItemLongClick(View v) {

    }

    public void getBillDetaile(SelectBill bill, String startTime, String endTime) {
        //清空
        tvMoney.setText("");
        tvPFee.setText("");
        tvEFee.setText("");
        tvCFee.setText("");
        twTime.setText("");
        twFee.setText("");
        tvDate.setText(bill.getStarT() + "-" + bill.getEndT());
        // userData is non-null here, because entries exist only after initData has passed its null
        // check.
        RetrofitFactory.getInstance().
                searchBill("searchBill", userData.getId(), userData.getVpNumber(), startTime, endTime)
                .compose(ObservableLifecycle.compose(this.<BillDatas>bindToLifecycle()))
                .subscribe(new BaseObserver<BillDatas>(this, true) {
                    @Override
                    protected void onHandleSuccess(BillDatas object) {
                        // A null response or null data leaves the fields blank from the clearing
                        // step.
                        if (object != null && object.getData() != null) {
                            BillData bd = object.getData();
                            tvMoney.setText(getM(bd.getcFee()) + "");
                            tvCFee.setText(getM(bd.getcFee()) + "");
                            tvPFee.setText(getM(bd.getpFee()) + "");
                            // Shows the difference of the two amounts; for example, cFee 1500 and
                            // pFee 500 give "10.00".
                            tvEFee.setText(getM(bd.getcFee() - bd.getpFee()));
                            twTime.setText(bd.getTwTime() + "分钟");
                            twFee.setText("0.15元/分钟");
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


    /***
     * 获取金额
     */
    public String getM(int mv) {
        // Divides by 100.0 to get a decimal value. The pattern forces at least one integer digit
        // and exactly two decimals: 1234 gives "12.34", and 5 gives "0.05".
        double d = mv / 100.0;
        DecimalFormat format = new DecimalFormat("######0.00");
        return format.format(d);
    }

    /***
     * 获取金额
     */
    public String getM(long mv) {
        // Same conversion for long amounts; Java picks this overload when the argument's type is
        // long.
        double d = mv / 100.0;
        DecimalFormat format = new DecimalFormat("######0.00");
        return format.format(d);
    }
}
