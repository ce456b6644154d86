/*
 * Shows the merit ranking. initView gives the bound RecyclerView a vertical layout and the
 * adapter. initData shows the loading dialog and requests the ranking. On success the shared
 * rankingItems list is replaced and the adapter is told to redraw. On failure the dialog closes
 * and a toast shows the error text. The adapter reads rankingItems directly, so the list and the
 * notify call must change together on the main thread.
 */
package com.weltario.muyu.act.gongde;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltario.lib.act.BaseActivity;
import com.weltario.lib.imageloader.CommonImageLoader;
import com.weltario.muyu.R;
import com.weltario.muyu.bean.gongde.GongDeRankingItem;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;
import com.weltario.muyu.http.MYRetrofitUtil;
import com.weltario.muyu.view.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/*
功德排行榜
 */
public class GongDeRankingActivity extends BaseActivity {

    /**
     * Bound in BaseActivity.onCreate before initView runs, so it is already set there.
     */
    @BindView(R.id.act_gongde_ranking_rv)
    RecyclerView rv;

    /**
     * Written only by the success callback and read only by the adapter.
     */
    private final List<GongDeRankingItem> rankingItems = new ArrayList<>();
    /**
     * An inner class, so it reads this activity's rankingItems.
     */
    private final RankingAdapter rankingAdapter = new RankingAdapter();

    /**
     * Entry point for other screens; it adds no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GongDeRankingActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rv.setAdapter(rankingAdapter);
    }

    @Override
    protected void initData() {
        // Hidden in both callbacks. If the screen is destroyed first, BaseActivity.onDestroy hides
        // the dialog and disposes the request.
        showLoadDialog();
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance().getGongDeRanking()
                .subscribe(new Consumer<ArrayList<GongDeRankingItem>>() {
                    @Override
                    public void accept(ArrayList<GongDeRankingItem> items) throws Exception {
                        hideLoadDialog();
                        // Replaced rather than appended, so a repeated answer does not duplicate
                        // rows.
                        rankingItems.clear();
                        rankingItems.addAll(items);
                        // Rebinds every row, because the whole list may have changed.
                        rankingAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // An APIException carries the server's own message in its message field.
                        // Any other error shows the exception's getMessage.
                        if (throwable instanceof MYRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((MYRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    /**
     * Only the back view is bound, so every click here closes the screen.
     */
    @OnClick({R.id.act_gongde_ranking_ivBack})
    public void onClick(View view) {
        finish();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_gongde_ranking;
    }

    /**
     * Rows in the server's order: the first three show a medal, the rest their rank.
     */
    private class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_gongde_ranking, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Rows appear in the order the server sent them; nothing here sorts.
            GongDeRankingItem item = rankingItems.get(position);
            // Indexes 0 to 2 of this array match positions 0 to 2, the only positions that read
            // it.
            int[] medals = {R.mipmap.icon_ranking_one, R.mipmap.icon_ranking_two, R.mipmap.icon_ranking_three};
            // Both visibilities are set on every bind because holders are reused. A holder last
            // used for rank 2 must hide its medal when it is reused for rank 5.
            holder.ivNumber.setVisibility(position < 3 ? View.VISIBLE : View.GONE);
            holder.tvNumber.setVisibility(position < 3 ? View.GONE : View.VISIBLE);
            if (position < 3) {
                holder.ivNumber.setImageResource(medals[position]);
            }
            // Evaluated left to right: position 4 gives 4 + 1 = 5, then "5". The text is set even
            // on the top three, where it is hidden.
            holder.tvNumber.setText(position + 1 + "");
            holder.tvName.setText(item.nickName);
            holder.tvGongde.setText("功德：" + item.totalGongde);
            // An empty or null headImg skips Glide and shows the default head directly. Otherwise
            // the default head also serves as the placeholder and the error image.
            if (!TextUtils.isEmpty(item.headImg)) {
                CommonImageLoader.getInstance().load(item.headImg)
                        .error(R.mipmap.icon_defaut_head)
                        .placeholder(R.mipmap.icon_defaut_head)
                        .into(holder.ivImg);
            } else {
                // Set explicitly so a reused holder does not keep the previous user's picture.
                holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
            }
        }

        @Override
        public int getItemCount() {
            return rankingItems.size();
        }

        /**
         * Looks up each row's views once, when the row is created, rather than on every bind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivNumber, ivImg;
            TextView tvNumber, tvName, tvGongde;

            ViewHolder(View view) {
                super(view);
                ivNumber = view.findViewById(R.id.item_gongde_ranking_iv_number);
                tvNumber = view.findViewById(R.id.item_gongde_ranking_tv_number);
                ivImg = view.findViewById(R.id.item_gongde_ranking_iv_img);
                tvName = view.findViewById(R.id.item_gongde_ranking_tv_name);
                tvGongde = view.findViewById(R.id.item_gongde_ranking_tv_gongde);
            }
        }
    }
}
