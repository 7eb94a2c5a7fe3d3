/*
 * Shows the contact rows stored through DBPhoneDao as a list in the inherited adapter, and adds a
 * drop-down menu whose entries either hand off to the activity's startExcel or clear every stored
 * row. Each database read or write runs on its own new thread, and the list and adapter changes
 * are posted back to the main looper. Tapping a contact with a non-empty phone sends the number to
 * myMode for a remote check. The onSucessIsRemoteBlackMobile callback then either places the call
 * through myMode or shows a toast. After a successful call, onSucessCall marks the row with
 * callType 1 in the database and in users, then refreshes the adapter. The dao field is created
 * lazily by whichever path runs first, and all of these paths share it.
 */
package com.calribex.pj.wyvc.android.mvp.activity.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.OnClick;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.contactlist.BaseUserListFragment;
import com.calribex.pj.wyvc.android.base.contactlist.UIUserInfo;
import com.calribex.pj.wyvc.android.base.db.DBPhoneDao;
import com.calribex.pj.wyvc.android.base.db.data.DBPhone;
import com.calribex.pj.wyvc.android.data.RemoteBlackMobileDatas;
import com.calribex.pj.wyvc.android.mvp.activity.MainActivity;
import com.calribex.pj.wyvc.android.mvp.mode.MainContactListMode;
import com.calribex.pj.wyvc.android.mvp.mode.imple.MainContactListModeImple;

import java.util.ArrayList;
import java.util.List;

public class MainContactListFragment1 extends BaseUserListFragment implements MainContactListModeImple {

    /**
     * Backing list handed to the adapter; it is changed only inside runnables posted to the main
     * looper, so worker threads never touch it directly.
     */
    List<UIUserInfo> users = new ArrayList<>();
    private MainContactListMode<MainContactListFragment1> myMode;
    private PopupWindow mMenuPopWindow;
    private View mMenuView;
    private MainActivity mainActivity;

    private View mView;

    @Override
    protected void afterViews(View view) {
        super.afterViews(view);
        mView = view;
        mainActivity = (MainActivity) getActivity();
        // The mode receives this fragment as its callback target, so onUserClick and the success
        // callbacks need afterViews to have run first.
        myMode = new MainContactListMode<>(this);

        mMenuView = getActivity().getLayoutInflater().inflate(R.layout.drop_down_menu, null);
        // The final argument makes the popup focusable, so it takes input focus while shown; its
        // size follows the inflated menu's content.
        mMenuPopWindow = new PopupWindow(mMenuView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mMenuView.findViewById(R.id.llImport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMenuPopWindow.dismiss();
                mainActivity.startExcel();
            }
        });

