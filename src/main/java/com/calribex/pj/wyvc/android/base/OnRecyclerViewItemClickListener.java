/*
 * Callback for a tap and for a long press on a list item's view.
 */
package com.calribex.pj.wyvc.android.base;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
  public void onItemClick (View itemView);
  public void onItemLongClick(View itemView);

}
