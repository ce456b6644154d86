/*
 * Lists JiShuType counter entries, each with a name, a today count, a total count and three
 * buttons. setChangedData swaps in the caller's list and rebinds every row. onBindViewHolder
 * computes the displayed counts and attaches one listener per button. Each button passes the item
 * and its position to the matching method of the single OnItemClickListener. A null list shows
 * nothing.
 */
package com.weltario.muyu.adpt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.muyu.R;
import com.weltario.muyu.bean.jishu.JiShuType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Adapter for the counter types. Each row shows the name, today's and the total count, and the
 * wooden fish, bowl and beads buttons that start counting the type.
 */
public class JiShuTypeRvAdapter extends RecyclerView.Adapter<JiShuTypeRvAdapter.ViewHolder> {
    /**
     * Null until setChangedData is called; getItemCount reports zero rows until then.
     */
    private List<JiShuType> dataList;
    private final Context mContext;
    private OnItemClickListener<JiShuType> onItemClickListener;

    public JiShuTypeRvAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener<JiShuType> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setChangedData(List<JiShuType> datas) {
        this.dataList = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_jishu_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final JiShuType item = dataList.get(position);
        holder.tvName.setText(item.name);
        // As in the counting screens, the day's count holds only while the type was last counted today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The today count shows 0 when todayNumber is null or lastGongdeDatetag differs from
        // today's yyyy-MM-dd string in the default time zone. For example, todayNumber 12 with
        // yesterday's datetag displays "今日：0", while the same value tagged today displays "今日：12".
        holder.tvToday.setText("今日：" + (item.todayNumber == null || !today.equals(item.lastGongdeDatetag) ? 0 : item.todayNumber));
        // A null total displays as 0 rather than as the word null.
        holder.tvTotal.setText("总计：" + (item.total == null ? 0 : item.total));
        // All three listeners are recreated on each bind, so a recycled holder never reports an
        // earlier item.
        holder.tvMuYu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while no listener is set.
                if (onItemClickListener != null) {
                    onItemClickListener.onClickMuYu(item, position);
                }
            }
        });
        holder.tvBowl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickBowl(item, position);
                }
            }
        });
        holder.tvNianZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickNianZhu(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName, tvToday, tvTotal, tvMuYu, tvBowl, tvNianZhu;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.layout_jishu_type_tvName);
            tvToday = view.findViewById(R.id.layout_jishu_type_tvToday);
            tvTotal = view.findViewById(R.id.layout_jishu_type_tvTotal);
            tvMuYu = view.findViewById(R.id.layout_jishu_type_tvMuYu);
            tvBowl = view.findViewById(R.id.layout_jishu_type_tvBowl);
            tvNianZhu = view.findViewById(R.id.layout_jishu_type_tvNianZhu);
        }
    }

    /**
     * The implementer gets the tapped row's item and its bind-time position from whichever of the
     * three buttons was pressed.
     */
    public interface OnItemClickListener<T> {
        void onClickMuYu(T t, int position);

        void onClickBowl(T t, int position);

        void onClickNianZhu(T t, int position);
    }
}
