/*
 * Shows the signed-in user's count types as a paged, pull-to-refresh list with swipe menus, and
 * keeps that list in step with events posted on RxBus. initData wires the refresh and load-more
 * listeners, the two-button swipe menu and the adapter's three item callbacks, which all share the
 * jiShuTypes list that loaddata fills page by page using pageNum. lazyLoad starts the first load
 * once the fragment is both initialised and visible. getJiShuCommon fetches the JiShuCommon limits
 * that the add button checks before opening the create screen. The RxBus registration made in
 * initData is undone in onDestroy.
 */
package com.weltario.muyu.frag;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.weltario.lib.fragment.BaseFragment;
import com.weltario.lib.utils.ToastUtil;
import com.weltario.muyu.R;
import com.weltario.muyu.act.gongde.BowlActivity;
import com.weltario.muyu.act.gongde.MuYuActivity;
import com.weltario.muyu.act.gongde.NianZhuActivity;
import com.weltario.muyu.act.jishu.JiShuTypeDayRecordActivity;
import com.weltario.muyu.act.jishu.KuoRongActivity;
import com.weltario.muyu.act.jishu.NewUpdateJiShuTypeActivity;
import com.weltario.muyu.adpt.JiShuTypeRvAdapter;
import com.weltario.muyu.bean.jishu.JiShuCommon;
import com.weltario.muyu.bean.jishu.JiShuType;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;
import com.weltario.muyu.utils.CommonBizUtils;
import com.weltario.muyu.view.dialog.JiShuNumberTipDialogView;
import com.weltario.muyu.view.recy.GridItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

