package cn.bravalio.navigation.utils;

import android.graphics.Rect;
import android.view.View;

public class EventUtils {

    /**
     * 判断坐标点是否在View内
     * @param v View
     * @param x 屏幕坐标x
     * @param y 屏幕坐标y
     * @return true or false
     */
    public static boolean isInViewZone(View v, double x, double y) {

        // 获取视图的可绘制的矩形区域
        Rect r = new Rect();
        // The drawing rect is in the view's own coordinates; the lines below move it onto the
        // screen.
        v.getDrawingRect(r);

        // 获取视图在屏幕的坐标
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        // 默认为原视图区域
        r.left = location[0];
        r.top = location[1];
        // Right and bottom are the screen offset plus the view's size (the drawing rect carries the scroll).
        r.right = location[0] + v.getWidth();
        r.bottom = location[1] + v.getHeight();

        // 判断坐标是否在矩形区域内
        return r.contains((int)x, (int)y);

    }
}
