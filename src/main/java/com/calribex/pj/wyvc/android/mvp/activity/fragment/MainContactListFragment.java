/*
 * Shows the contacts stored in the local phone database in two tabs, undialed and dialed, and runs
 * an auto-dial loop over the undialed ones. setDatas and setDatasPlay read every stored entry on a
 * worker thread and fill two lists on the main thread: users, the rows of the visible tab, and
 * callHostry, the queue of undialed entries. One auto-dial step runs from playCall to a blacklist
 * check in myMode, then either a call through myMode or a skip. Either way onSucessCallLis marks
 * the entry dialed and setDatasPlay reloads. A skip moves on at once; after a placed call, the
 * LiveData observer from initData starts the next step when it reports 0. The isPlay flag, the
 * call type stored in SPF, the switch and the play icon are kept in step by every path that starts
 * or stops auto-dial.
 */
package com.calribex.pj.wyvc.android.mvp.activity.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.AppRequesetype.AppRequestTypeCacache;
import com.calribex.pj.wyvc.android.base.AppRequesetype.PhoneReceiverListener;
import com.calribex.pj.wyvc.android.base.OnRecyclerViewItemClickListener;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseFragment;
import com.calribex.pj.wyvc.android.base.db.DBPhoneDao;
import com.calribex.pj.wyvc.android.base.db.data.DBPhone;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.base.view.MyToastView;
import com.calribex.pj.wyvc.android.base.viewModel.PhoneViewModel;
import com.calribex.pj.wyvc.android.data.RemoteBlackMobileDatas;
import com.calribex.pj.wyvc.android.mvp.activity.ContactHelpActivity;
import com.calribex.pj.wyvc.android.mvp.activity.MainActivity;
import com.calribex.pj.wyvc.android.mvp.activity.NetContactListActivity;
import com.calribex.pj.wyvc.android.mvp.activity.PollingCallActivity;
import com.calribex.pj.wyvc.android.mvp.activity.adapter.ContactListAdapter;
import com.calribex.pj.wyvc.android.mvp.mode.MainContactListMode;
import com.calribex.pj.wyvc.android.mvp.mode.imple.MainContactListModeImple;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * MainContactListModeImple receives the results that myMode reports for the blacklist check and
 * the call, OnRecyclerViewItemClickListener handles row taps, and PhoneReceiverListener is
 * registered on the shared cache in initView and cleared in onDestroy.
 */
public class MainContactListFragment extends BaseFragment implements MainContactListModeImple, OnRecyclerViewItemClickListener, PhoneReceiverListener {
    @BindView(R.id.vNotDialed)
    public View vNotDialed;
    @BindView(R.id.vDialed)
    public View vDialed;
    @BindView(R.id.tvNotDialed)
    public TextView tvNotDialed;
    @BindView(R.id.tvDialed)
    public TextView tvDialed;
    @BindView(R.id.usersRecyclerView)
    public RecyclerView usersRecyclerView;
    @BindView(R.id.rlView)
    public View mView;
    @BindView(R.id.ivPlay)
    public ImageView ivPlay;

    /**
     * Created lazily by each method that needs it, so it stays null until the first load, clear or
     * update.
     */
    DBPhoneDao dao;
    /**
     * The same list instance is handed to the adapter in initView, so it is cleared and refilled
     * in place on the main thread rather than replaced.
     */
    List<DBPhone> users = new ArrayList<>();
    private ContactListAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private MainContactListMode<MainContactListFragment> myMode;
    public boolean isCreate = false;
    /**
     * Both loaders read this from their worker thread to choose which entries become users; the
     * tab handlers change it before they reload.
     */
    private int showType = 0;//0-未拨打 1-已经拨打
    /**
     * The dial queue holds every stored entry whose call type is not 1, in the order the DAO
     * returns them, whichever tab is shown; playCall always takes index 0.
     */
    private List<DBPhone> callHostry = new ArrayList<>();
    /**
     * True while auto-dial is on; the switch and ivPlay are updated together with it.
     */
    public boolean isPlay = false;
    public boolean isCall = false;
    public DBPhone callPhone = null;
    private MainActivity mainActivity;
    private PopupWindow mMenuPopWindow;
    private View mMenuView;
    private PhoneViewModel phoneReViewModel;
    @BindView(R.id.silentSwitchButton)
    SwitchButton silentSwitchButton;

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.e("--------Main", hidden + "--");
        if (hidden) {
            isCreate = true;
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener that initView registered on the shared cache instance.
        AppRequestTypeCacache.getInstance().setPhoneListener(null);
    }

