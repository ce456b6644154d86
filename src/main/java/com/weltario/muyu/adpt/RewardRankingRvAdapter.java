/*
 * Shows a reward ranking list in a RecyclerView, one row per RewardRankingInfo, each inflated from
 * item_reward_ranking. The adapter starts with no data; setChangedData supplies or replaces the
 * list and redraws every row. Each row shows the rank, taken from the row position rather than
 * from the data, so the list must already be in ranking order. It also shows the user's name,
 * shortened when long, the money amount with a fixed suffix, and an avatar loaded through
 * CommonImageLoader.
 */
package com.weltario.muyu.adpt;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.lib.imageloader.CommonImageLoader;
import com.weltario.muyu.R;
import com.weltario.muyu.bean.reward.RewardRankingInfo;

import java.util.List;

public class RewardRankingRvAdapter extends RecyclerView.Adapter<RewardRankingRvAdapter.ViewHolder> {
    private List<RewardRankingInfo> rankingItems;
    private Context mContext;
    private OnItemClickListener<RewardRankingInfo> onItemClickListener;

    /**
     * No list is set here, so getItemCount reports zero until setChangedData is called.
     */
    public RewardRankingRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Swaps the list reference and rebinds all rows; the list's order sets the ranks shown.
     */
    public void setChangedData(List<RewardRankingInfo> mData) {
        this.rankingItems = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reward_ranking, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RewardRankingInfo rankingInfo = rankingItems.get(position);

        // The first three positions show a rank icon and hide the number; later positions hide the
        // icon and show the number. Both visibilities are set in every branch because holders are
        // reused across positions.
        if (position == 0) {
            holder.ivNumber.setVisibility(View.VISIBLE);
            holder.tvNumber.setVisibility(View.GONE);
            holder.ivNumber.setImageResource(R.mipmap.icon_ranking_one);
        } else if (position == 1) {
            holder.ivNumber.setVisibility(View.VISIBLE);
            holder.tvNumber.setVisibility(View.GONE);
            holder.ivNumber.setImageResource(R.mipmap.icon_ranking_two);
        } else if (position == 2) {
            holder.ivNumber.setVisibility(View.VISIBLE);
            holder.tvNumber.setVisibility(View.GONE);
            holder.ivNumber.setImageResource(R.mipmap.icon_ranking_three);
        } else {
            holder.ivNumber.setVisibility(View.GONE);
            holder.tvNumber.setVisibility(View.VISIBLE);
        }
        // Set on every bind even when hidden, giving one-based ranks: position 4 shows "5".
        holder.tvNumber.setText(position + 1 + "");

        String userName = rankingInfo.name;
        // Names longer than six characters are cut to the first six plus "...", so "abcdefgh"
        // becomes "abcdef..."; a name of exactly six characters, or an empty or null one, is
        // passed on as it is.
        if (!TextUtils.isEmpty(userName) && userName.length() > 6) {
            StringBuffer nameBuilder = new StringBuffer();
            nameBuilder.append(userName.substring(0, 6)).append("...");
            userName = nameBuilder.toString();
        }
        holder.tvName.setText(userName);
        // Appends a fixed suffix to the default text form of money.
        holder.tvMoney.setText(rankingInfo.money + "元");
        // A non-empty headImg is loaded with the default head image as both placeholder and error
        // image; otherwise the default head is set directly, so a recycled row never keeps another
        // user's avatar.
        if (!TextUtils.isEmpty(rankingInfo.headImg)) {
            CommonImageLoader.getInstance().load(rankingInfo.headImg)
                    .error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head)
                    .into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
    }

    @Override
    public int getItemCount() {
        // Null list means zero rows.
        return rankingItems == null ? 0 : rankingItems.size();
    }

    /**
     * Caches the five row views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivNumber, ivImg;
        public TextView tvNumber, tvName, tvMoney;

        public ViewHolder(View view) {
            super(view);
            ivNumber = view.findViewById(R.id.item_reward_ranking_iv_number);
            tvNumber = view.findViewById(R.id.item_reward_ranking_tv_number);
            ivImg = view.findViewById(R.id.item_reward_ranking_iv_img);
            tvName = view.findViewById(R.id.item_reward_ranking_tv_name);
            tvMoney = view.findViewById(R.id.item_reward_ranking_tv_money);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<RewardRankingInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onClickLike(T t, int position);
    }
}
