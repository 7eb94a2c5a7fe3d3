/*
 * Runs a dial pad: twelve keys build a number of at most 21 characters in tvNu, a delete area
 * trims it, and the call button sends it to MainCallNuMode for a blacklist check. The fragment is
 * also that mode's callback: a result that passes dials checkedNu, and a successful dial resets
 * the pad.
 */
package com.calribex.pj.wyvc.android.mvp.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseFragment;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.base.view.MyToastView;
import com.calribex.pj.wyvc.android.data.RemoteBlackMobileDatas;
import com.calribex.pj.wyvc.android.mvp.mode.MainCallNuMode;
import com.calribex.pj.wyvc.android.mvp.mode.imple.MainCallNuModeImple;

/**
 * 拨号
 */
public class MainCallNuFragment extends BaseFragment implements MainCallNuModeImple
{
    /**
     * Shows the number typed so far and is also the only place the digits are kept until a call is
     * started.
     */
    @BindView(R.id.tvNu)
    public TextView tvNu;
    /**
     * Delete icon, kept visible only while tvNu holds text.
     */
    @BindView(R.id.ivDelect)
    public ImageView ivDelect;


    /**
     * Null until initData runs, so callPhone depends on initData having run first.
     */
    MainCallNuMode myMode;

    @Override
    protected void initData()
    {
        myMode = new MainCallNuMode(this);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_main_call_nu;
    }

    @Override
    protected void initView()
    {

    }


    @OnClick({R.id.ivCall1, R.id.ivCall10, R.id.ivCall11, R.id.ivCall12,
            R.id.ivCall2, R.id.ivCall3, R.id.ivCall4, R.id.ivCall5, R.id.ivCall6, R.id.ivCall7, R.id.ivCall8, R.id.ivCall9})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ivCall1:
                setTextNu("1");
                break;
            case R.id.ivCall2:
                setTextNu("2");
                break;
            case R.id.ivCall3:
                setTextNu("3");
                break;

            case R.id.ivCall4:
                setTextNu("4");
                break;
            case R.id.ivCall5:
                setTextNu("5");
                break;
            case R.id.ivCall6:
                setTextNu("6");
                break;

            case R.id.ivCall7:
                setTextNu("7");
                break;
            case R.id.ivCall8:
                setTextNu("8");
                break;
            case R.id.ivCall9:
                setTextNu("9");
                break;
            // The bottom row maps ivCall10, ivCall11 and ivCall12 to '*', '0' and '#', not to the
            // digits in their ids.
            case R.id.ivCall10:
                setTextNu("*");
                break;
            case R.id.ivCall11:
                setTextNu("0");
                break;
            case R.id.ivCall12:
                setTextNu("#");
                break;
        }
    }
    /**
     * Appends one key press, with the length checked before appending: 20 characters grow to 21,
     * but at 21 the key is ignored.
     */
    private void setTextNu(String nu)
    {
        if (tvNu.getText().length() < 21)
        {
            tvNu.setText(tvNu.getText().toString() + nu);
        }
        // After any key press the text is non-empty, even when the cap blocked the append, so the
        // delete icon is shown.
        if (!"".equals(tvNu.getText().toString()))
        {
            ivDelect.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Removes the last character and hides the delete icon once the text is empty; on empty text
     * it only hides the icon.
     */
    @OnClick(R.id.rlDelect)
    public void ivDelect()
    {
        if (tvNu.getText().toString().length() > 0)
        {
            tvNu.setText(tvNu.getText().subSequence(0, tvNu.getText().length() - 1));
        }
        if (!"".equals(tvNu.getText().toString()))
        {
            ivDelect.setVisibility(View.VISIBLE);
        } else
        {
            ivDelect.setVisibility(View.GONE);
        }
    }
    /** the number sent to the blacklist check, the one that is dialled when it passes */
    private String checkedNu;

    /**
     * Does nothing on an empty number; otherwise it stores the number and asks the mode whether it
     * may be dialled.
     */
    @OnClick(R.id.callPhone)
    public void callPhone()
    {
        if (tvNu.getText().toString().length() > 0)
        {
            checkedNu = tvNu.getText().toString();
            myMode.isRemoteBlackMobile(checkedNu);
        }
    }

    @Override
    public void onSucessIsRemoteBlackMobile(RemoteBlackMobileDatas datas)
    {
        // Only a result with code 1 is judged on forbid: a value of 1 or 2 blocks the call with a
        // toast, and any other value dials.
        if (datas != null && datas.getData() != null && datas.getData().getCode() == 1)
        {

            if (datas.getData().getForbid() == 1 || datas.getData().getForbid() == 2)
            {
                showToast("黑名或超频号码无法拨打！");
            } else
            {
                // Dials the number that was checked, whatever keys were pressed since.
                myMode.call(checkedNu);
            }
        } else if (datas != null && datas.getData() != null && datas.getData().getMsg() != null && !"".equals(datas.getData().getMsg()))
        {
            // Otherwise a non-empty message from the result is shown; a null result or an empty
            // message gives no feedback at all.
            showToast(datas.getData().getMsg());
        }
    }

    /**
     * Resets the pad after a dial and stores call type 1 through SPF.
     */
    @Override
    public void onSucessCall()
    {
        tvNu.setText("");
        ivDelect.setVisibility(View.GONE);
        SPF.saveCallType(1);
        MyToastView.showText(getActivity(), "拨打成功，耐心等待,稍后会有电话打给你，注意接听！");
    }

}
