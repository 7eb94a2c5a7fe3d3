/*
 * Shows a list of meal plans, one row per MealData, with the name, minutes per month and price,
 * and styles each row by its selected flag. Clicks and long clicks on any row go to the one
 * listener set through setOnItemClickListener. The listener receives only the row view, so it must
 * work out the position itself. The adapter keeps the caller's list, so the caller changes
 * selection flags and then notifies the adapter to restyle the rows.
 */
package com.calribex.pj.wyvc.android.mvp.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.OnRecyclerViewItemClickListener;
import com.calribex.pj.wyvc.android.data.MealData;

import java.util.ArrayList;
import java.util.List;

public class SetMealAdapter extends RecyclerView.Adapter<SetMealAdapter.ViewHolder>{

    /**
     * The empty list is replaced in the constructor by the caller's list reference, so later edits
     * to that list show up after a notify call.
     */
    private List<MealData> datas = new ArrayList<>();
    public String code = "";
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private Context mContext;
    public SetMealAdapter(Context context, List<MealData> datas){
        this.datas = datas;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup,final int type) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_set_meal, viewGroup, false);
        // The listener is read at click time, so a listener set after rows were created still
        // receives their clicks.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(view);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemLongClick(view);
                }
                // Returning true consumes the long press, so a normal click does not also fire
                // after it.
                return true;
            }
        });
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MealData mealData = datas.get(position);
        holder.tvName.setText(mealData.getName());
        holder.tvDuration.setText(mealData.getDuration() + "分钟/月");
        // The price must be a base-10 integer string, or parseInt throws. Integer division by 100
        // drops the remainder, so "1990" shows as 19.
        int pirce = Integer.parseInt(mealData.getPrice()) / 100;
        holder.tvPrice.setText( pirce + "元/月");
        // Both branches set all four styles because rows are recycled. Without the else branch, a
        // reused row would keep the previous row's highlight.
        if (mealData.isSelect()){
            holder.llBg.setBackgroundResource(R.drawable.bg_white_border_org_ra);
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.yy_orange));
            holder.tvDuration.setTextColor(mContext.getResources().getColor(R.color.yy_orange_end));
            holder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.yy_orange_end));
        }else {
            holder.llBg.setBackgroundResource(R.drawable.bg_white_border_white_ra);
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.yy_text_black));
            holder.tvDuration.setTextColor(mContext.getResources().getColor(R.color.yy_text_hint_black));
            holder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.yy_text_hint_black));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }
    /**
     * Looks up the four child views once for each inflated row, so binding does not search the
     * layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tvName;
        public TextView tvDuration;
        public TextView tvPrice;
        public LinearLayout llBg;

        public ViewHolder(View itemView) {
            super(itemView);
            llBg = itemView.findViewById(R.id.llBg);
            tvName = itemView.findViewById(R.id.tvName);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            tvPrice = itemView.findViewById(R.id.tvPrice);
        }
    }
}
