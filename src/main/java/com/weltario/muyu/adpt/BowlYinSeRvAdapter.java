/*
 * Shows a list of sound items in a RecyclerView as text rows. Each row's label comes from the
 * item's id, and its selected look and VIP badge come from the item's flags. A tap on the row's
 * frame goes, with the item and its position, to the listener set through setonItemClickListener.
 * updateData swaps in a new list and redraws all rows.
 */
package com.weltario.muyu.adpt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.muyu.R;
import com.weltario.muyu.bean.gongde.BowlYinSe;

import java.util.List;

/**
 * Adapter for the singing-bowl sound picker. Each sound is a text label rather than an image.
 */
public class BowlYinSeRvAdapter extends RecyclerView.Adapter<BowlYinSeRvAdapter.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows and no row is bound.
     */
    private List<BowlYinSe> dataList;
    private final Context mContext;
    private OnItemClickListener<BowlYinSe> onItemClickListener;

    public BowlYinSeRvAdapter(Context context, List<BowlYinSe> datas) {
        this.dataList = datas;
        this.mContext = context;
    }

    /**
     * Only one listener is kept; null turns taps off because onClick checks for it.
     */
    public void setonItemClickListener(OnItemClickListener<BowlYinSe> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Rebinds every row, so an item's changed isSelect or isVip flag shows only after this or
     * another notify.
     */
    public void updateData(List<BowlYinSe> datas) {
        this.dataList = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_muyu_yinse, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BowlYinSe item = dataList.get(position);
        // Set on every bind, because a recycled holder keeps the last item's selection and badge.
        holder.tv.setSelected(item.isSelect);
        holder.ivVip.setVisibility(item.isVip ? View.VISIBLE : View.GONE);
        // Id 1 is the free default sound. Any other id shows its number, so id 3 shows "3".
        if (item.id == 1) {
            holder.tv.setText("默认");
        } else {
            holder.tv.setText(String.valueOf(item.id));
        }
        // Replaced on each bind, so a recycled row reports its current item rather than the one it
        // showed before.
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
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Finds the label, badge and frame once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivVip;
        public TextView tv;
        public FrameLayout llParent;

        public ViewHolder(View view) {
            super(view);
            ivVip = view.findViewById(R.id.layout_muyu_yinse_ivVip);
            tv = view.findViewById(R.id.layout_muyu_yinse_tv);
            llParent = view.findViewById(R.id.layout_muyu_yinse_llParent);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T t, int position);
    }
}
