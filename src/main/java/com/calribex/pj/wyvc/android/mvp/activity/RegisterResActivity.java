/*
 * Shows the result of a registration review, with the integer status extra choosing which panel
 * appears. Status 0, which is also the value used when the extra is absent, shows rl1; status 2
 * shows rl2 with the remarks text. btn_reg restarts the base-info step from the saved user data
 * and closes this screen.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity;
import com.calribex.pj.wyvc.android.base.spfData.SPF;

public class RegisterResActivity extends BaseAndBoorActivity {

    @BindView(R.id.rl1)
    public RelativeLayout rl1;
    @BindView(R.id.rl2)
    public RelativeLayout rl2;

    @BindView(R.id.tvRemarks)
    public TextView tvRemarks;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_res;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent it = getIntent();
        // A missing status extra reads as 0; values other than 0 and 2 leave both panels in their
        // layout state.
        int status = it.getIntExtra("status", 0);
        setTitleView("注册审核");
        if (status == 0) {
            rl1.setVisibility(View.VISIBLE);
        }
        if (status == 2) {
            String s = it.getStringExtra("remarks");
            // Null or empty remarks are replaced by a fixed message, so tvRemarks always shows
            // text when rl2 becomes visible.
            if (s == null || "".equals(s)) {
                s = "信息认证提交失败，请重新提交认证信息";
            }
            tvRemarks.setText(s);
            rl2.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_out)
    public void btn_out() {
        finish();
    }

    @OnClick(R.id.btn_reg)
    public void btn_reg() {
        Intent it = new Intent(RegisterResActivity.this, RegisterBasInfoActivity.class);
        // The number and code come from the saved user data rather than from this screen's intent.
        it.putExtra("vNumber", SPF.getUserData().getVpNumber());
        it.putExtra("vCode", SPF.getUserData().getvCode());
        startActivity(it);
        // Closing this screen means going back from the next screen skips the review result.
        finish();
    }
}
