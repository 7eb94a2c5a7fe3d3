/*
 * Checks that the base contact-list fragment shows phone records as rows and hands a tapped row
 * back as the wrapped user. Contacts switches the fragment to its content view after setup and
 * records the clicked user. The test attaches it to a host activity, feeds one record through the
 * adapter, lays the list out by hand and taps the first row.
 */
package com.calribex.pj.wyvc.android.base.contactlist;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.db.data.DBPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class BaseUserListFragmentTest {

    public static class Contacts extends BaseUserListFragment {
        UIUserInfo clicked;

        @Override
        protected void afterViews(View view) {
            super.afterViews(view);
            // Called after super.afterViews, once the base views exist.
            showContent();
        }

        @Override
        public void onUserClick(UIUserInfo userInfo) {
            clicked = userInfo;
        }
    }

    @Test
    public void listsContactsAndReportsTheTappedOne() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Contacts contacts = new Contacts();
        // commitNow attaches the fragment synchronously, so its views and adapter exist on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contacts).commitNow();
        DBPhone phone = new DBPhone();
        phone.setName("张三");
        phone.setPhone("13800000001");

        contacts.userListAdapter.setUsers(UIUserInfo.fromPhoneInfos(Collections.singletonList(phone)));
        // RecyclerView creates child rows only during layout, so the test measures and lays it out
        // at a fixed 480 by 800.
        contacts.usersRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        contacts.usersRecyclerView.layout(0, 0, 480, 800);

        View row = contacts.usersRecyclerView.getChildAt(0);
        assertEquals("13800000001", ((TextView) row.findViewById(R.id.phone)).getText().toString());
        row.performClick();
        // assertSame shows the clicked user wraps the very record passed in, not a copy.
        assertSame(phone, contacts.clicked.getPhoneInfo());
    }
}
