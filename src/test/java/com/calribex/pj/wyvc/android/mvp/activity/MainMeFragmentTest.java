/*
 * Checks the Me page of the main screen: the account fields and sign-out, and recharge up to an
 * unpaid payment page fetched from the backend. It also checks the bill of a chosen month and a
 * password change by SMS code that ends back at login. The me helper opens the main screen,
 * switches to the Me tab and waits until the balance is filled in. It keeps the activity in main
 * for the later checks.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import com.calribex.pj.wyvc.android.MainTestSupport;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.net.RetrofitFactory;
import com.calribex.pj.wyvc.android.mvp.activity.fragment.MainMeFragment;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的：个人信息、充值到未支付的支付页、月账单、修改密码、退出登录 */
public class MainMeFragmentTest extends MainTestSupport {
    private MainActivity main;

    private MainMeFragment me() {
        main = main("17000000001");
        // Index 3 of the bottom view is the Me tab.
        main.bottomView.setSelected(3);
        MainMeFragment me = page(main, MainMeFragment.class);
        // The balance arrives asynchronously; a non-empty field shows the user info has loaded.
        waitFor(() -> me.tvBalance.length() > 0);
        return me;
    }

    @Test
    public void accountShowsTheUserAndSignsOut() {
        MainMeFragment me = me();
        // The number is masked to its first three and last four digits, and the balance of 5000 is
        // shown as 50.00元.
        assertEquals("170****0001", me.tvName.getText().toString());
        assertEquals("50.00元", me.tvBalance.getText().toString());
        assertEquals("开机", me.tvStatic.getText().toString());
        assertEquals("100分", me.tvlTime.getText().toString());
        assertEquals("2024-01-05", me.effdateText.getText().toString());

        click(me.getView().findViewById(R.id.llSignOut));
        waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeOpensTheUnpaidOrderPage() throws Exception {
        click(me().ivRecharge);
        RechargeActivity recharge = next(main, RechargeActivity.class);
        assertEquals("17000000001", recharge.getPhone());
        // Row 1 is the 30-yuan amount; submitting closes the recharge screen and opens the payment
        // screen.
        click(row(recharge.recyclerview, 1));
        assertEquals("30元", recharge.getPayAmount());
        click(recharge, R.id.sub);
        waitFor(recharge::isFinishing);

        WeChatPayActivity pay = next(recharge, WeChatPayActivity.class);
        assertEquals("微信支付", pay.head_title.getText().toString());
        String url = pay.webView.getUrl();
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        // The page itself is the assertion message, so a failure prints what was served.
        assertTrue(page, page.contains("30.00 元") && page.contains("未支付"));
    }

    @Test
    public void billOfAChosenMonth() {
        click(me().getView().findViewById(R.id.llSelect));
        SelectBillActivity bill = next(main, SelectBillActivity.class);
        waitFor(() -> bill.twTime.length() > 0); // 本月账单先到，再选三月
        Calendar now = Calendar.getInstance();
        // Same month index as in MainActivityTest: the number of months from year 2024, zero-based
        // month 2, up to now.
        click(row(bill.recyclerview, now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) - (2024 * 12 + 2)));
        waitFor(() -> bill.twTime.length() > 0);
        assertEquals("2024-03-01-2024-03-31", bill.tvDate.getText().toString());
        assertEquals("11.20", bill.tvMoney.getText().toString());
        assertEquals("1.20", bill.tvEFee.getText().toString());
        assertEquals("108分钟", bill.twTime.getText().toString());
    }

    @Test
    public void billOfAUserWithoutACreationTimeListsNoMonths() {
        loginWithoutCreationTime("17000000001");
        SelectBillActivity bill = Robolectric.setupActivity(SelectBillActivity.class);
        // Without a creation time no month rows are built at all.
        assertEquals(0, bill.recyclerview.getAdapter().getItemCount());
    }

    @Test
    public void passwordChangedWithTheSmsCodeLeadsBackToLogin() {
        click(me().getView().findViewById(R.id.llUpdatePass));
        UpdataPassActivity pass = next(main, UpdataPassActivity.class);
        click(pass, R.id.rlSendSMS);
        waitFor(() -> smsCode() != null);
        pass.verCode.setText(smsCode());
        pass.pass2.setText("654321");
        pass.pass3.setText("654320");
        click(pass, R.id.btnUpdata);
        // The mismatch is refused locally, so the toast is checked without waiting.
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        pass.pass3.setText("654321");
        click(pass, R.id.btnUpdata);
        waitFor(() -> pass.bindSucessDialog != null);
        click(pass.bindSucessDialog.findViewById(R.id.rlBtn));
        // Confirming the dialog finishes the main screen as well and opens login.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(pass).getNextStartedActivity().getComponent().getClassName());
        // blockingFirst throws if the token request is refused, so this passes only if the backend
        // stored the new hash.
        RetrofitFactory.getInstance().getToken("getToken", "17000000001", DigestUtils.md5Hex("654321")).blockingFirst();
        pass.timer.cancel(); // 倒计时的 Timer 在测试结束后还会往主线程发消息：停掉它
    }
}
