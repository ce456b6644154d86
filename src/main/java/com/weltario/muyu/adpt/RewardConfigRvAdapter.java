/*
 * Shows a list of RewardConfignfo entries in a RecyclerView, one row per entry, each inflated from
 * layout_reward_config. The list is set at construction or swapped with updateData, which redraws
 * every row. Each row shows only the entry's money value as text, and a tap on the row's outer
 * layout passes the entry and its position to the listener set through setonItemClickListener, if
 * any.
 */
package com.weltario.muyu.adpt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.muyu.R;
import com.weltario.muyu.bean.reward.RewardConfignfo;

import java.util.List;

public class RewardConfigRvAdapter extends RecyclerView.Adapter<RewardConfigRvAdapter.ViewHolder> {
    private List<RewardConfignfo> dataList;
    private final Context mContext;
    private OnItemClickListener<RewardConfignfo> onItemClickListener;

    public RewardConfigRvAdapter(Context context, List<RewardConfignfo> datas) {
        this.dataList = datas;
        this.mContext = context;
    }

    public void setonItemClickListener(OnItemClickListener<RewardConfignfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged; null shows an empty list.
     */
    public void updateData(List<RewardConfignfo> datas) {
        this.dataList = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_reward_config, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RewardConfignfo item = dataList.get(position);
        // Concatenating with an empty string turns money into its default text form, with no unit
        // or formatting added.
        holder.title.setText("" + item.money);

        // The listener field is read at tap time, so a listener set after binding still receives
        // the tap.
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows when the list is null.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Holds the money text and the outer layout that takes the click.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public LinearLayout llParent;


        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.layout_reward_config_tvMoney);
            llParent = view.findViewById(R.id.layout_reward_config_llParent);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T t, int position);
    }
}
