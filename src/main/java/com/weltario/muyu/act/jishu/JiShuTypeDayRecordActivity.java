/*
 * Shows one counting type's day-by-day records in a paged list with pull-to-refresh and load-more.
 * The type arrives as a serializable intent extra. initData reads it and requests page one, and
 * both refresh and load-more go through loadData, which uses pageNum to decide whether to replace
 * or extend records. The adapter reads records directly, so each change to the list is followed by
 * notifyDataSetChanged. Requests are added to the inherited mSubscriptions.
 */
package com.weltario.muyu.act.jishu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weltario.lib.act.BaseActivity;
import com.weltario.muyu.R;
import com.weltario.muyu.bean.jishu.JiShuType;
import com.weltario.muyu.bean.jishu.JiShuTypeDayRecord;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;
import com.weltario.muyu.utils.FStatusBarUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/*
计数类型的每日记录
 */
public class JiShuTypeDayRecordActivity extends BaseActivity {
    @BindView(R.id.act_jishu_type_day_record_tvTitle)
    TextView tvTitle;
    @BindView(R.id.act_jishu_type_day_record_srl)
    SmartRefreshLayout mSrlView;
    @BindView(R.id.act_jishu_type_day_record_rv)
    RecyclerView rv;
    @BindView(R.id.act_jishu_type_day_record_tvNo)
    TextView tvNo;

    /**
     * Set in initData from the intent extra. loadData reads its id, so the first load happens only
     * after this is set.
     */
    private JiShuType jiShuType;
    /**
     * Backing list of the adapter. It is cleared only when a result arrives while pageNum is 1.
     */
    private final List<JiShuTypeDayRecord> records = new ArrayList<>();
    /**
     * Next page to request, starting at 1. Refresh resets it, and it is advanced only after a full
     * page arrives.
     */
    private int pageNum = 1;
    /**
     * Sent to the server as the page size and compared with each result's size to decide whether
     * another page may exist.
     */
    private final int pageSize = 20;

    /**
     * Puts the type under the key data, which initData reads back with getSerializableExtra.
     */
    public static void startActivity(Context context, JiShuType bean) {
        Intent intent = new Intent(context, JiShuTypeDayRecordActivity.class);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_jishu_type_day_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page one, so the success handler replaces records instead
                // of appending.
                pageNum = 1;
                loadData();
            }
        });
        mSrlView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps pageNum as it is, because the last full page already advanced
                // it.
                loadData();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rv.setAdapter(new RecordAdapter());
    }

    @Override
    protected void initData() {
        // Requires the extra set by startActivity; the cast assumes it is a JiShuType.
        jiShuType = (JiShuType) getIntent().getSerializableExtra("data");
        tvTitle.setText(jiShuType.name);
        loadData();
    }

    private void loadData() {
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance()
                .getUserJishuTypeDayRecordList(String.valueOf(jiShuType.id), String.valueOf(pageNum), String.valueOf(pageSize))
                .subscribe(new Consumer<ArrayList<JiShuTypeDayRecord>>() {
                    @Override
                    public void accept(ArrayList<JiShuTypeDayRecord> list) throws Exception {
                        // Stops both indicators because the same callback serves refresh and
                        // load-more.
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                        // Example with pageSize 20: a refresh returns 20 items, so records holds
                        // 20 and pageNum becomes 2. A load-more then returns 7, so records holds
                        // 27, pageNum stays 2 and load-more is switched off.
                        if (pageNum == 1) {
                            records.clear();
                        }
                        records.addAll(list);
                        // A full page means more may follow.
                        if (list.size() == pageSize) {
                            pageNum += 1;
                        }
                        mSrlView.setEnableLoadMore(list.size() == pageSize);
                        // The empty hint depends on the whole list, not on this page, so an empty
                        // later page leaves earlier rows shown.
                        tvNo.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                        rv.getAdapter().notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error, records and pageNum are left unchanged, so the next attempt
                        // asks for the same page again.
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                        tvNo.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }));
    }

    @OnClick(R.id.act_jishu_type_day_record_ivBack)
    public void onViewClicked(View view) {
        finish();
    }

    /** A row shows the day and that day's count. */
    private class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_jishu_day_record, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // position indexes records directly, so records must not change without a following
            // notify call.
            JiShuTypeDayRecord item = records.get(position);
            holder.tvDate.setText(item.dateTag);
            // The count is turned into text first, because passing an int to setText would be read
            // as a string resource id.
            holder.tvNumber.setText(String.valueOf(item.number));
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvDate, tvNumber;

            ViewHolder(View view) {
                super(view);
                tvDate = view.findViewById(R.id.layout_jishu_day_record_tvDate);
                tvNumber = view.findViewById(R.id.layout_jishu_day_record_tvNumber);
            }
        }
    }
}
