/*
 * Shows a list of TanMu entries in a RecyclerView, one row per entry, each inflated from
 * item_tanmu_list. The adapter starts with no data and gets its list from setChangedData, which
 * replaces it and redraws all rows. Each row shows the entry's title, and only a tap on the row's
 * image view, not the whole row, is passed with the entry and its position to the listener set
 * through setOnItemClickListener.
 */
package com.weltario.muyu.adpt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.muyu.R;
import com.weltario.muyu.bean.TanMu;

import java.util.List;

public class TanMuRvAdapter extends RecyclerView.Adapter<TanMuRvAdapter.ViewHolder> {

    private List<TanMu> tanMus;
    private final Context mContext;
    private OnItemClickListener<TanMu> onItemClickListener;


    /**
     * No list is set here, so the adapter shows zero rows until setChangedData is called.
     */
    public TanMuRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the list reference and rebinds every row; null is accepted and shows nothing.
     */
    public void setChangedData(List<TanMu> mData) {
        this.tanMus = mData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tanmu_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TanMu tanMu = tanMus.get(position);
        holder.tvTitle.setText(tanMu.title);

        // The listener is attached to the image only, and it is re-attached on each bind so the
        // tap reports the entry bound now; the null check happens at tap time.
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(tanMu, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return tanMus == null ? 0 : tanMus.size();
    }

    public void setOnItemClickListener(OnItemClickListener<TanMu> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public ImageView ivImage;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.item_tanmu_list_title);
            ivImage = view.findViewById(R.id.item_tanmu_list_iv_clear);
        }
    }

    /**
     * Receives the tapped entry and the position it was bound at.
     */
    public interface OnItemClickListener<T> {
        void onClickItem(T t, int position);
    }
}
