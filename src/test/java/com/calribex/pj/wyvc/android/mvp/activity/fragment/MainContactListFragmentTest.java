/*
 * Exercises the contacts page of the main screen, logged in as 17000000001 through
 * MainTestSupport, with rows stored through DBPhoneDao. contacts selects the page from the bottom
 * bar, menu opens the top-right popup and taps one item, and text reads a label in a row. The
 * tests cover importing an xlsx file through ExcelMainActivity, calling and marking rows, the
 * dialed and undialed views, auto-dial driven by hang-ups, the indexed list variant and the
 * network address book. Calls show up as "-> number" lines in the captured console, and hang-ups
 * come from a broadcast delivered straight to PhoneReceiver.
 */
package com.calribex.pj.wyvc.android.mvp.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.calribex.pj.wyvc.android.MainTestSupport;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.PhoneReceiver;
import com.calribex.pj.wyvc.android.base.db.DBPhoneDao;
import com.calribex.pj.wyvc.android.base.db.data.DBPhone;
import com.calribex.pj.wyvc.android.base.excel.ExcelMainActivity;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.mvp.activity.MainActivity;
import com.calribex.pj.wyvc.android.mvp.activity.NetContactListActivity;
import com.calribex.pj.wyvc.android.mvp.activity.PollingCallActivity;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.ss.util.CellUtil;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 联系人页：Excel 导入、拨打与意向标记、已拨/未拨、清空、自动拨号与网络通讯录 */
public class MainContactListFragmentTest extends MainTestSupport {

    private MainContactListFragment contacts(MainActivity main) {
        // Bottom-bar position 2 is the contacts page; page then looks up its fragment.
        main.bottomView.setSelected(2);
        return page(main, MainContactListFragment.class);
    }

    /** 右上角菜单中的一项 */
    private static void menu(MainContactListFragment contacts, int id) {
        click(contacts.getView().findViewById(R.id.rlAddFirends));
        // The menu items live in the most recently shown popup window, not in the fragment's view.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void excelRowsAreImportedIntoTheListAndClearEmptiesIt() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "phones.xlsx");
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            XSSFSheet sheet = book.createSheet();
            // a blank row, then a row without a name whose phone is a number and whose city is set
            Object[][] rows = {{"姓名", "号码", "城市"}, {"客户甲", "13900000201"}, null, {null, 13900000202d, "北京"}};
            for (int r = 0; r < rows.length; r++) {
                // A null row creates no cells, and neither does a null cell, so the sheet really
                // has a blank row and a missing name.
                for (int c = 0; rows[r] != null && c < rows[r].length; c++) {
                    if (rows[r][c] instanceof String) {
                        CellUtil.getRow(r, sheet).createCell(c).setCellValue((String) rows[r][c]);
                    } else if (rows[r][c] != null) {
                        // Numeric cell; the list must still show the phone as 13900000202, without
                        // any decimal form.
                        CellUtil.getRow(r, sheet).createCell(c).setCellValue((Double) rows[r][c]);
                    }
                }
            }
            book.write(out);
        }
        MainActivity main = main("17000000001");
        MainContactListFragment contacts = contacts(main);
        menu(contacts, R.id.llImport);
        ShadowActivity.IntentForResult excel = shadowOf(main).getNextStartedActivityForResult();
        ExcelMainActivity reader = Robolectric.buildActivity(ExcelMainActivity.class, excel.intent).setup().get();
        click(reader, R.id.btnOpenFile);
        // Answers the file picker with the xlsx file's URI.
        shadowOf(reader).receiveResult(shadowOf(reader).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // The import screen's result comes back cancelled with no data, yet the list is still
        // expected to show both rows.
        shadowOf(main).receiveResult(excel.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> contacts.usersRecyclerView.getAdapter().getItemCount() == 2);
        assertEquals("13900000202", text(row(contacts.usersRecyclerView, 1), R.id.phone));
        // The second row's city comes from the third column of its sheet row.
        assertEquals("北京", new DBPhoneDao().getDBPhones().get(1).getCity());

        // Clear must empty both the list and the stored table.
        menu(contacts, R.id.llClear);
        waitFor(() -> contacts.usersRecyclerView.getAdapter().getItemCount() == 0);
        assertTrue(new DBPhoneDao().getDBPhones().isEmpty());
    }

