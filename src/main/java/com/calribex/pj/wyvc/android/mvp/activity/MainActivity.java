/*
 * Hosts the four main pages in a pager that is switched only through the bottom navigation bar,
 * and reacts to failed requests reported by AppRequestTypeCacache. It registers itself as that
 * listener in initViews and removes itself in onDestroy. After the Excel import screen returns, it
 * reloads the contact page it kept a reference to. When a request fails with a session error, it
 * clears the saved login, opens LoginActivity and closes itself.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.bravalio.navigation.view.BottomNavigationBar;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.AppRequesetype.AppRequestTypeCacache;
import com.calribex.pj.wyvc.android.base.AppRequesetype.AppRequestTypeCacacheListener;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseActivity;
import com.calribex.pj.wyvc.android.base.excel.ExcelMainActivity;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.base.view.ScrollControlViewPager;
import com.calribex.pj.wyvc.android.mvp.activity.fragment.MainCallLogFragment;
import com.calribex.pj.wyvc.android.mvp.activity.fragment.MainCallNuFragment;
import com.calribex.pj.wyvc.android.mvp.activity.fragment.MainContactListFragment;
import com.calribex.pj.wyvc.android.mvp.activity.fragment.MainMeFragment;

/**
 * 主界面：拨号、通话记录、联系人、我的四页，由底部导航切换；
 * 登录失效（-205/-206/-208）时回到登录页
 */
public class MainActivity extends BaseActivity implements AppRequestTypeCacacheListener {
    private static final int REQUEST_EXCEL = 1001;
    /**
     * Static reference, assigned to the most recently created MainActivity in initViews.
     */
    public static MainActivity instance;

    public ScrollControlViewPager contentViewPager;
    public BottomNavigationBar bottomView;

    /**
     * Kept as a field because onActivityResult has to reach this page to reload it.
     */
    private MainContactListFragment contactListFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        instance = this;
        contactListFragment = new MainContactListFragment();
        // Array order is the page index and must match the labels set on bottomView: 0 dial, 1
        // call log, 2 contacts, 3 me.
        final Fragment[] pages = {new MainCallNuFragment(), new MainCallLogFragment(), contactListFragment, new MainMeFragment()};
        contentViewPager.setScroll(false);
        // The limit equals the page count of 4, so the pager keeps all four pages alive instead of
        // recreating them on each switch.
        contentViewPager.setOffscreenPageLimit(pages.length);
        // With this behavior only the page on screen reaches the resumed state; the others stay
        // started.
        contentViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the same instance each time, so contactListFragment is the page the
                // pager actually shows.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // false jumps straight to the page with no slide animation.
        bottomView.setOnItemSelectedListener(position -> contentViewPager.setCurrentItem(position, false));
        bottomView.setItems("拨号", "通话记录", "联系人", "我的");
        // Only one listener is held, and this activity takes that slot; onDestroy gives it back
        // with null.
        AppRequestTypeCacache.getInstance().setListener(this);
    }

    /**
     * 打开 Excel 导入，回来后联系人列表重新加载
     */
    public void startExcel() {
        startActivityForResult(new Intent(this, ExcelMainActivity.class), REQUEST_EXCEL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any resultCode, including a cancelled import.
        if (requestCode == REQUEST_EXCEL) {
            contactListFragment.setDatas();
        }
    }

    @Override
    public void onHttpRequestFailureType(int requestFailureType) {
        // Only -205, -206 and -208 end the session; any other code is ignored here. For example,
        // -208 shows the message about logging in on another device, while -205 and -206 show the
        // expired login message.
        if (requestFailureType == -205 || requestFailureType == -206 || requestFailureType == -208) {
            showToast(requestFailureType == -208 ? "账号已在其他设备登录，请重新登录" : "登录已失效，请重新登录");
            // Saved login data is cleared before LoginActivity starts, so the new screen does not
            // reuse the old session.
            SPF.exitLogin();
            startActivity(new Intent(this, LoginActivity.class));
            // finish removes the main screen, so pressing back from the login page does not return
            // to it.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        AppRequestTypeCacache.getInstance().setListener(null);
        super.onDestroy();
    }
}
