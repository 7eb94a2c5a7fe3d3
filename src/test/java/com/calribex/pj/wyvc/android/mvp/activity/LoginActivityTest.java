/*
 * Drives LoginActivity and the screens it leads to, with AppTestSupport as a JUnit rule that holds
 * the backend server, and its statics for starting logins, following started intents and waiting.
 * The tests cover the order of field checks and the face verification step. They also cover how
 * the user's status on the backend picks the next screen, password recovery by SMS code, and a
 * token issued elsewhere that sends the main screen back to login.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calribex.pj.wyvc.android.AppTestSupport;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.mvp.activity.dialog.BindSucessDialog;
import com.evrozo.liveness.motion.MotionLivenessActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.calribex.pj.wyvc.android.AppTestSupport.click;
import static com.calribex.pj.wyvc.android.AppTestSupport.login;
import static com.calribex.pj.wyvc.android.AppTestSupport.next;
import static com.calribex.pj.wyvc.android.AppTestSupport.startLogin;
import static com.calribex.pj.wyvc.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 登录页：输入检查、人脸核验、按用户状态打开的页面、找回密码、在别处登录后回到登录页 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String ZS = "17000000001";
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    /**
     * Screens are compared by the class name of the intent's component.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Each click stops at the first unmet check: agreement first, then phone number, then
        // password.
        click(login.btn_login);
        assertEquals("请先同意《剑夆app个人信息保护政策》", ShadowToast.getTextOfLatestToast());
        login.isCheckBox.setChecked(true);
        click(login.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login.phone.setText(ZS);
        click(login.btn_login);
        assertEquals("请输入服务密码", ShadowToast.getTextOfLatestToast());

        login.pass.setText("654321");
        click(login.btn_login);
        // A wrong password is only refused once the backend answers, hence the wait; no screen may
        // be started.
        waitFor(() -> "用户名或密码错误！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theFaceImagesGoUpAndTheCheckOpensTheMainScreen() throws Exception {
        LoginActivity login = startLogin(ZS, "123456");
        // With no face authorization saved, a correct login first opens FaceAuthorizationActivity.
        Intent face = next(login);
        assertEquals(FaceAuthorizationActivity.class.getName(), screen(face));
        // Two face images returned as its result complete the login: the main screen opens, the
        // login screen finishes and the login count becomes 1.
        shadowOf(login).receiveResult(face, Activity.RESULT_OK, AppTestSupport.faceImages(2));
        assertEquals(MainActivity.class.getName(), screen(next(login)));
        assertTrue(login.isFinishing());
        assertEquals(1, SPF.getLoginNu());

        // 同意人脸验证之后（人脸授权页记下），第二次登录直接打开活体检测
        SPF.saveFaceAuthorization(1);
        assertEquals(MotionLivenessActivity.class.getName(), screen(next(startLogin(ZS, "123456"))));
    }

    @Test
    public void theUserStatusDecidesTheNextScreen() throws Exception {
        assertEquals(SetMealActivity.class.getName(), screen(login("17000000002", "123456")));

        // The admin hook rejects this user's registration with a remark, which the result screen
        // then shows.
        app.server.backend().admin("reject", "17000000003", "身份证照片不清晰");
        Intent res = login("17000000003", "123456");
        RegisterResActivity rejected = Robolectric.buildActivity(RegisterResActivity.class, res).setup().get();
        assertEquals(View.VISIBLE, rejected.rl2.getVisibility());
        assertEquals("身份证照片不清晰", rejected.tvRemarks.getText().toString());
        click(rejected.findViewById(R.id.btn_reg));
        Intent again = shadowOf(rejected).getNextStartedActivity();
        assertEquals(RegisterBasInfoActivity.class.getName(), screen(again));
        // Registering again carries the number in the vNumber extra.
        assertEquals("17000000003", again.getStringExtra("vNumber"));

        // Once approved, the same user is sent to bind a number instead, titled by the title
        // extra.
        app.server.backend().admin("approve", "17000000003", null);
        Intent bind = login("17000000003", "123456");
        assertEquals(BindNuActivity.class.getName(), screen(bind));
        assertEquals("绑定实体号码", bind.getStringExtra("title"));
    }

    @Test
    public void theSmsCodeSetsANewPasswordThatLogsIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login.tvFindPass);
        // The controller is kept so the screen can be destroyed once the dialog has been checked.
        ActivityController<FindPassWordActivity> controller = Robolectric.buildActivity(FindPassWordActivity.class, next(login)).setup();
        FindPassWordActivity find = controller.get();
        find.user.setText(ZS);
        find.phone.setText("13800000001");
        click(find.rlSendSMS);
        // The value returned by waitFor is used as the code, so it is the code the supplier
        // produced.
        find.pass.setText(waitFor(app::smsCode));
        find.pass1.setText("654321");
        click(find.findViewById(R.id.btnSubmit));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BindSucessDialog);
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
        assertEquals("服务密码设置成功！", text.getText().toString());
        controller.destroy();

        // The new password then logs straight in to the main screen.
        assertEquals(MainActivity.class.getName(), screen(login(ZS, "654321")));
    }

    @Test
    public void aLoginElsewhereReturnsTheMainScreenToLogin() throws Exception {
        Intent main = login(ZS, "123456");
        // Issuing another token for the same user makes the earlier login's token stale. The main
        // screen, when it starts, must return to login and show this toast.
        app.server.backend().admin("token", ZS, null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(LoginActivity.class.getName(), screen(next(activity)));
        assertTrue(activity.isFinishing());
        assertEquals("账号已在其他设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
