/*
 * Receives the phone type code that the singleton's setPhone passes on.
 */
package com.calribex.pj.wyvc.android.base.AppRequesetype;

public interface PhoneReceiverListener {
    void onPhoneType(int phoneType);
}