    @Override
    protected void initView() {
        AppRequestTypeCacache.getInstance().setPhoneListener(this);
        adapter = new ContactListAdapter(this, users);
        adapter.setOnItemClickListener(this);
        mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        usersRecyclerView.setLayoutManager(mLayoutManager);
        usersRecyclerView.setAdapter(adapter);
        myMode = new MainContactListMode<>(this);

        mainActivity = (MainActivity) getActivity();
        mMenuView = getActivity().getLayoutInflater().inflate(R.layout.drop_down_menu, null);
        // The final true makes the popup focusable, so it takes touches and key events while it is
        // shown.
        mMenuPopWindow = new PopupWindow(mMenuView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mMenuView.findViewById(R.id.ll_saoYiSao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NetContactListActivity.class);
                startActivity(intent);
                mMenuPopWindow.dismiss();
            }
        });
        //导入
        mMenuView.findViewById(R.id.llImport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMenuPopWindow.dismiss();
                mainActivity.startExcel();
            }
        });
        //导入方式
        mMenuView.findViewById(R.id.llHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ContactHelpActivity.class);
                startActivity(intent);
                mMenuPopWindow.dismiss();
            }
        });
        //清除通讯录
        mMenuView.findViewById(R.id.llClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dao == null) {
                    dao = new DBPhoneDao();
                }
                mMenuPopWindow.dismiss();
                // The delete runs off the main thread, and setDatas is posted to the main looper
                // only after it returns, so the reload reads the emptied table; if the clear
                // throws, no reload happens.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dao.clearDBPhones();
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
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
        // The direction is decided by isPlay, not by isChecked. While SPF holds call type 1, a
        // call placed by onSucessCall has not ended yet, and the switch is put back with
        // setCheckedNoEvent so this listener does not fire again.
        silentSwitchButton.setOnCheckedChangeListener((v, isChecked)->{
            if(!isPlay){//未开启
                if (SPF.getCallType() == 1) {//1:表示 已经拨打当中
                    showToast("\u8bf7\u62e8\u6253\u672c\u6b21\u7535\u8bdd\u4e4b\u540e\u5728\u5f00\u542f\u81ea\u52a8\u62e8\u6253\uff01");
                    silentSwitchButton.setCheckedNoEvent(false);
                    return;
                }
                // Auto-dial only starts with a non-empty queue, which depends on setDatas having
                // finished at least once.
                if (callHostry != null && callHostry.size() > 0) {
                    isPlay = true;
                    playCall();
                    showToast("\u81ea\u52a8\u62e8\u6253\u5df2\u5f00\u542f\uff01");
                    silentSwitchButton.setChecked(true);
                } else {
                    showToast("\u81ea\u52a8\u62e8\u6253\u5f00\u542f\u5931\u8d25\uff0c\u5f53\u524d\u65e0\u53ef\u62e8\u6253\u6570\u636e\uff01");
                    silentSwitchButton.setChecked(false);
                }
            }else{//已开启
                showToast("\u81ea\u52a8\u62e8\u6253\u5df2\u5173\u95ed\uff01");
                isPlay = false;
                silentSwitchButton.setChecked(false);
            }
        });
        // First load; it also fills callHostry, so auto-dial cannot start before this background
        // read completes.
        setDatas();
    }

    @OnClick(R.id.btPlay)
    public void btPlay() {
        startActivity(new Intent(getActivity(), PollingCallActivity.class));
    }

    /**
     * Same decisions as the switch listener, but it also swaps the icon, and it moves the switch
     * with setCheckedNoEvent so the switch listener does not toggle isPlay a second time.
     */
    @OnClick(R.id.rlPlay)
    public void rlPlay() {
        if (!isPlay) {
            if (SPF.getCallType() == 1) {
                showToast("\u8bf7\u62e8\u6253\u672c\u6b21\u7535\u8bdd\u4e4b\u540e\u5728\u5f00\u542f\u81ea\u52a8\u62e8\u6253\uff01");
                return;
            }
            if (callHostry != null && callHostry.size() > 0) {
                isPlay = true;
                ivPlay.setImageResource(R.drawable.top_btn_stop);
                playCall();
                showToast("\u81ea\u52a8\u62e8\u6253\u5df2\u5f00\u542f\uff01");
                silentSwitchButton.setCheckedNoEvent(true);
            } else {
                showToast("\u81ea\u52a8\u62e8\u6253\u5f00\u542f\u5931\u8d25\uff0c\u5f53\u524d\u65e0\u62e8\u6253\u6570\u636e\uff01");
                silentSwitchButton.setCheckedNoEvent(false);
            }
        } else {
            showToast("\u81ea\u52a8\u62e8\u6253\u5df2\u5173\u95ed\uff01");
            isPlay = false;
            ivPlay.setImageResource(R.drawable.top_btn_play);
            silentSwitchButton.setCheckedNoEvent(false);
        }
    }

    /**
     * Runs one step of auto-dial: the head of the queue goes to the blacklist check, or is passed
     * over when its number is empty. With an empty queue, auto-dial stops and the in-call flag is reset
     * to 0.
     */
    public void playCall() {
        if (callHostry != null && callHostry.size() > 0) {
            DBPhone callPhone = callHostry.get(0);
            if (callPhone != null && callPhone.getPhone() != null && !"".equals(callPhone.getPhone())) {
                // The answer comes back through onSucessIsRemoteBlackMobile or
                // onErrorIsRemoteBlackMobile.
                myMode.isRemoteBlackMobile(callPhone.getPhone(), callPhone);
            } else {
                // an entry without a number is passed over like a refused one
                onSucessCallLis(callPhone, false);
            }
        } else {
            showToast("\u81ea\u52a8\u62e8\u6253\u5df2\u5173\u95ed,\u5f53\u524d\u65e0\u53ef\u62e8\u6253\u6570\u636e\uff01");
            // Resets the stored call type so that the switch and rlPlay accept a new start.
            SPF.saveCallType(0);
            isPlay = false;
            silentSwitchButton.setCheckedNoEvent(false);
            ivPlay.setImageResource(R.drawable.top_btn_play);
        }
    }

    /**
     * Acts only when changing tabs; the reload starts on a worker thread, so the colours change
     * before the rows do.
     */
    @OnClick(R.id.tvNotDialed)
    public void tvNotDialed() {
        if (showType == 1) {
            showType = 0;
            setDatas();
            tvNotDialed.setTextColor(getResources().getColor(R.color.yy_text_black));
            tvDialed.setTextColor(getResources().getColor(R.color.yy_text_hint_black));
            vNotDialed.setVisibility(View.VISIBLE);
            vDialed.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvDialed)
    public void tvDialed() {
        if (showType == 0) {
            showType = 1;
            setDatas();
            tvDialed.setTextColor(getResources().getColor(R.color.yy_text_black));
            tvNotDialed.setTextColor(getResources().getColor(R.color.yy_text_hint_black));
            vNotDialed.setVisibility(View.GONE);
            vDialed.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // observeForever keeps delivering values whatever the fragment's lifecycle state is, so
        // the loop can continue while another fragment is in front.
        phoneReViewModel = ViewModelProviders.of(this).get(PhoneViewModel.class);
        phoneReViewModel.phoneReLiveData().observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A value of 0 (the call has ended) clears the in-progress flag set in
                // onSucessCall and, while auto-dial is on, calls the next undialed number.
                if (integer == 0) {
                    SPF.saveCallType(0);
                    if (isPlay) {
                        playCall();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_contact_list;
    }

    //菜单点击
    public void showPopWindow() {
        mMenuPopWindow.setTouchable(true);
        mMenuPopWindow.setOutsideTouchable(true);
        // With a background and outside touches enabled, a tap outside the menu dismisses it; a
        // second tap on rlAddFirends while the menu shows also closes it.
        mMenuPopWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        if (mMenuPopWindow.isShowing()) {
            mMenuPopWindow.dismiss();
        } else {
            // Shifts the drop-down 10 pixels left and 5 up from the rlAddFirends view.
            int xoff = -10;
            mMenuPopWindow.showAsDropDown(mView.findViewById(R.id.rlAddFirends), xoff, -5);
        }
    }

    @OnClick(R.id.rlAddFirends)
    public void rlAddFirends() {
        showPopWindow();
    }

    /**
     * Rebuilds both lists from the database. Worked example: entries A (type 0), B (type 1) and C
     * (type 0). With showType 0, users becomes [A, C]; with showType 1, users becomes [B], sorted
     * by time. In both cases callHostry becomes [A, C].
     */
    public void setDatas() {
        // Both lists are local and filled on the worker thread; they reach users and callHostry
        // only inside the posted Runnable, so the adapter never sees a half-built list.
        List<DBPhone> datas = new ArrayList<>();
        datas.clear();
        List<DBPhone> queue = new ArrayList<>();
        if (dao == null) {
            dao = new DBPhoneDao();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<DBPhone> dbPhones = dao.getDBPhones();
                    for (DBPhone phone : dbPhones) {
                        if (showType == 0) {
                            if (phone.getCallType() != 1) {
                                datas.add(phone);
                            }
                        } else {
                            if (phone.getCallType() == 1) {
                                datas.add(phone);
                            }
                        }
                        if (phone.getCallType() != 1) {
                            queue.add(phone);
                        }
                    }
                    if (showType == 1) {
                        ListSort(datas);
                    }
                    // The UI lists and the adapter are changed only on the main thread; if the
                    // read throws, nothing is posted and the old rows stay.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            users.clear();
                            users.addAll(datas);
                            callHostry.clear();
                            callHostry.addAll(queue);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        }).start();
    }

    // Sorts by the call time stored in the name field, newest first
    private static void ListSort(List<DBPhone> list) {
        // Returning 1 when the first time is earlier puts later times first; an entry stamped one
        // minute after another sorts ahead of it. A name that fails to parse makes the comparison
        // return 0, so that entry compares equal to any other.
        Collections.sort(list, new Comparator<DBPhone>() {
            @Override
            public int compare(DBPhone arg0, DBPhone arg1) {
                // The pattern matches the one onSucessCallLis uses when it writes the time into
                // the name.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date dt1 = format.parse(arg0.getName());
                    Date dt2 = format.parse(arg1.getName());
                    if (dt1.getTime() < dt2.getTime()) {
                        return 1;
                    } else if (dt1.getTime() > dt2.getTime()) {
                        return -1;
                    } else {
                        return 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPhoneType(int stateOld) {
    }

    @Override
    public void onErrorIsRemoteBlackMobile() {
        // A failed lookup stops auto-dial and puts the play icon and the switch back.
        if (isPlay) {
            showToast("\u81ea\u52a8\u62e8\u6253\u5df2\u5173\u95ed");
            isPlay = false;
            ivPlay.setImageResource(R.drawable.top_btn_play);
            silentSwitchButton.setCheckedNoEvent(false);
        }
    }

    @Override
    public void onSucessIsRemoteBlackMobile(RemoteBlackMobileDatas datas, String callNu, DBPhone callPhone) {
        if (datas != null && datas.getData() != null && datas.getData().getCode() == 1) {
            if (datas.getData().getForbid() == 1 || datas.getData().getForbid() == 2) {
                Toast.makeText(getActivity(), "\u9ed1\u540d\u6216\u8d85\u9891\u53f7\u7801\u65e0\u6cd5\u62e8\u6253\uff01", Toast.LENGTH_LONG).show();
                onSucessCallLis(callPhone, false);
            } else {
                // A successful call is reported back through onSucessCall.
                myMode.call(callNu, callPhone);
            }
        } else if (datas != null && datas.getData() != null && datas.getData().getMsg() != null && !"".equals(datas.getData().getMsg())) {
            Toast.makeText(getActivity(), datas.getData().getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSucessCall(DBPhone phone) {
        this.callPhone = phone;
        SPF.saveCallType(1);
        MyToastView.showText(getActivity(), "\u62e8\u6253\u6210\u529f\uff0c\u8010\u5fc3\u7b49\u5f85,\u7a0d\u540e\u4f1a\u6709\u7535\u8bdd\u6253\u7ed9\u4f60\uff0c\u6ce8\u610f\u63a5\u542c\uff01");
        onSucessCallLis(phone, true);
    }

    //拨打
    public void onSucessCallLis(DBPhone phone, boolean isPlay) {
        if (dao == null) {
            dao = new DBPhoneDao();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Changes the passed object itself, which may be the same instance held in
                    // users or callHostry until the reload replaces those lists.
                    phone.setCallType(1);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(System.currentTimeMillis());
                    phone.setName(format.format(date));
                    boolean isUpdate = dao.updateDBPhonoe(phone);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isUpdate) {
                                setDatasPlay(isPlay);
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        }).start();
    }

    @Override
    public void onItemClick(View view) {
        int position = usersRecyclerView.getChildAdapterPosition(view);
        // a row that is being laid out again has no position yet
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // users is the visible tab, so a tap in the dialed tab dials that number again; it goes
        // through the same blacklist check without changing isPlay.
        DBPhone callPhone = users.get(position);
        if (callPhone != null && callPhone.getPhone() != null && !"".equals(callPhone.getPhone())) {
            myMode.isRemoteBlackMobile(callPhone.getPhone(), callPhone);
        }
    }

    @Override
    public void onItemLongClick(View view) {

    }

    /**
     * Same filtering as setDatas, plus the decision whether auto-dial continues. The adapter is
     * called without a null check, so this is only reached after initView has built it.
     */
    public void setDatasPlay(boolean isPlay) {
        List<DBPhone> datas = new ArrayList<>();
        datas.clear();
        List<DBPhone> queue = new ArrayList<>();
        if (dao == null) {
            dao = new DBPhoneDao();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<DBPhone> dbPhones = dao.getDBPhones();
                    for (DBPhone phone : dbPhones) {
                        if (showType == 0) {
                            if (phone.getCallType() != 1) {
                                datas.add(phone);
                            }
                        } else {
                            if (phone.getCallType() == 1) {
                                datas.add(phone);
                            }
                        }
                        if (phone.getCallType() != 1) {
                            queue.add(phone);
                        }
                    }
                    if (showType == 1) {
                        ListSort(datas);
                    }
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            users.clear();
                            users.addAll(datas);
                            callHostry.clear();
                            callHostry.addAll(queue);
                            adapter.notifyDataSetChanged();
                            // The parameter shadows the field, so the outer flag is read through
                            // the fragment. Auto-dial moves on right away only when the last
                            // number was skipped (false); after a placed call (true) the next one
                            // starts when that call ends (the observer in initData).
                            if (MainContactListFragment.this.isPlay && !isPlay) {
                                playCall();
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        }).start();
    }
}
