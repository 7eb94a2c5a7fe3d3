/*
 * Lets a logged-in user pick one meal plan from a server-loaded two-column grid and bind it to
 * their account. initViews wires the adapter to the shared mDatas list. initData reads the stored
 * user and, only if one exists, fetches the plans. A tap marks one plan and stores it in selData.
 * The submit button requires a selection, then sends the bind request; on success the screen opens
 * MainActivity and closes. Both requests are tied to the activity lifecycle.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.OnRecyclerViewItemClickListener;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity;
import com.calribex.pj.wyvc.android.base.net.BaseObserver;
import com.calribex.pj.wyvc.android.base.net.ObservableLifecycle;
import com.calribex.pj.wyvc.android.base.net.RetrofitFactory;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.data.LoginData;
import com.calribex.pj.wyvc.android.data.MealData;
import com.calribex.pj.wyvc.android.data.MealDatas;
import com.calribex.pj.wyvc.android.mvp.activity.adapter.SetMealAdapter;

import java.util.ArrayList;
import java.util.List;

public class SetMealActivity extends BaseAndBoorActivity implements OnRecyclerViewItemClickListener {
    @BindView(R.id.recycler)
    public RecyclerView recyclerview;
    SetMealAdapter adapter;
    /**
     * The adapter holds this same list, so it is refilled in place rather than reassigned.
     */
    List<MealData> mDatas = new ArrayList<>();
    private RecyclerView.LayoutManager mLayoutManager;
    LoginData user;
    /**
     * Stays null until a plan is tapped, and btnSub refuses to submit while it is null.
     */
    private MealData selData = null;

    @OnClick({R.id.btnSub})
    public void btnSub() {
        if (selData == null) {
            showToast("请选择套餐");
            return;
        }
        bindMeal();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleView("套餐选择");
        // Two columns per row.
        mLayoutManager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(mLayoutManager);
        adapter = new SetMealAdapter(mContext, mDatas);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        user = SPF.getUserData();
        // Without a stored user the plan list is never fetched, so it stays empty. No plan can
        // then be selected, and bindMeal is never reached with a null user.
        if (user == null) {
            showToast("请重新登录");
            return;
        }
        getDatas();

    }

    @Override
    public void onItemClick(View view) {
        // The adapter shares mDatas, so the adapter position indexes straight into it.
        int pos = recyclerview.getChildAdapterPosition(view);
        MealData data = mDatas.get(pos);
        // Flags are set by id comparison. For example, with ids 3, 5, 7 and a tap on 5, the flags
        // become false, true, false.
        for (MealData o : mDatas) {
            if (o.getId().equals(data.getId())) {
                o.setSelect(true);
            } else {
                o.setSelect(false);
            }
        }

        this.selData = data;
        // Redraws every item so both the old and the new selection show their new state.
        adapter.notifyDataSetChanged();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_meal;
    }


    /**
     * 绑定套餐
     */
    public void bindMeal() {
        // Sends the user's number, ICCID and id with the chosen plan id. The compose step ties the
        // request to the activity lifecycle.
        RetrofitFactory.getInstance().bindMeal("bindMeal", user.getVpNumber(), user.getIccid(), user.getId(), selData.getId())
                .compose(ObservableLifecycle.compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<MealDatas>(this, true) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    protected void onHandleSuccess(MealDatas mealDatas) {
                        // The response body is unused. finish removes this screen, so Back does
                        // not return to it.
                        Intent intent = new Intent(SetMealActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    public void getDatas() {
        RetrofitFactory.getInstance().getMeals("getMeals")
                .compose(ObservableLifecycle.compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<MealDatas>(this, true) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    protected void onHandleSuccess(MealDatas mealDatas) {
                        // A null response or a null list keeps the items already shown.
                        if (mealDatas == null || mealDatas.getDatas() == null) {
                            return;
                        }
                        mDatas.clear();
                        mDatas.addAll(mealDatas.getDatas());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Long clicks are ignored.
     */
    @Override
    public void onItemLongClick(View view) {

    }
}
