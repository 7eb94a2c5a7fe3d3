/*
 * Shows a row of equal-width text tabs and keeps one selected index, drawing the selected tab in
 * one color and the rest in another. setItems rebuilds the tabs, and the bar handles touches
 * itself. Both routes go through setSelected, the one place that updates the index, the colors and
 * the listener.
 */
package cn.bravalio.navigation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravalio.navigation.utils.EventUtils;

/**
 * 底部导航栏：一排文字标签，按下后抬起在哪个标签内就选中哪个
 */
public class BottomNavigationBar extends LinearLayout {
    private static final int COLOR_NORMAL = Color.parseColor("#757575");
    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");

    private OnItemSelectedListener onItemSelectedListener;
    /**
     * -1 means no tab is selected. It lasts until the first valid selection, and stays if there
     * are no tabs.
     */
    private int selectedPosition = -1;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 设置各标签的文字，并选中第一个
     */
    public void setItems(String... titles) {
        removeAllViews();
        for (String title : titles) {
            TextView item = new TextView(getContext());
            item.setText(title);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(14);
            // A width of 0 with weight 1 splits the bar evenly, so four titles get a quarter each.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The index is reset so setSelected(0) is not skipped as a repeat: it recolors the new
        // tabs and fires the listener. With no titles, 0 is out of range and the index stays -1.
        selectedPosition = -1;
        setSelected(0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 选中某个标签；已选中的再次选中不回调
     */
    public void setSelected(int position) {
        // Re-tapping the current tab does nothing, so the listener fires only on a real change.
        if (position < 0 || position >= getChildCount() || position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < getChildCount(); i++) {
                // Screen (raw) coordinates are tested against each tab in order, and the first
                // match wins.
                if (EventUtils.isInViewZone(getChildAt(i), event.getRawX(), event.getRawY())) {
                    setSelected(i);
                    break;
                }
            }
        }
        // Returning true for every event, ACTION_DOWN included, is what makes the framework
        // deliver the later ACTION_UP here.
        return true;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
