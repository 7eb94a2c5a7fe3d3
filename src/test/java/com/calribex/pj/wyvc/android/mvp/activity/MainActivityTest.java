/*
 * Exercises the dial pad and call log pages of MainActivity against the backend. Calls are placed
 * either through the pad or straight through ApiService, and what the backend prints is read from
 * console. The tests check refusal of numbers called too often or blacklisted, and that a key
 * pressed during the check does not change the dialled number. They also check paging and refresh
 * of the call log, picking a month, and the callback and details actions of a row.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calribex.pj.wyvc.android.MainTestSupport;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.net.RetrofitFactory;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.mvp.activity.fragment.MainCallLogFragment;
import com.calribex.pj.wyvc.android.mvp.activity.fragment.MainCallNuFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 主界面：底部导航切换的拨号与通话记录页 */
public class MainActivityTest extends MainTestSupport {
    private static final String ZS = "17000000001";

    private static void dial(MainCallNuFragment pad, String number) {
        // Indexed by digit: keys[c - '0'] maps '0' to ivCall11 and '1' to '9' to ivCall1 to
        // ivCall9. A character that is not a digit would index out of range.
        int[] keys = {R.id.ivCall11, R.id.ivCall1, R.id.ivCall2, R.id.ivCall3, R.id.ivCall4, R.id.ivCall5, R.id.ivCall6, R.id.ivCall7, R.id.ivCall8, R.id.ivCall9};
        for (char c : number.toCharArray()) {
            click(pad.getView().findViewById(keys[c - '0']));
        }
        click(pad.getView().findViewById(R.id.callPhone));
    }

    @Test
    public void dialPadPlacesCallsAndRefusesTooFrequentAndBlacklistedNumbers() {
        MainCallNuFragment pad = page(main(ZS), MainCallNuFragment.class);
        for (int i = 0; i < 5; i++) {
            dial(pad, "13900000007");
            // An accepted call clears the number, so an empty field marks the end of each call.
            waitFor(() -> pad.tvNu.length() == 0);
        }
        assertEquals("拨打成功，耐心等待,稍后会有电话打给你，注意接听！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SPF.getCallType());

        // a key pressed while the check is on its way does not change the number that is dialled
        dial(pad, "13900000008");
        click(pad.getView().findViewById(R.id.ivCall5));
        // the call clears the number; a key that lands after a fast answer is left alone
        waitFor(() -> pad.tvNu.length() == 0 || "5".equals(pad.tvNu.getText().toString()));
        click(pad.getView().findViewById(R.id.rlDelect));
        // The backend prints each dialled number after an arrow; the number with the late 5
        // appended must not appear.
        assertTrue(console.toString().contains("-> 13900000008"));
        assertFalse(console.toString().contains("-> 139000000085"));

        // The five calls above make this the sixth call to the same target, which is refused.
        dial(pad, "13900000007");
        waitFor(() -> "黑名或超频号码无法拨打！".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting digit by digit empties the field, after which the delete icon must be hidden.
        while (pad.tvNu.length() > 0) {
            click(pad.getView().findViewById(R.id.rlDelect));
        }
        assertEquals(View.GONE, pad.ivDelect.getVisibility());
        ShadowToast.reset();
        dial(pad, "13900000099");
        waitFor(() -> "黑名或超频号码无法拨打！".equals(ShadowToast.getTextOfLatestToast()));
        // A refused number stays in the field, unlike an accepted one.
        assertEquals("13900000099", pad.tvNu.getText().toString());
    }

    @Test
    public void callLogOfAUserWithoutACreationTimeRefreshesToNothing() {
        loginWithoutCreationTime(ZS);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        MainCallLogFragment log = page(main, MainCallLogFragment.class);
        // The listener is taken by reflection from the layout's mListener field and called
        // directly, in place of a swipe gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(log.swipeRefreshLayout, "mListener").onRefresh();
        // For a user without a creation time the refresh ends at once and the list stays empty.
        assertFalse(log.swipeRefreshLayout.isRefreshing());
        assertEquals(0, log.recyclerview.getAdapter().getItemCount());
    }

    private static void call(String number) {
        // Places a call straight through ApiService, with an empty last argument, without going
        // through the pad.
        RetrofitFactory.getInstance().callPhone("voiceCall", ZS, "13800000001", ZS, number, "").blockingFirst();
    }

    private static String phone(RecyclerView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.tvPhone)).getText().toString();
    }

    @Test
    public void callLogPagesRefreshesAndShowsAMonthAndItsDetails() {
        login(ZS);
        // Appending 10 to 30 gives 21 different numbers, 13900000110 to 13900000130. Since no
        // number repeats, none reaches the per-number limit.
        for (int i = 10; i < 31; i++) {
            call("139000001" + i);
        }
        MainActivity main = main(ZS);
        View tab = main.bottomView.getChildAt(1);
        int[] at = new int[2];
        tab.getLocationOnScreen(at);
        // An ACTION_UP five pixels inside the second tab's screen position selects the call log
        // page.
        main.bottomView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        assertEquals(1, main.contentViewPager.getCurrentItem());

        MainCallLogFragment log = page(main, MainCallLogFragment.class);
        RecyclerView list = log.recyclerview;
        // The first page shows 20 rows. Scrolling to the last row and idling two seconds loads the
        // second page, adding the 21st.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.smoothScrollToPosition(19);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        Set<String> numbers = new HashSet<>();
        for (int i = 0; i < 21; i++) {
            numbers.add(phone(list, i));
        }
        // 21 distinct numbers show that the second page did not repeat rows of the first.
        assertEquals(21, numbers.size());

        call("13900000131");
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(log.swipeRefreshLayout, "mListener").onRefresh();
        waitFor(() -> !log.swipeRefreshLayout.isRefreshing());
        // After a 22nd call, a refresh reloads only the first page, so 20 rows again.
        assertEquals(20, list.getAdapter().getItemCount());

        Calendar now = Calendar.getInstance();
        // The row index is the number of months from year 2024, zero-based month 2, up to now,
        // because Calendar.MONTH counts from 0. When now is two months past that month the index
        // is 2, so the month list is expected to run newest first.
        click(row(log.barrecycler, now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) - (2024 * 12 + 2)));
        // That month holds three records, the first to 13900000006.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("13900000006", phone(list, 0));
        // 呼出记录：点电话图标一侧回拨，点其余部分看详情
        View first = row(list, 0), icon = first.findViewById(R.id.ivCall);
        // A down and up pair at the icon's position inside the row counts as a tap on the callback
        // side of the row.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            first.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, icon.getLeft() + 5, icon.getTop() + 5, 0));
        }
        waitFor(() -> SPF.getCallType() == 1);
        // The callback places a call, which the backend prints.
        assertTrue(console.toString().contains("-> 13900000006"));
        click(row(list, 0).findViewById(R.id.rlt));
        CalllogDetatileActivity details = next(main, CalllogDetatileActivity.class);
        waitFor(() -> details.recyclerview.getAdapter().getItemCount() == 2);
        // The details page splits the number 3-4-4, with two spaces between the parts.
        assertEquals("139  0000  0006", details.tvPhone.getText().toString());
    }
}
