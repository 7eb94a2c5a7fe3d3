/*
 * Opens HelpActivity for each type extra from 1 to 3 and checks its title and the start of its
 * text, then checks that the list lines in the type 3 text keep their line breaks. It then reaches
 * the contact import help and the network notice from the main screen's contact list and Me
 * fragments.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.content.Intent;

import com.calribex.pj.wyvc.android.MainTestSupport;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.mvp.activity.fragment.MainContactListFragment;
import com.calribex.pj.wyvc.android.mvp.activity.fragment.MainMeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 帮助文字：三种说明、联系人菜单中的导入帮助、我的页中的网络公告 */
public class HelpActivityTest extends MainTestSupport {

    @Test
    public void helpTextsShowUnderTheirTitles() {
        String[] titles = {"电话用户真实身份信息登记规定", "ICCID", "剑夆app使用协议"};
        String[] starts = {"第一条", "ICCID：", "本政策仅适用于"};
        // type is one-based while the arrays are zero-based: type 1 pairs with titles[0] and
        // starts[0].
        for (int type = 1; type <= 3; type++) {
            HelpActivity help = Robolectric.buildActivity(HelpActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtra("type", type)).setup().get();
            assertEquals(titles[type - 1], help.head_title.getText().toString());
            assertTrue(help.tvContent.getText().toString().startsWith(starts[type - 1]));
        }
        // the policy's lists keep their own lines
        HelpActivity policy = Robolectric.buildActivity(HelpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtra("type", 3)).setup().get();
        assertTrue(policy.tvContent.getText().toString().contains("内容：\n◼ 业务功能一的个人信息收集使用规则\n◼ 业务功能二"));

        MainActivity main = main("17000000001");
        click(page(main, MainContactListFragment.class).getView().findViewById(R.id.rlAddFirends));
        // The add-friends button opens a popup; its help item is found through the latest popup
        // window Robolectric recorded for the application.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.llHelp));
        assertEquals("帮助", next(main, ContactHelpActivity.class).head_title.getText().toString());
        click(page(main, MainMeFragment.class).getView().findViewById(R.id.notice));
        assertEquals("网络公告", next(main, NetNoticeActivity.class).head_title.getText().toString());
    }
}
