/*
 * Shows a list of NianZhuYinSe items as text tiles in a RecyclerView, one per list entry, reusing
 * the layout_muyu_yinse layout and its view ids. The list is set at construction or swapped with
 * updateData, which redraws every row. Each tile shows the item's id as text, with id 0 shown as a
 * fixed label, and takes its selected state and VIP badge from the item's flags. A tap on the
 * tile's frame passes the item and its position to the listener set through
 * setonItemClickListener.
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
import com.weltario.muyu.bean.gongde.NianZhuYinSe;

import java.util.List;

public class NianZhuYinSeRvAdapter extends RecyclerView.Adapter<NianZhuYinSeRvAdapter.ViewHolder> {
    private List<NianZhuYinSe> dataList;
    private final Context mContext;
    private OnItemClickListener<NianZhuYinSe> onItemClickListener;

    public NianZhuYinSeRvAdapter(Context context, List<NianZhuYinSe> datas) {
        this.dataList = datas;
        this.mContext = context;
    }

    public void setonItemClickListener(OnItemClickListener<NianZhuYinSe> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so all rows rebind; a null list
     * shows nothing.
     */
    public void updateData(List<NianZhuYinSe> datas) {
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
        final NianZhuYinSe item = dataList.get(position);
        // Reset on each bind, since a recycled holder would otherwise keep the previous item's
        // selected state.
        holder.tv.setSelected(item.isSelect);
        holder.ivVip.setVisibility(item.isVip ? View.VISIBLE : View.GONE);
        // Example: id 0 gives the fixed label, id 5 gives "5"; all other ids are printed as
        // numbers.
        if (item.id == 0) {
            holder.tv.setText("默认");
        } else {
            holder.tv.setText(String.valueOf(item.id));
        }
        // The listener is looked up when the tap happens, not when the row is bound, so setting it
        // later still works.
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
        // Zero rows when no list has been given.
        return dataList == null ? 0 : dataList.size();
    }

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
