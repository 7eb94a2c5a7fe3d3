/*
 * Event object carrying one visibility flag, fixed when it is constructed.
 */
package com.calribex.pj.wyvc.android.base.keyborad;

public class KeyboardVisibleEvent {
    public boolean isVisible;
    public KeyboardVisibleEvent(boolean isVisible){
        this.isVisible=isVisible;
    }
}