    @Test
    public void tappedContactIsCalledAndMovesToDialedWithItsMark() {
        DBPhone a = new DBPhone(), b = new DBPhone();
        a.setPhone("13900000301");
        b.setPhone("13900000302");
        new DBPhoneDao().saveDBPhones(Arrays.asList(a, b));
        MainActivity main = main("17000000001");
        MainContactListFragment contacts = contacts(main);
        waitFor(() -> contacts.usersRecyclerView.getAdapter().getItemCount() == 2);

        // llCos toggles the intention mark; the row stays in the undialed list.
        click(row(contacts.usersRecyclerView, 0).findViewById(R.id.llCos));
        assertEquals("添加意向客户标记成功！", ShadowToast.getTextOfLatestToast());
        waitFor(() -> contacts.usersRecyclerView.getAdapter().getItemCount() == 2);
        // Tapping a row places a call, which moves it out of the undialed list, so the count drops
        // to 1.
        click(row(contacts.usersRecyclerView, 0));
        waitFor(() -> contacts.usersRecyclerView.getAdapter().getItemCount() == 1);
        assertEquals("拨打成功，耐心等待,稍后会有电话打给你，注意接听！", ShadowToast.getTextOfLatestToast());

        // Switches to the dialed view, where the called row carries its mark.
        click(contacts.getView().findViewById(R.id.llDialed));
        waitFor(() -> contacts.usersRecyclerView.getAdapter().getItemCount() == 1
                && "13900000301".equals(text(row(contacts.usersRecyclerView, 0), R.id.phone)));
        View dialed = row(contacts.usersRecyclerView, 0);
        assertEquals("意向客户", text(dialed, R.id.tvType));
        // A second tap clears the mark, and the row then shows 未成交.
        click(dialed.findViewById(R.id.llCos));
        assertEquals("取消意向客户标记成功！", ShadowToast.getTextOfLatestToast());
        waitFor(() -> contacts.usersRecyclerView.getAdapter().getItemCount() == 1
                && "未成交".equals(text(row(contacts.usersRecyclerView, 0), R.id.tvType)));

        // btPlay opens the auto-dial screen.
        click(contacts.getView().findViewById(R.id.btPlay));
        assertEquals(PollingCallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void autoDialCallsEachUndialedNumberWhenTheLastCallEnds() {
        DBPhone a = new DBPhone(), b = new DBPhone(), c = new DBPhone();
        a.setPhone("13900000401");
        b.setPhone("13900000402");
        c.setPhone("13900000403");
        new DBPhoneDao().saveDBPhones(Arrays.asList(a, b, c));
        MainContactListFragment contacts = contacts(main("17000000001"));
        waitFor(() -> contacts.usersRecyclerView.getAdapter().getItemCount() == 3);

        // While call type 1 is saved, turning auto-dial on is refused with exactly one toast and
        // the switch flips back off.
        SPF.saveCallType(1);
        contacts.silentSwitchButton.setChecked(true);
        assertEquals("请拨打本次电话之后在开启自动拨打！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(contacts.silentSwitchButton.isChecked());

        SPF.saveCallType(0);
        contacts.silentSwitchButton.setChecked(true);
        // With call type 0, switching on dials the first undialed number at once, and it leaves
        // the list.
        waitFor(() -> contacts.usersRecyclerView.getAdapter().getItemCount() == 2);
        assertTrue(console.toString().contains("-> 13900000401"));
        int toasts = ShadowToast.shownToastCount();
        // rlPlay during a run turns auto-dial off with exactly one toast; the following hang-up
        // then dials nothing and the list stays at two.
        click(contacts.getView().findViewById(R.id.rlPlay));
        assertEquals("自动拨打已关闭！", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        hangUp();
        assertFalse(contacts.isPlay || contacts.silentSwitchButton.isChecked());
        assertEquals(2, contacts.usersRecyclerView.getAdapter().getItemCount());

        // rlPlay again turns auto-dial back on and immediately dials the next number.
        click(contacts.getView().findViewById(R.id.rlPlay));
        assertTrue(contacts.isPlay && contacts.silentSwitchButton.isChecked());
        waitFor(() -> contacts.usersRecyclerView.getAdapter().getItemCount() == 1);
        assertTrue(console.toString().contains("-> 13900000402"));
        hangUp();
        waitFor(() -> contacts.usersRecyclerView.getAdapter().getItemCount() == 0);
        assertTrue(console.toString().contains("-> 13900000403"));
        hangUp();
        // After the third hang-up nothing is left to dial, so auto-dial turns itself off with this
        // toast and the play icon is restored.
        assertEquals("自动拨打已关闭,当前无可拨打数据！", ShadowToast.getTextOfLatestToast());
        assertFalse(contacts.isPlay || contacts.silentSwitchButton.isChecked());
        assertEquals(R.drawable.top_btn_play, shadowOf(contacts.ivPlay.getDrawable()).getCreatedFromResId());

        // a check that fails stops auto-dial and turns the switch off
        DBPhone d = new DBPhone();
        d.setPhone("13900000404");
        new DBPhoneDao().saveDBPhones(Arrays.asList(d));
        // The row was saved straight to the table, so the list must be reloaded to show it.
        contacts.setDatas();
        waitFor(() -> contacts.usersRecyclerView.getAdapter().getItemCount() == 1);
        // With the backend stopped, the check made when the switch turns on fails, which must end
        // auto-dial and uncheck the switch.
        server.stop();
        contacts.silentSwitchButton.setChecked(true);
        waitFor(() -> !contacts.isPlay);
        assertFalse(contacts.silentSwitchButton.isChecked());
    }

    @Test
    public void indexedContactListCallsTheTappedContact() {
        DBPhone a = new DBPhone();
        a.setName("张三");
        a.setPhone("13900000501");
        new DBPhoneDao().saveDBPhones(Arrays.asList(a));
        MainActivity main = main("17000000001");
        MainContactListFragment1 list = new MainContactListFragment1();
        // The indexed variant is added directly over the activity's content and committed
        // synchronously, so its views exist right away.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        waitFor(() -> list.usersRecyclerView.getAdapter().getItemCount() == 1);
        click(row(list.usersRecyclerView, 0));
        // This list confirms a call with a different toast from the main list.
        waitFor(() -> "拨打成功，耐心等待电话接通".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(console.toString().contains("-> 13900000501"));
    }

    /** 通话结束：电话回到空闲（Robolectric 的默认状态） */
    private static void hangUp() {
        // No call was set up, so the telephony state stays idle and the broadcast reads as the
        // call ending; idling the looper runs what it posts.
        new PhoneReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void networkAddressBookListsTheUsersContactsAndCallsOne() {
        MainContactListFragment contacts = contacts(main("17000000001"));
        menu(contacts, R.id.ll_saoYiSao);
        // Builds the activity that the menu item started.
        NetContactListActivity book = next(contacts.getActivity(), NetContactListActivity.class);
        waitFor(() -> book.usersRecyclerView.getAdapter().getItemCount() == 2);
        // The row's phone view shows the contact's name.
        assertEquals("李四", text(row(book.usersRecyclerView, 0), R.id.phone));
        click(row(book.usersRecyclerView, 1));
        waitFor(() -> "拨打成功，耐心等待,稍后会有电话打给你，注意接听！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
