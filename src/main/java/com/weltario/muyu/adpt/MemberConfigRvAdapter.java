/*
 * Shows a fixed list of MemberConfignfo tiers with a single-choice selection. selectPosition
 * records the tapped row, and each bind highlights a row only when its position matches. A tap
 * updates selectPosition, rebinds all rows to move the highlight, then notifies the listener. The
 * list is given once in the constructor and is never replaced.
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
import com.weltario.muyu.bean.reward.MemberConfignfo;

import java.util.List;

/**
 * Adapter for the tiers on the expand screen. Each row shows the amount, the count and the
 * original price; the tapped row is shown selected.
 */
public class MemberConfigRvAdapter extends RecyclerView.Adapter<MemberConfigRvAdapter.ViewHolder> {
    private final List<MemberConfignfo> dataList;
    private final Context mContext;
    private OnItemClickListener<MemberConfignfo> onItemClickListener;
    /**
     * -1 means nothing is selected; since positions start at 0, no row starts highlighted.
     */
    private int selectPosition = -1;

    public MemberConfigRvAdapter(Context context, List<MemberConfignfo> datas) {
        this.dataList = datas;
        this.mContext = context;
    }

    public void setonItemClickListener(OnItemClickListener<MemberConfignfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_member_config, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MemberConfignfo item = dataList.get(position);
        // The price is the ￥ sign followed by money as is, so money 30 shows "￥30".
        holder.tvMoney.setText("￥" + item.money);
        holder.tvTitle.setText(item.title);
        holder.tvDes.setText(item.des);
        // Set on every bind, to true or false, so a reused holder drops an earlier highlight.
        holder.llParent.setSelected(position == selectPosition);
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectPosition must change before notifyDataSetChanged so the rebind highlights
                // the new row. Tapping row 1 after row 3 clears row 3 and highlights row 1.
                selectPosition = position;
                notifyDataSetChanged();
                // The listener is told after the highlight has moved; with none set, the tap only
                // changes the selection.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMoney, tvTitle, tvDes;
        public LinearLayout llParent;

        public ViewHolder(View view) {
            super(view);
            tvMoney = view.findViewById(R.id.layout_member_config_tvMoney);
            tvTitle = view.findViewById(R.id.layout_member_config_tvTitle);
            tvDes = view.findViewById(R.id.layout_member_config_tvDes);
            llParent = view.findViewById(R.id.layout_member_config_llParent);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T t, int position);
    }
}
