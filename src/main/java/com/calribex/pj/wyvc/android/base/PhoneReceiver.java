/*
 * Tracks call state from phone broadcasts. An outgoing-call broadcast clears the incoming flag and
 * logs the number being dialled. Any other broadcast reads the current call state and forwards it
 * to the device manager's phone listeners. It records the number when the phone rings and saves
 * call type 0 on hang-up. The flag and number are static so that they survive between broadcasts,
 * since each broadcast may be handled by a new receiver instance.
 */
package com.calribex.pj.wyvc.android.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.calribex.pj.wyvc.android.base.spfData.SPF;

public class PhoneReceiver extends BroadcastReceiver {
    private static final String TAG = "message";
    private static boolean mIncomingFlag = false; // 来电标记
    private static String mIncomingNumber = null; // 来电号码


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String phoneNumber;
        if(action.equals(Intent.ACTION_NEW_OUTGOING_CALL)){  //去电时
            mIncomingFlag = false;
            phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            Log.i(TAG, "call OUT:" + phoneNumber);
        }else{ //来电时
            // 获取电话服务管理器
            TelephonyManager tManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // Instance() throws if the manager was never initialised. Catching the exception
                // here lets the state switch below still run.
                YwglManager.Instance().onPhoneReUpdate(tManager.getCallState());
            } catch (Exception e) {
                e.printStackTrace();
            }
            //获取当前的通话状态
            int callState=tManager.getCallState();
            switch (callState) {
                case TelephonyManager.CALL_STATE_RINGING:
                    //如果来电,则记录来电号码
                    mIncomingFlag = true;
                    // getStringExtra returns null when the broadcast carries no number.
                    mIncomingNumber = intent.getStringExtra("incoming_number");
                    Log.i(TAG, "RINGING :"+mIncomingNumber);
                    Log.d(TAG, "**********************CALL_STATE_IDLE!!!!**********************");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //如果接听,由于后面都会调用CALL_STATE_IDLE,所以此处就不需要执行任何赋值了 
                    if(mIncomingFlag){
                        Log.i(TAG, "incoming ACCEPT :"+ mIncomingNumber);
                    }
                    Log.d(TAG, "**********************CALL_STATE_OFFHOOK!!!!**********************");
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    //挂断时   
                    if(mIncomingFlag){
                        Log.i(TAG, "incoming IDLE");
                    }
                    // The saved call type is reset on every hang-up, whether or not the call was
                    // incoming.
                    SPF.saveCallType(0);
                    System.out.println("挂断");
                    Log.d(TAG, "**********************CALL_STATE_IDLE!!!!**********************");
                    break;
            }

        }
    }


}
