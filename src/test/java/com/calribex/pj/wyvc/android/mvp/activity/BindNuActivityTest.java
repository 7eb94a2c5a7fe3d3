/*
 * Drives the number binding, number change and meal choice screens through their widgets, using
 * the MainTestSupport helpers for login, clicks, waiting and SMS codes. Each test logs a user in,
 * or deliberately does not, then clicks. It waits for the asynchronous answer and checks the
 * toast, the user data saved in SPF and the screen opened next.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.content.Intent;
import android.widget.TextView;

import com.calribex.pj.wyvc.android.MainTestSupport;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.spfData.SPF;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 绑定、变更实体号码（短信验证码取自替身的控制台）与套餐选择 */
public class BindNuActivityTest extends MainTestSupport {

    @Test
    public void boundNumberLeadsAUserWithoutMealToTheMealChoice() {
        login("17000000002");
        BindNuActivity bind = Robolectric.buildActivity(BindNuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindNuActivity.class).putExtra("title", "绑定实体号码")).setup().get();
        bind.phone.setText("13800000022");
        click(bind, R.id.rlSendSMS);
        // The code is only printed once the send request has been answered, so the test waits for
        // it before filling the field.
        waitFor(() -> smsCode() != null);
        bind.pass1.setText(smsCode());
        bind.pass.setText("654321");
        click(bind, R.id.btnSubmit);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A valid SMS code with the wrong service password is refused with this toast.
        assertEquals("用户名或密码错误！", ShadowToast.getTextOfLatestToast());

        // The same SMS code stays entered, and the correct password now succeeds.
        bind.pass.setText("123456");
        click(bind, R.id.btnSubmit);
        waitFor(() -> bind.bindSucessDialog != null);
        click(bind.bindSucessDialog.findViewById(R.id.rlBtn));
        assertEquals("13800000022", SPF.getUserData().getRpNumber());
        // This user has no meal yet, so binding leads on to SetMealActivity.
        next(bind, SetMealActivity.class);
        bind.timer.cancel(); // 倒计时的 Timer 在测试结束后还会往主线程发消息：停掉它
    }

    @Test
    public void changedNumberIsSavedWithTheSmsCode() {
        login("17000000001");
        BindNuUpdataActivity update = Robolectric.setupActivity(BindNuUpdataActivity.class);
        // The current number is shown masked, keeping the first three and last four digits.
        assertEquals("138  ****  0001", update.tvPhone.getText().toString());
        update.phone.setText("13800000033");
        click(update, R.id.rlSendSMS);
        waitFor(() -> smsCode() != null);
        update.pass.setText(smsCode());
        update.pass1.setText("123456");
        click(update, R.id.btnSubmit);
        waitFor(() -> update.bindSucessDialog != null);
        click(update.bindSucessDialog.findViewById(R.id.rlBtn));
        // Confirming the dialog finishes the screen. The new number is then both in SPF and in
        // what user() returns.
        assertTrue(update.isFinishing());
        assertEquals("13800000033", SPF.getUserData().getRpNumber());
        assertEquals("13800000033", user().getRpNumber());
        update.timer.cancel(); // 倒计时的 Timer 在测试结束后还会往主线程发消息：停掉它
    }

    @Test
    public void changingTheNumberWithoutALoginAsksForOne() {
        BindNuUpdataActivity update = Robolectric.setupActivity(BindNuUpdataActivity.class);
        update.phone.setText("13800000033");
        update.pass.setText("1234");
        update.pass1.setText("123456");
        // Each of the two buttons must refuse on its own. The toast is reset before each click, so
        // the second check cannot pass on the first click's toast.
        for (int id : new int[]{R.id.rlSendSMS, R.id.btnSubmit}) {
            ShadowToast.reset();
            click(update, id);
            assertEquals(" 请先登录", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void chosenMealIsBoundAndTheMainScreenOpens() {
        login("17000000002");
        SetMealActivity meal = Robolectric.setupActivity(SetMealActivity.class);
        // The meals load asynchronously; two are expected.
        waitFor(() -> meal.recyclerview.getAdapter().getItemCount() == 2);
        click(meal, R.id.btnSub);
        // Submitting with no row selected is refused with this toast.
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());

        // Row 1 is the 300-minute meal, bound as dId 2 below.
        click(row(meal.recyclerview, 1));
        assertEquals("300分钟/月", ((TextView) row(meal.recyclerview, 1).findViewById(R.id.tvDuration)).getText().toString());
        click(meal, R.id.btnSub);
        waitFor(meal::isFinishing);
        assertEquals(2, user().getdId());
        next(meal, MainActivity.class);
    }
}
