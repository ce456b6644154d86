/*
 * Shows a list of NianZhuPiFu items as image tiles in a RecyclerView, one per list entry, reusing
 * the layout_muyu_pifu layout and view ids of the MuYuPiFu tiles. The list is set at construction
 * or replaced with updateData, which redraws every row. On bind, the tile's selected state and VIP
 * badge follow the item's flags, and its picture is chosen from a small set of ids. Taps on the
 * tile's frame reach the listener set through setonItemClickListener, with the item and its
 * position.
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
import com.weltario.muyu.bean.gongde.NianZhuPiFu;

import java.util.List;

public class NianzhuPiFuRvAdapter extends RecyclerView.Adapter<NianzhuPiFuRvAdapter.ViewHolder> {
    private List<NianZhuPiFu> dataList;
    private final Context mContext;
    private OnItemClickListener<NianZhuPiFu> onItemClickListener;

    public NianzhuPiFuRvAdapter(Context context, List<NianZhuPiFu> datas) {
        this.dataList = datas;
        this.mContext = context;
    }

    public void setonItemClickListener(OnItemClickListener<NianZhuPiFu> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Swaps the list reference and rebinds every row; null is accepted and counts as empty.
     */
    public void updateData(List<NianZhuPiFu> datas) {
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
        final NianZhuPiFu nianZhuPiFu = dataList.get(position);
        // Applied on every bind so a recycled holder does not keep another item's selected look.
        holder.iv.setSelected(nianZhuPiFu.isSelect);
        holder.ivVip.setVisibility(nianZhuPiFu.isVip ? View.VISIBLE : View.GONE);

        // Only ids 1, 8, 12, 15 and 19 have drawables, each named after its id, so id 15 shows
        // icon_nian_15; for any other id, such as 2, the image view is left unchanged.
        if (nianZhuPiFu.id == 1) {
            holder.iv.setImageResource(R.mipmap.icon_nian_1);
        } else if (nianZhuPiFu.id == 8) {
            holder.iv.setImageResource(R.mipmap.icon_nian_8);
        } else if (nianZhuPiFu.id == 12) {
            holder.iv.setImageResource(R.mipmap.icon_nian_12);
        } else if (nianZhuPiFu.id == 15) {
            holder.iv.setImageResource(R.mipmap.icon_nian_15);
        } else if (nianZhuPiFu.id == 19) {
            holder.iv.setImageResource(R.mipmap.icon_nian_19);
        }

        // Each bind attaches a listener that captures this item; the listener field is checked
        // when the tap occurs.
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(nianZhuPiFu, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return dataList == null ? 0 : dataList.size();
    }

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