        mMenuView.findViewById(R.id.llClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clear entry can be the first code to need the DAO, so it creates the shared
                // instance the same way setDatas does.
                if (dao == null) {
                    dao = new DBPhoneDao();
                }

                mMenuPopWindow.dismiss();
                // The table is cleared off the main thread, and a reload is posted back
                // afterwards; setDatas then starts its own thread, which reads the now-empty
                // table. If clearing throws, the exception is swallowed and the list keeps its old
                // rows.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dao.clearDBPhones();

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    setDatas();
                                }
                            });


                        } catch (Exception e) {

                        }
                    }
                }).start();

            }
        });

        // Loading is asynchronous, so showContent and the index bar appear before the rows arrive;
        // the adapter is filled later by the posted runnable.
        setDatas();
        showContent();
        showQuickIndexBar(true);
    }


    public void showPopWindow() {


        mMenuPopWindow.setTouchable(true);
        // A non-null background drawable is set alongside outside-touchable, and the drawable
        // holds no bitmap, so nothing visible is drawn behind the menu.
        mMenuPopWindow.setOutsideTouchable(true);

        // 设置弹出窗体可点击
        mMenuPopWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        // Each tap on rlAddFirends toggles the popup: a tap while it is showing closes it,
        // otherwise it opens under the anchor, shifted 10 px left and 5 px up.
        if (mMenuPopWindow.isShowing()) {
            mMenuPopWindow.dismiss();// 关闭
        } else {
            mMenuPopWindow.showAsDropDown(mView.findViewById(R.id.rlAddFirends), -10, -5);
        }

    }


    /**
     * The binding class attaches a debounced click listener to this view that calls this method.
     */
    @OnClick(R.id.rlAddFirends)
    public void rlAddFirends() {
        showPopWindow();
    }


    DBPhoneDao dao;

    /**
     * 设置数据
     */
    public void setDatas() {
        // The worker reads the rows; users is replaced on the main thread. If loading throws,
        // the list and the adapter keep what they had.
        final List<DBPhone> phons = new ArrayList<>();
        phons.clear();
        if (dao == null) {
            dao = new DBPhoneDao();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    phons.addAll(dao.getDBPhones());

                    // The conversion to UI items happens on the worker thread, so the main thread
                    // only has to swap the list contents.
                    final List<UIUserInfo> loaded = UIUserInfo.fromPhoneInfos(phons);


                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing and refilling in one main-thread runnable means the adapter
                            // is only ever handed the complete new list.
                            users.clear();
                            users.addAll(loaded);
                            userListAdapter.setUsers(users);
                        }
                    });
                } catch (Exception e) {

                }
            }
        }).start();
    }

    @Override
    public void onUserClick(UIUserInfo clickItem) {
        super.onUserClick(clickItem);
        // Only a non-null item with a non-null, non-empty phone starts the remote check; any other
        // tap runs only the base class handling.
        if (clickItem != null && clickItem.getPhoneInfo() != null && clickItem.getPhoneInfo().getPhone() != null && !"".equals(clickItem.getPhoneInfo().getPhone())) {
            myMode.isRemoteBlackMobile(clickItem.getPhoneInfo().getPhone(), clickItem.getPhoneInfo());
        }
    }

    @Override
    public void onSucessIsRemoteBlackMobile(RemoteBlackMobileDatas datas, String mobile, DBPhone phone) {
        // Worked cases: code 1 with forbid 0 places the call; code 1 with forbid 1 or 2 shows the
        // blocking toast; any other code shows the server's msg if it is non-empty, and otherwise
        // does nothing.
        if (datas != null && datas.getData() != null && datas.getData().getCode() == 1) {
            if (datas.getData().getForbid() != 1 && datas.getData().getForbid() != 2) {
                myMode.call(mobile, phone);
            } else {
                Toast.makeText(getActivity(), "黑名或超频号码无法拨打！", Toast.LENGTH_LONG).show();
            }
        } else {
            if (datas != null && datas.getData() != null && datas.getData().getMsg() != null && !"".equals(datas.getData().getMsg())) {
                Toast.makeText(getActivity(), datas.getData().getMsg(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onErrorIsRemoteBlackMobile() {

    }

    /**
     * The toast appears at once, while the callType update runs on a worker thread.
     */
    @Override
    public void onSucessCall(final DBPhone phone) {
        Toast.makeText(getActivity(), "拨打成功，耐心等待电话接通", Toast.LENGTH_LONG).show();
        if (dao == null) {
            dao = new DBPhoneDao();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The passed DBPhone is set to callType 1 before the write, so this object
                    // keeps that value even if the update returns false or throws.
                    phone.setCallType(1);
                    final boolean isUpdate = dao.updateDBPhonoe(phone);


                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (isUpdate) {
                                // Every entry whose stored id matches is marked, not just the
                                // first, and the adapter is refreshed only when the database
                                // update reported success.
                                for (UIUserInfo phoneInfo : users) {
                                    if (phoneInfo.getPhoneInfo().getId() == phone.getId()) {
                                        phoneInfo.getPhoneInfo().setCallType(1);
                                    }
                                }
                                userListAdapter.setUsers(users);
                            }
                        }
                    });
                } catch (Exception e) {

                }
            }
        }).start();
    }
}
