/*
 * First registration step, where the user enters a phone number and btnReg passes it to
 * RegisterNumberInfoMode. The activity passes itself to the model as the callback and receives the
 * outcome through onSucessNumberInfo or onErrorNumberInfo. On success, one particular code
 * launches a WeChat mini program; any other code is stored in RegisterBasInfoActivity's static
 * fields and passed in the extras used to open that screen. The model is created in initData, so
 * btnReg depends on initData having run first.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity;
import com.calribex.pj.wyvc.android.base.net.dialog.DrProgressDialog;
import com.calribex.pj.wyvc.android.base.view.ClearWriteEditText;
import com.calribex.pj.wyvc.android.data.LoginData;
import com.calribex.pj.wyvc.android.mvp.mode.RegisterNumberInfoMode;
import com.calribex.pj.wyvc.android.mvp.mode.imple.RegisterNumberInfoModeImple;

public class RegisterNumberInfoActivity extends BaseAndBoorActivity implements RegisterNumberInfoModeImple {
    @BindView(R.id.phone)
    public ClearWriteEditText phone;

    private RegisterNumberInfoMode model;

    /**
     * Dismissed, when set, both on destroy and when the number lookup fails.
     */
    protected DrProgressDialog pro;


    private String getPhone() {
        // Returns the text as typed, without trimming, so a value made only of spaces passes the
        // empty check in btnReg.
        return phone.getText().toString();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleView("注册");
    }

    @Override
    protected void initData() {
        super.initData();
        model = new RegisterNumberInfoMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_number_info;
    }

    @OnClick(R.id.btnReg)
    public void btnReg() {

        // With an empty field, the input shakes, a toast is shown and no request is made.
        if ("".equals(getPhone())) {
            phone.setShakeAnimation();
            showToast("请输入手机号");
            return;
        }

        String vpNumer = getPhone();
        //请求获取手机号信息
        model.getNumberInfo(vpNumer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onDestroy() {
        // Each teardown step has its own try block, so a failure while dismissing the dialog still
        // lets super.onDestroy run.
        try {
            if (pro != null) {
                pro.dismiss();
            }
        } catch (Exception e) {

        }
        try {
            super.onDestroy();
        } catch (Exception e) {

        }
    }


    @Override
    public void onSucessNumberInfo(LoginData data) {
        try {
            // A null response or a null code throws inside the try block, which is swallowed, so
            // no screen opens in that case.
            if (data.getvCode().equals("2100003")) {
                // This branch hands off to a release-type mini program at a fixed page path
                // through the WeChat open SDK instead of continuing in the app.
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                req.path = "pages/net_up_index/net_up_index";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
            } else {
                // The static _vNumber takes the number from the response, while the vNumber extra
                // takes the text the user typed.
                RegisterBasInfoActivity._vCode = data.getvCode();
                RegisterBasInfoActivity._vNumber = data.getVpNumber();
                Bundle bd = new Bundle();
                bd.putString("vCode", data.getvCode());
                bd.putString("vNumber", getPhone());
                Intent intent = new Intent(RegisterNumberInfoActivity.this, RegisterBasInfoActivity.class);
                intent.putExtras(bd);
                startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onErrorNumberInfo(String msg) {
        try {
            if (pro != null) {
                pro.dismiss();
            }
        } catch (Exception e) {

        }
        showToast(msg);
    }
}
