/*
 * Shows the signed-in account stored in SPF as LoginData, and keeps it fresh from the server.
 * initData reads the cached user and calls getInfo, which requests getPersonalInfo, saves the
 * answer back to SPF, then calls setData. setData rereads SPF and fills the text views, masking
 * the number, formatting the balance and hiding the recharge icon. Row clicks open other
 * activities. Sign-out calls the logout endpoint, and only on success closes this activity and
 * MainActivity.instance, then opens LoginActivity.
 */
package com.calribex.pj.wyvc.android.mvp.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseFragment;
import com.calribex.pj.wyvc.android.base.net.BaseObserver;
import com.calribex.pj.wyvc.android.base.net.ObservableLifecycle;
import com.calribex.pj.wyvc.android.base.net.RetrofitFactory;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.base.utils.MobileNumberUtils;
import com.calribex.pj.wyvc.android.data.LoginData;
import com.calribex.pj.wyvc.android.data.LoginDatas;
import com.calribex.pj.wyvc.android.mvp.activity.BindNuUpdataActivity;
import com.calribex.pj.wyvc.android.mvp.activity.LoginActivity;
import com.calribex.pj.wyvc.android.mvp.activity.MainActivity;
import com.calribex.pj.wyvc.android.mvp.activity.NetNoticeActivity;
import com.calribex.pj.wyvc.android.mvp.activity.RechargeActivity;
import com.calribex.pj.wyvc.android.mvp.activity.SelectBillActivity;
import com.calribex.pj.wyvc.android.mvp.activity.UpdataPassActivity;

import java.text.DecimalFormat;

public class MainMeFragment extends BaseFragment {
    @BindView(R.id.effdateText)
    public TextView effdateText;
    @BindView(R.id.ivRecharge)
    public ImageView ivRecharge;

    @Override
    protected void initView() {
        // The label is empty when the package lookup fails, because getVerName returns an empty
        // string in that case.
        tvVer.setText("" + getVerName(getContext()));

    }

    /**
     * Cached account; setData replaces it with whatever SPF holds each time it runs.
     */
    LoginData user;

    /**
     * Set to true on the first hide and never reset to false in this class.
     */
    public boolean isCreate = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.e("--------Infoo", hidden + "--");
        if (hidden) {
            isCreate = true;
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initData() {
        user = SPF.getUserData();

        getInfo();
    }

    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvMainName)
    public TextView tvMainName;
    @BindView(R.id.tvBalance)
    public TextView tvBalance;
    @BindView(R.id.tvStatic)
    public TextView tvStatic;
    @BindView(R.id.tvCity)
    public TextView tvCity;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvVer)
    public TextView tvVer;
    @BindView(R.id.tvlTime)
    public TextView tvlTime;


    /**
     * The whole body sits in one try, so an exception from any getter or view stops the remaining
     * fields from being filled and is swallowed.
     */
    public void setData() {
        try {
            user = SPF.getUserData();
            if (user == null) {
                return;
            }
            // A non-empty name is shown in tvName. The number below replaces it when present.
            if (user.getName() != null && !"".equals(user.getName())) {
                tvName.setText(user.getName());
            }

            if (user.getVpNumber() != null && !"".equals(user.getVpNumber())) {
                String vpNumber = user.getVpNumber();
                // Only 11-character numbers are masked, keeping the first three and last four:
                // 13812345678 becomes 138****5678. Numbers of other lengths are shown unchanged.
                if (user.getVpNumber().length() == 11) {
                    vpNumber = user.getVpNumber().substring(0, 3) + "****" + user.getVpNumber().substring(7, user.getVpNumber().length());
                }
                tvName.setText(vpNumber);

                // The default label stays if getGeo throws; the city is only updated when a number
                // is present.
                String city = "未知";
                try {
                    city = MobileNumberUtils.getGeo(user.getVpNumber());
                } catch (Exception e) {

                }
                tvCity.setText(city);
            }

            DecimalFormat formater = new DecimalFormat("######0.00");
            // The price is stored in hundredths; the double cast keeps the fraction. For example,
            // 12345 becomes 123.45元, and 5 becomes 0.05元, because the pattern forces two decimals.
            tvBalance.setText(formater.format((double) user.getPrice() / 100) + "元");

            // A cType of 0 shows 开机; any other value shows 停机.
            if (user.getcType() == 0) {
                tvStatic.setText("开机");
            } else {
                tvStatic.setText("停机");
            }

            if (user.getcTime() != null && !"".equals(user.getcTime())) {
                tvTime.setText(user.getcTime());
            }

            if (user.getlTime() != null && !"".equals(user.getlTime())) {
                tvlTime.setText(user.getlTime() + "分");
            }


            // The recharge icon is hidden for any dType other than 1, and nothing here makes it
            // visible again, so a later refresh with dType 1 does not restore it.
            if (user.getdType() != 1) {
                ivRecharge.setVisibility(View.GONE);
            }

            // A null effdate leaves the label as it was, while an empty string still overwrites
            // it.
            if(user.getEffdate() != null){
                effdateText.setText(user.getEffdate());
            }
        } catch (Exception e) {

        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_me;
    }

    /**
     * 获取版本号名称
     *
     * @param context 上下文
     */
    public static String getVerName(Context context) {
        // Returns an empty string when the package name cannot be resolved.
        String verName = "";
        try {
            verName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    @BindView(R.id.llSelect)
    LinearLayout llSelect;

    @OnClick(R.id.ivRecharge)
    public void ivRecharge() {
        startActivity(new Intent(getActivity(), RechargeActivity.class));
    }

    @OnClick(R.id.llSelect)
    public void llSelect() {
        startActivity(new Intent(getActivity(), SelectBillActivity.class));
    }

    @OnClick(R.id.llHelp)
    public void llHelp() {
    }

    @OnClick(R.id.llUpdateNu)
    public void llUpdateNu() {
        startActivity(new Intent(getActivity(), BindNuUpdataActivity.class));
    }

    @OnClick(R.id.llUpdatePass)
    public void llUpdatePass() {
        startActivity(new Intent(getActivity(), UpdataPassActivity.class));
    }

    @OnClick(R.id.llSignOut)
    public void llSignOut() {
        logout();
    }


    @OnClick(R.id.toNetNoticeActivity)
    public void toNetNoticeActivity() {

        startActivity(new Intent(getActivity(), NetNoticeActivity.class));
    }

    public void logout() {
        // The request is tied to this fragment's lifecycle through bindToLifecycle, so its
        // callbacks follow the fragment rather than outliving it.
        RetrofitFactory.getInstance().logout()
                .compose(ObservableLifecycle.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<LoginDatas>(getActivity(), true) {

                    @Override
                    protected void onHandleSuccess(LoginDatas datas) {
                        // Both the hosting activity and the static MainActivity.instance are
                        // finished before LoginActivity starts, so the back stack no longer
                        // returns to the main screen.
                        getActivity().finish();
                        MainActivity.instance.finish();
                        Intent intent = new Intent(MainMeFragment.this.getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void getInfo() {
        // The user is re-read from SPF when initData has not set it yet; the request needs both
        // its id and its vpNumber.
        if (user == null) {
            user = SPF.getUserData();
        }
        RetrofitFactory.getInstance().getUserInfo("getPersonalInfo", user.getId(), user.getVpNumber())
                .compose(ObservableLifecycle.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<LoginDatas>(getActivity(), true) {

                    @Override
                    protected void onHandleSuccess(LoginDatas datas) {
                        // The response is saved before setData runs, because setData reads the
                        // account from SPF, not from this response.
                        SPF.saveUserData(datas.getData());
                        setData();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
