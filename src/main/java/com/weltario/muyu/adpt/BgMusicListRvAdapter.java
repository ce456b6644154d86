/*
 * Shows a list of HuxiMusic tracks and reports row taps to one listener. The owner supplies the
 * list through setChangedData. For each row, onBindViewHolder reads title, isVip and isSelect,
 * then wires the row's click to the listener with the item and its position. Until data is set,
 * the list counts as empty.
 */
package com.weltario.muyu.adpt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.muyu.R;
import com.weltario.muyu.bean.gongde.HuxiMusic;

import java.util.List;

/**
 * Adapter for the background music list. Each row shows a track's title, a VIP badge and whether
 * it is the track in use.
 */
public class BgMusicListRvAdapter extends RecyclerView.Adapter<BgMusicListRvAdapter.ViewHolder> {
    /**
     * Null until setChangedData is first called; getItemCount treats null as zero rows.
     */
    private List<HuxiMusic> dataList;
    private final Context mContext;
    /**
     * Optional; taps do nothing while it is null.
     */
    private OnItemClickListener<HuxiMusic> onItemClickListener;

    public BgMusicListRvAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener<HuxiMusic> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list and rebinds every row.
     */
    public void setChangedData(List<HuxiMusic> datas) {
        this.dataList = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bg_music, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every visible property is reset on each bind because holders are reused; a skipped one
        // would keep the previous track's state.
        final HuxiMusic item = dataList.get(position);
        holder.tvTitle.setText(item.title);
        holder.ivVip.setVisibility(item.isVip ? View.VISIBLE : View.GONE);
        holder.tvSelect.setVisibility(item.isSelect ? View.VISIBLE : View.GONE);
        // A new listener replaces the old one on each bind and captures this item and its
        // bind-time position, so the third row reports position 2.
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after binding still
                // receives taps.
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvSelect;
        public ImageView ivVip;
        public LinearLayout llParent;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.item_bg_music_tvTitle);
            tvSelect = view.findViewById(R.id.item_bg_music_tvSelect);
            ivVip = view.findViewById(R.id.item_bg_music_ivVip);
            llParent = view.findViewById(R.id.item_bg_music_llParent);
        }
    }

    public interface OnItemClickListener<T> {
        void onClickItem(T t, int position);
    }
}
