/*
 * Shows a list of skin items in a RecyclerView. Each row's image is picked from the item's id, and
 * its selected look and VIP badge come from the item's flags. A tap on the row's frame goes, with
 * the item and its position, to the listener set through setonItemClickListener. updateData
 * replaces the whole list and redraws every row; the adapter never edits the list itself.
 */
package com.weltario.muyu.adpt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.muyu.R;
import com.weltario.muyu.bean.gongde.BowlPiFu;

import java.util.List;

/**
 * Adapter for the singing-bowl skin picker. Each row shows one BowlPiFu, a VIP badge and its
 * selected state.
 */
public class BowlPiFuRvAdapter extends RecyclerView.Adapter<BowlPiFuRvAdapter.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows and onBindViewHolder is never
     * reached.
     */
    private List<BowlPiFu> dataList;
    private final Context mContext;
    private OnItemClickListener<BowlPiFu> onItemClickListener;

    /**
     * The list is stored as passed, so the adapter reads whatever the caller's list holds at bind
     * time.
     */
    public BowlPiFuRvAdapter(Context context, List<BowlPiFu> datas) {
        this.dataList = datas;
        this.mContext = context;
    }

    /**
     * Only one listener is kept; a later call replaces it, and null turns taps off because onClick
     * checks for it.
     */
    public void setonItemClickListener(OnItemClickListener<BowlPiFu> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * notifyDataSetChanged rebinds every row, so changes to items' isSelect or isVip show only
     * after this or another notify.
     */
    public void updateData(List<BowlPiFu> datas) {
        this.dataList = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_muyu_pifu, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BowlPiFu item = dataList.get(position);
        // Set on every bind, since a recycled holder still carries the previous item's selected
        // state and badge.
        holder.iv.setSelected(item.isSelect);
        holder.ivVip.setVisibility(item.isVip ? View.VISIBLE : View.GONE);
        // The image is chosen by item.id, matching the bowl images BowlActivity shows for ids 1 to 7.
        if (item.id == 2) {
            holder.iv.setImageResource(R.mipmap.icon_bowl_2);
        } else if (item.id == 3) {
            holder.iv.setImageResource(R.mipmap.icon_bowl_3);
        } else if (item.id == 4) {
            holder.iv.setImageResource(R.mipmap.icon_bowl_4);
        } else if (item.id == 5) {
            holder.iv.setImageResource(R.mipmap.icon_bowl_5);
        } else if (item.id == 6) {
            holder.iv.setImageResource(R.mipmap.icon_bowl_6);
        } else if (item.id == 7) {
            holder.iv.setImageResource(R.mipmap.icon_bowl_7);
        } else {
            // Any id other than 2 to 7, such as 1, 0 or 8, falls back to the plain bowl image.
            holder.iv.setImageResource(R.mipmap.icon_bowl);
        }

        // A new listener on each bind replaces the one a recycled holder had, so a tap reports
        // this row's item.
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
     * Finds the three views once when the row is inflated, so binding only sets values on them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv, ivVip;
        public FrameLayout llParent;

        public ViewHolder(View view) {
            super(view);
            ivVip = view.findViewById(R.id.layout_muyu_pifu_ivVip);
            iv = view.findViewById(R.id.layout_muyu_pifu_iv);
            llParent = view.findViewById(R.id.layout_muyu_pifu_llParent);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T t, int position);
    }
}