//计数模块
public class JiShuFragment extends BaseFragment{
    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_jishu;
    }
    @BindView(R.id.frag_jishu_list_srl)
    SmartRefreshLayout mSrlView;
    @BindView(R.id.frag_jishu_rv)
    SwipeRecyclerView rv;
    @BindView(R.id.frag_jishu_rlNo)
    RelativeLayout rvNo;
    private JiShuTypeRvAdapter jiShuTypeRvAdapter;
    /**
     * The one list shared with the adapter: loaddata clears it on page 1 and appends later pages,
     * onRefreshData edits its entries in place, and swipe-menu positions index straight into it.
     */
    private List<JiShuType> jiShuTypes = new ArrayList();
    /**
     * Page to request next; reLoadData resets it to 1, and it advances only when a full page comes
     * back.
     */
    private int pageNum = 1;
    /**
     * A response holding exactly this many items is taken to mean another page may follow.
     */
    private final int pageSize = 10;
    /**
     * Stays null until getUserJiShuInfo succeeds or a USER_JISHU_TYPE_KUORONG event arrives, and
     * the add button treats null as a failed load.
     */
    private JiShuCommon jiShuCommon;
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering here lets the @Subscribe methods below receive events, and onDestroy removes
        // the registration.
        RxBus.get().register(this);
        mSrlView.setEnableLoadMore(true);
        mSrlView.setEnableRefresh(true);
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reLoadData();
            }
        });
        // 上拉加载
        mSrlView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreHistoryData();
            }
        });
        // Vertical list with a one-column decoration that draws bg_notes_line between rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        GridItemDecoration mGridItemDecoration = new GridItemDecoration(this.mContext, 1);
        mGridItemDecoration.setDrawable(ContextCompat.getDrawable(this.mContext, R.drawable.bg_notes_line));
        rv.addItemDecoration(mGridItemDecoration);

        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu/*不用*/, SwipeMenu rightMenu, int i) {

                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setBackgroundColor(getResources().getColor(R.color.FF0000));
                deleteItem.setTextColor(getResources().getColor(R.color.white));
                deleteItem.setText("编辑");
                deleteItem.setTextSize(14);
                deleteItem.setWidth(DensityUtil.dp2px(70));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem); //添加一个按钮到右侧菜单。
                SwipeMenuItem btn0 = new SwipeMenuItem(mContext);
                btn0.setBackgroundColor(getResources().getColor(R.color.color_263144));
                btn0.setTextColor(getResources().getColor(R.color.white));
                btn0.setText("查看");
                btn0.setTextSize(14);
                btn0.setWidth(DensityUtil.dp2px(70));
                btn0.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(btn0); //添加一个按钮到右侧菜单。
            }
        };
        rv.setSwipeMenuCreator(mSwipeMenuCreator);

        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                Log.d("onItemClick","position:"+adapterPosition);
                // The menu is closed before the member check, so it closes even when the tap is
                // then rejected.
                menuBridge.closeMenu();
                int menuPosition = menuBridge.getPosition();
                Log.d("onItemClick","menuPosition:"+menuPosition);
                // When showMemberTip returns true, the tap stops here and neither screen opens.
                if(CommonBizUtils.showMemberTip(mContext)){
                    return;
                }
                if(menuPosition==0){
                    Log.d("onItemClick","编辑");
                    // adapterPosition is used directly as an index into jiShuTypes, which relies
                    // on the adapter showing this same list in the same order.
                    JiShuType jiShuType = jiShuTypes.get(adapterPosition);
                    if(jiShuType!=null){
                        NewUpdateJiShuTypeActivity.startActivity(mContext,jiShuType);
                    }
                }
                if(menuPosition==1){//查看统计
                    Log.d("onItemClick","查看");
                    JiShuType jiShuType = jiShuTypes.get(adapterPosition);
                    if(jiShuType!=null){
                        JiShuTypeDayRecordActivity.startActivity(mContext,jiShuType);
                    }
                }
            }
        };
        rv.setOnItemMenuClickListener(mItemMenuClickListener);

        jiShuTypeRvAdapter = new JiShuTypeRvAdapter(mContext);
        // Each of the three callbacks opens a different activity for the tapped type.
        jiShuTypeRvAdapter.setOnItemClickListener(new JiShuTypeRvAdapter.OnItemClickListener<JiShuType>() {
            @Override
            public void onClickMuYu(JiShuType jiShuType, int position) {
                MuYuActivity.startActivity(mContext,jiShuType);
            }

            @Override
            public void onClickBowl(JiShuType jiShuType, int position) {
                BowlActivity.startActivity(mContext,jiShuType);
            }

            @Override
            public void onClickNianZhu(JiShuType jiShuType, int position) {
                NianZhuActivity.startActivity(mContext,jiShuType);
            }
        });
        rv.setAdapter(jiShuTypeRvAdapter);
        // Hands over the list while it is still empty, so the adapter already holds the same list
        // that later loads fill.
        jiShuTypeRvAdapter.setChangedData(jiShuTypes);
    }
    @Subscribe(
            tags = {
                    @Tag("USER_JISHU_TYPE_LIST")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onRefreshData(JiShuType jiShuType) {
        if(jiShuType!=null){
            int count = jiShuTypes.size();
            boolean isNeedRefresh = false;
            for (int i = 0; i < count; i++) {
                JiShuType jishuType = jiShuTypes.get(i);
                if(jishuType.id.longValue()==jiShuType.id.longValue()){
                    jishuType.name = jiShuType.name;
                    jishuType.des = jiShuType.des;
                    jishuType.todayNumber = jiShuType.todayNumber;
                    jishuType.total = jiShuType.total;
                    jishuType.todayRecordId = jiShuType.todayRecordId;
                    jishuType.lastGongdeDatetag = jiShuType.lastGongdeDatetag;
                    // Stores back the same object that was just edited in place, so the list keeps
                    // its size and order.
                    jiShuTypes.set(i,jishuType);
                    isNeedRefresh = true;
                }
            }
            if(isNeedRefresh){
                jiShuTypeRvAdapter.setChangedData(jiShuTypes);
            }else{//列表没有
                // An id missing from the list means the change cannot be patched in, so the limits
                // and page 1 are fetched again.
                getJiShuCommon();
                reLoadData();
            }
        }
    }
    @Subscribe(
            tags = {
                    @Tag("USER_JISHU_TYPE_KUORONG")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onRefreshKuoRong(JiShuCommon jiShuCommon) {
        if(jiShuCommon!=null){
            this.jiShuCommon = jiShuCommon;
        }
    }
    @OnClick({R.id.frag_jishu_add,R.id.frag_jishu_tvKuoRong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_jishu_add:
                if(!CommonBizUtils.isLogin(mContext)){
                    return;
                }
                if(jiShuCommon!=null){
                    // With curNameNumber 3 and nameMaxNumber 3, the dialog offers KuoRongActivity;
                    // with curNameNumber 2, the create screen opens with null because there is no
                    // existing type.
                    if(jiShuCommon.curNameNumber>=jiShuCommon.nameMaxNumber){
                        JiShuNumberTipDialogView jiShuNumberTipDialogView = new JiShuNumberTipDialogView(mContext);
                        jiShuNumberTipDialogView.setOnClickSubmitListener(new JiShuNumberTipDialogView.SubmitListener() {
                            @Override
                            public void onClickSubmit() {
                                KuoRongActivity.startAct(mContext);
                            }

                            @Override
                            public void onClickCancel() {
                            }
                        });
                        new XPopup.Builder(mContext)
                                .asCustom(jiShuNumberTipDialogView)
                                .show();
                    }else{
                        NewUpdateJiShuTypeActivity.startActivity(mContext,null);
                    }
                }else{
                    // When the limits are missing, the user is told and the fetch is retried, so a
                    // later tap can go through.
                    ToastUtil.showMidleToast("获取计数初始化数据失败!");
                    getJiShuCommon();
                }
                break;
            case R.id.frag_jishu_tvKuoRong:
                if(!CommonBizUtils.isLogin(mContext)){
                    return;
                }
                KuoRongActivity.startAct(mContext);
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // The first load happens only once isInit and isVisible are both true. isLoad then stops
        // it from repeating, so later reloads come only from a pull or from events.
        if (!isInit || !isVisible) {
            return;
        }
        if (!isLoad) {
            reLoadData();
            getJiShuCommon();
        }
        isLoad = true;
    }
    /**
     * Does nothing when the cache reports no login; the loading dialog it shows is hidden on both
     * success and error.
     */
    private void getJiShuCommon(){
        if(!UserDataCacheManager.getInstance().isLogin()){
            return;
        }
        showLoadDialog();
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper
                .getInstance()
                //来获取用户扩容基准配置模块等
                .getUserJiShuInfo().subscribe(new Consumer<JiShuCommon>() {
                    @Override
                    public void accept(JiShuCommon jiShuCommon) throws Exception {
                        JiShuFragment.this.jiShuCommon = jiShuCommon;
                        hideLoadDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                    }
                }));
    }
    private void reLoadData(){
        // Resetting the page makes the success callback clear the list before appending.
        this.pageNum = 1;
        loaddata();
    }
    private void loadMoreHistoryData(){
        // Requests whatever pageNum the last full page left behind.
        loaddata();
    }
    private void loaddata(){
        // When logged out, the spinners are stopped and the empty view is shown instead of making
        // a request.
        if(!UserDataCacheManager.getInstance().isLogin()){
            mSrlView.finishRefresh();
            mSrlView.finishLoadMore();
            rvNo.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            return;
        }
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper
                .getInstance()
                .getUserJishuTypeList(String.valueOf(pageNum),String.valueOf(pageSize))
                .subscribe(new Consumer<ArrayList<JiShuType>>() {
                    @Override
                    public void accept(ArrayList<JiShuType> jiShuTypes1) throws Exception {
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                        // For example, if page 1 returns 10 items, pageNum becomes 2 and load-more
                        // stays on; if page 2 then returns 4, the list holds 14, load-more is
                        // disabled and pageNum stays 2.
                        int count = jiShuTypes1.size();
                        if(pageNum==1){
                            jiShuTypes.clear();
                        }
                        jiShuTypes.addAll(jiShuTypes1);
                        if(count==pageSize ){
                            pageNum += 1;
                            mSrlView.setEnableLoadMore(true);
                        }else{
                            mSrlView.setEnableLoadMore(false);
                        }
                        // The placeholder and the list are always set to opposite visibility,
                        // based on the whole list rather than this page.
                        rvNo.setVisibility(jiShuTypes.size()>0 ? View.GONE : View.VISIBLE);
                        rv.setVisibility(jiShuTypes.size()>0 ? View.VISIBLE : View.GONE);
                        jiShuTypeRvAdapter.setChangedData(jiShuTypes);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the list is left as it was and pageNum is unchanged, so the
                        // next load-more asks for the same page again.
                        throwable.printStackTrace();
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                        rvNo.setVisibility(jiShuTypes.size()>0 ? View.GONE : View.VISIBLE);
                        rv.setVisibility(jiShuTypes.size()>0 ? View.VISIBLE : View.GONE);
                        jiShuTypeRvAdapter.setChangedData(jiShuTypes);
                    }
                }));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so events stop reaching this fragment once it
        // is destroyed.
        RxBus.get().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
