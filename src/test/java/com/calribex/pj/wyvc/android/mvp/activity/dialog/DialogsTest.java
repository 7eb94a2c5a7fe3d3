/*
 * Shows each dialog on a plain Robolectric activity and clicks its views directly. Dialogs built
 * with a listener pass each click on to it, and clicked records the view ids in the order clicked.
 * Dialogs built with only a context close themselves when their button is tapped. CallPhoneDialog
 * displays the number passed to setContent.
 */
package com.calribex.pj.wyvc.android.mvp.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.view.System_Prompt_Dialog;
import com.calribex.pj.wyvc.android.base.view.UpdataDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * JUnit builds a new test instance per test, so each test gets a fresh activity and an empty
     * clicked list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> clicked = new ArrayList<>();

    @Test
    public void bindSucessDialogShowsContentAndForwardsClicks() {
        BindSucessDialog dialog = new BindSucessDialog(activity, R.style.load_dialog,
                v -> clicked.add(v.getId()), "绑定成功");
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("绑定成功", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());

        dialog.findViewById(R.id.rlBtn).performClick();
        // The background view also forwards to the listener instead of closing the dialog, so two
        // clicks are recorded.
        dialog.findViewById(R.id.rlbg).performClick();
        assertEquals(2, clicked.size());
        assertEquals(R.id.rlBtn, (int) clicked.get(0));
        assertEquals(R.id.rlbg, (int) clicked.get(1));
    }

    @Test
    public void dialogsWithoutAListenerCloseOnTap() {
        Dialog[] dialogs = {new BindSucessDialog(activity), new System_Prompt_Dialog(activity), new UpdataDialog(activity)};
        // Parallel to dialogs: buttons[i] is the view that closes dialogs[i].
        int[] buttons = {R.id.rlBtn, R.id.go, R.id.rl_diss};
        for (int i = 0; i < dialogs.length; i++) {
            dialogs[i].show();
            dialogs[i].findViewById(buttons[i]).performClick();
            assertFalse(dialogs[i].isShowing());
        }
    }

    @Test
    public void callPhoneDialogShowsNumberAndForwardsEachChoice() {
        CallPhoneDialog dialog = new CallPhoneDialog(activity, R.style.load_dialog, v -> clicked.add(v.getId()));
        dialog.show();
        // Called after show, once the dialog's views exist.
        dialog.setContent("13800138000");
        assertEquals("13800138000", ((TextView) dialog.findViewById(R.id.tvPhone)).getText().toString());

        // Four choice views, each expected to reach the listener once and in this order.
        int[] ids = {R.id.tvIntention, R.id.tvUnsettled, R.id.tvDeal, R.id.fis};
        for (int id : ids) {
            View view = dialog.findViewById(id);
            view.performClick();
        }
        assertEquals(4, clicked.size());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], (int) clicked.get(i));
        }
    }
}
