/*
 * Collects a phone number and a recharge amount, picked from six preset values in a grid or typed
 * by hand, and shows the price with a 元 suffix in tvPayAmount. Grid selection and typed amount are
 * kept mutually exclusive: a grid tap empties the typed field, and typing clears the grid
 * selection. On submit, the shown price becomes a hundredfold amount string and is sent with the
 * phone and a random id through chargeForH5. A returned web URL opens WeChatPayActivity and closes
 * this screen.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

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
import com.calribex.pj.wyvc.android.base.view.ClearWriteEditText;
import com.calribex.pj.wyvc.android.config.Constant;
import com.calribex.pj.wyvc.android.data.LoginData;
import com.calribex.pj.wyvc.android.data.PayData;
import com.calribex.pj.wyvc.android.data.RechargeData;
import com.calribex.pj.wyvc.android.mvp.activity.adapter.RechargeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RechargeActivity extends BaseAndBoorActivity implements OnRecyclerViewItemClickListener {

    @BindView(R.id.phone)
    public ClearWriteEditText phone;
    @BindView(R.id.money)
    public ClearWriteEditText money;
    @BindView(R.id.tvPayAmount)
    public TextView tvPayAmount;
    @BindView(R.id.recycler)
    public RecyclerView recyclerview;
    private RecyclerView.LayoutManager mLayoutManager;
    RechargeAdapter adapter;
    /**
     * Shared with the adapter by reference, so entries are refilled in place and announced with
     * notifyDataSetChanged rather than by replacing the list.
     */
    List<RechargeData> mDatas=new ArrayList<>();
    /**
     * Preset amounts; each value's index here becomes its id, which equals its grid position.
     */
    private Integer[] moneys={10,30,50,100,200,300};
    private LoginData user;
    /**
     * The preset the user tapped, or null while the amount comes from the typed field.
     */
    private RechargeData selData;

    public String getPhone(){
        return  phone.getText().toString();
    }
    public String getMoney(){
        return  money.getText().toString();
    }
    public String getPayAmount(){
        return  tvPayAmount.getText().toString();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleView("充值");
        mLayoutManager = new GridLayoutManager(this, 3);
        recyclerview.setLayoutManager(mLayoutManager);
        adapter = new RechargeAdapter(mContext, mDatas);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the typed amount, including the clearing done by onItemClick, drops
                // the grid selection.
                if (selData!=null){
                    clearData();
                }
                // A lone leading 0 is erased; the setText re-enters this watcher with empty text,
                // so the label ends up as just "元".
                if (getMoney().length()==1&&"0".equals(getMoney())){
                    money.setText("");
                }
                tvPayAmount.setText(getMoney()+"元");

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        user = SPF.getUserData();
        if (user!=null&&user.getVpNumber()!=null&&!"".equals(user.getVpNumber())){
            phone.setText(user.getVpNumber());
        }


        // Clearing first keeps repeated calls from doubling the list; ids 0 to 5 match grid
        // positions, which onItemClick relies on when comparing ids.
        mDatas.clear();

        for (int i=0;i<moneys.length;i++){

            RechargeData data=new RechargeData();
            data.setId(i);
            data.setMoney(moneys[i]);
            mDatas.add(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view) {
        // The typed field is emptied before selData is set. Its watcher then clears the old
        // selection and the label, and the loop below sets the new one, so the new selection
        // survives.
        if (!"".equals(getMoney())){
            money.setText("");
        }
        // The tapped child's adapter position indexes mDatas directly; for example, the second
        // grid cell gives 1, which is the 30 preset.
        int idx = recyclerview.getChildAdapterPosition(view);
        selData=mDatas.get(idx);
        for (RechargeData data:mDatas){
            if (data.getId()==selData.getId()){
                tvPayAmount.setText(data.getMoney()+"元");
                data.setSelect(true);
            }else {
                data.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(View view) {

    }

    private void clearData(){
        selData=null;
        for (RechargeData data:mDatas){
            data.setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }


    @OnClick(R.id.sub)
    public void sub(){
        // A label of just "元" (length 1) means neither a preset nor a typed amount has been
        // chosen.
        if (getPayAmount().length()<2){
            showToast("请选择充值金额");
            return;
        }
        if ("".equals(getPhone())){
            phone.setShakeAnimation();
            showToast("请输入手机号");
            return;
        }
        // For example, a shown "30元" loses its last character and gains "00", giving "3000".
        String phones=getPhone();
        // strip the trailing unit character and convert to cents
        String payAmount=getPayAmount().substring(0,(getPayAmount().length()-1))+"00";
        // The UUID is sent without its dashes, as 32 hex characters.
        UUID uuid=UUID.randomUUID();
        // Demo builds ignore the user's input and send a fixed number and an amount of "1".
        if (Constant.isDemo){
            payAmount="1";
            phones="13000000000";
        }

        RetrofitFactory.getInstance()
                .chargeForH5("chargeForH5",phones,uuid.toString().replace("-",""),payAmount)
                .compose(ObservableLifecycle.compose(this.<PayData>bindToLifecycle()))
                .subscribe(new BaseObserver<PayData>(this,true) {
                    @Override
                    protected void onHandleSuccess(PayData data) {
                        // Without a non-empty web URL, nothing happens and the screen stays open.
                        if (data!=null&&data.getMwebUrl()!=null&&!"".equals(data.getMwebUrl())){
                            Intent intent = new Intent(RechargeActivity.this, WeChatPayActivity.class);
                            intent.putExtra("title","微信支付");
                            intent.putExtra("url",data.getMwebUrl());
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }
}
