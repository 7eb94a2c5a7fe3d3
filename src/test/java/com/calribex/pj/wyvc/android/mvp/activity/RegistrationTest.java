/*
 * Walks the two registration screens against the backend supplied by the AppTestSupport rule. The
 * first test enters two numbers the backend refuses, each shown as a toast carrying its code, then
 * a free number that opens the info step with vNumber and vCode extras. The second test starts the
 * info step with those extras and feeds photo and face results through onActivityResult, the way
 * the capture screens would return them. It delivers ID-card fields through the OCR listener
 * captured by recognize, submits, and logs in with the last six ID digits to reach the review
 * screen.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.calribex.pj.wyvc.android.AppTestSupport;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.photo.TakePhotoActivity;
import com.calribex.pj.wyvc.android.mvp.activity.dialog.BindSucessDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static com.calribex.pj.wyvc.android.AppTestSupport.click;
import static com.calribex.pj.wyvc.android.AppTestSupport.dir;
import static com.calribex.pj.wyvc.android.AppTestSupport.jpeg;
import static com.calribex.pj.wyvc.android.AppTestSupport.next;
import static com.calribex.pj.wyvc.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 注册：第一步查号码，第二步（OCR 许可之后）采集人脸与证件照片、上传并提交审核 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * Number the backend accepts as free; the second test registers it and then logs in with it.
     */
    private static final String NUMBER = "17000000010";
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    @Test
    public void theNumberStepOpensTheInfoStepOnlyForAFreeNumber() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login.llReg);
        RegisterNumberInfoActivity step1 = Robolectric.buildActivity(RegisterNumberInfoActivity.class, next(login)).setup().get();
        // Each pair is a number and the exact toast expected for it; the loop waits for that toast
        // before trying the next number.
        for (String[] refused : new String[][]{{"17000000099", "-210[号码不存在]"}, {"17000000001", "-213[号码已登记]"}}) {
            step1.phone.setText(refused[0]);
            click(step1.findViewById(R.id.btnReg));
            waitFor(() -> refused[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        step1.phone.setText(NUMBER);
        click(step1.findViewById(R.id.btnReg));
        Intent step2 = next(step1);
        assertEquals(RegisterBasInfoActivity.class.getName(), step2.getComponent().getClassName());
        assertEquals(NUMBER, step2.getStringExtra("vNumber"));
        // The free number comes back with this code, which the info step receives as vCode.
        assertEquals("2100001", step2.getStringExtra("vCode"));
    }

    @Test
    public void theInfoStepUploadsThePhotosAndTheLoginThenShowsTheReview() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RegisterBasInfoActivity.class)
                .putExtra("vNumber", NUMBER).putExtra("vCode", "2100001");
        // A first instance is built and destroyed before the real one, covering a return to the
        // page after leaving it once.
        Robolectric.buildActivity(RegisterBasInfoActivity.class, start).setup().destroy(); // 之前退出过一次注册页
        RegisterBasInfoActivity reg = Robolectric.buildActivity(RegisterBasInfoActivity.class, start).setup().get();
        // With no OCR licence file, the page opens with this message in a dialog; waitFor yields
        // the dialog text.
        assertEquals("licence文件不存在", waitFor(() -> message(ShadowDialog.getLatestDialog())));

        click(reg.imCardhont);
        IntentForResult hand = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals(TakePhotoActivity.class.getName(), hand.intent.getComponent().getClassName());
        // Result shaped like the photo screen's own: the path of a freshly written JPEG plus the
        // take_photo flag.
        reg.onActivityResult(hand.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("path", jpeg(new File(dir("img"), "hand.jpg"))).putExtra("take_photo", true));

        click(reg.rlAtion);
        // A face-capture result of four images turns the face status label to 已认证.
        reg.onActivityResult(shadowOf(reg).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK, AppTestSupport.faceImages(4));
        assertEquals("已认证", reg.tvAtionType.getText().toString());

        IDCardResult front = new IDCardResult();
        front.setName(new Word("赵六"));
        front.setIdNumber(new Word("110105199003073015"));
        front.setGender(new Word("男"));
        front.setEthnic(new Word("汉"));
        front.setBirthday(new Word("19900307"));
        front.setAddress(new Word("北京市朝阳区"));
        IDCardResult back = new IDCardResult();
        back.setSignDate(new Word("20200101"));
        back.setExpiryDate(new Word("20400101"));
        back.setIssueAuthority(new Word("北京市公安局朝阳分局"));
        recognize(reg, reg.imCardFront, "IDCardFront", front);
        recognize(reg, reg.imCardBack, "IDCardBack", back);

        // Submission also needs the agreement box ticked and an ICCID filled in.
        reg.isCheckBox.setChecked(true);
        reg.iccid.setText("89860000000000000010");
        click(reg.findViewById(R.id.btnReg));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BindSucessDialog);
        assertEquals("注册完成，请等待审核！登录服务密码为身份证后6位！", message(ShadowDialog.getLatestDialog()));

        // The service password is the last six digits of the ID number: 110105199003073015 gives
        // 073015.
        Intent review = AppTestSupport.login(NUMBER, "073015");
        assertEquals(RegisterResActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(View.VISIBLE, Robolectric.buildActivity(RegisterResActivity.class, review).setup().get().rl1.getVisibility());
    }

    /** 拍一面身份证；OCR 许可拒绝识别（提示出现），再把结果交给界面给 OCR 的回调 */
    private static void recognize(RegisterBasInfoActivity reg, View button, String side, IDCardResult result) throws Exception {
        // The click starts the camera screen for a result; its intent names the file to write.
        click(button);
        IntentForResult camera = shadowOf(reg).getNextStartedActivityForResult();
        // Writes a JPEG at the requested outputFilePath, so the image exists when the result
        // arrives.
        jpeg(new File(camera.intent.getStringExtra("outputFilePath")));
        // contentType tells the activity which side of the card was photographed.
        reg.onActivityResult(camera.requestCode, Activity.RESULT_OK, new Intent().putExtra("contentType", side));
        OnResultListener<IDCardResult> listener = null;
        // Walks the main looper's pending messages by reflection (mMessages, then each next) for a
        // callback whose class belongs to the OCR class. Its captured val$listener field is the
        // callback the activity passed to recognition. If several match, the last one wins. If
        // none matches, listener stays null and the onResult call throws NullPointerException.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
            if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith(OCR.class.getName())) {
                listener = ReflectionHelpers.getField(m.getCallback(), "val$listener");
            }
        }
        // Without an access token, recognition is refused with this dialog text; only then is the
        // result handed over by hand.
        assertEquals("未获取到token, 请先完成授权", waitFor(() -> message(ShadowDialog.getLatestDialog())));
        // Invoking the captured listener gives the activity the card fields as a successful
        // recognition would.
        listener.onResult(result);
    }

    private static String message(Dialog dialog) {
        // BindSucessDialog keeps its text in tvContent, while other dialogs use the platform
        // message view. The method returns null when that view is absent, so callers get null
        // rather than an exception.
        TextView text = dialog.findViewById(dialog instanceof BindSucessDialog ? R.id.tvContent : android.R.id.message);
        return text == null ? null : text.getText().toString();
    }
}
