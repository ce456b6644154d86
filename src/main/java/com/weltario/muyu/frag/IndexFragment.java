/*
 * The home fragment shows the user's avatar, nickname, total merit count and membership crown, and
 * sends taps to feature screens, WeChat mini programs, the store rating page or a popup dialog. On
 * the first visible load, lazyLoad calls loadData once. For a logged-in user, loadData fetches
 * merit and member info through the encrypted Retrofit wrapper; the merit result raises the
 * locally cached counts, is stored on MApp and is rendered by showView. On each resume, once MApp
 * holds a merit snapshot, updateUserGongDeInfo compares today's count with the cache and either
 * only refreshes the label or uploads the cached counts. Requests are collected in mSubscriptions,
 * and the fragment is registered on RxBus between initData and onDestroy.
 */
package com.weltario.muyu.frag;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltario.lib.fragment.BaseFragment;
import com.weltario.lib.imageloader.CommonImageLoader;
import com.weltario.lib.utils.ToastUtil;
import com.weltario.lib.view.CircleImageView;
import com.weltario.muyu.MApp;
import com.weltario.muyu.R;
import com.weltario.muyu.act.gongde.BowlActivity;
import com.weltario.muyu.act.gongde.GongDeRankingActivity;
import com.weltario.muyu.act.gongde.MuYuActivity;
import com.weltario.muyu.act.gongde.NianZhuActivity;
import com.weltario.muyu.act.gongde.XiangActivity;
import com.weltario.muyu.act.user.AboutActivity;
import com.weltario.muyu.act.user.FeedbackActivity;
import com.weltario.muyu.act.user.MemberActivity;
import com.weltario.muyu.act.user.UserSetActivity;
import com.weltario.muyu.bean.UserMemberInfo;
import com.weltario.muyu.bean.gongde.UserGongDeInfo;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;
import com.weltario.muyu.http.MYRetrofitUtil;
import com.weltario.muyu.http.req.UpdateUserGongDeRequest;
import com.weltario.muyu.utils.CommonBizUtils;
import com.weltario.muyu.view.dialog.ZFBRedDialogView;
import com.weltario.muyu.view.view.CustomerToast;

import io.reactivex.functions.Consumer;

public class IndexFragment extends BaseFragment {

    @BindView(R.id.frag_index_iv_headImg)
    CircleImageView headImg;
    @BindView(R.id.frag_index_tvName)
    TextView tvName;
    @BindView(R.id.frag_index_tvGongde)
    TextView tvGongde;
    @BindView(R.id.frag_index_iv_huangGuan)
    ImageView ivHuangGuan;
    /**
     * Shown only when MApp allows ads and WeChat is installed; lazyLoad recomputes this on every
     * visible pass.
     */
    @BindView(R.id.frag_index_minapp)
    LinearLayout llMinapp;
    @BindView(R.id.frag_index_tv_muyuTitle)
    TextView tvMuYu;
    @BindView(R.id.frag_index_tv_bowlTitle)
    TextView tvBowl;
    @BindView(R.id.frag_index_tv_nianZhuTitle)
    TextView tvNianZhu;
    @BindView(R.id.frag_index_iv_xiangTitle)
    TextView tvXiang;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_index;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so the bus registration lasts exactly as long
        // as the fragment.
        RxBus.get().register(this);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Both requests start together and do not depend on each other, but only the merit request
        // shows the loading dialog. A logged-out user gets only the cached total; name, avatar and
        // crown are left as the layout set them.
        if (UserDataCacheManager.getInstance().isLogin()) {
            getUserGongDeInfo();
            getMemberInfo();
        } else {
            // A cached total of 120 renders as 累计功德：120.
            tvGongde.setText(new StringBuffer().append("累计功德：").append(UserDataCacheManager.getInstance().getTotalGongDe()).toString());
        }
    }

    private void getUserGongDeInfo() {
        //显示加载
        showLoadDialog();
        // hideLoadDialog is called in both the success and the error consumer, so the dialog
        // closes either way.
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance().getUserGongDeInfo()
                .subscribe(new Consumer<UserGongDeInfo>() {
                    @Override
                    public void accept(UserGongDeInfo userGongDeInfo) throws Exception {
                        hideLoadDialog();
                        // Server values can only raise the cached counts, never lower them. For
                        // example, a local total of 500 with a server total of 450 keeps 500,
                        // while a server total of 600 sets 600. The value is turned into an int
                        // through its decimal string.
                        if (userGongDeInfo.totalGongde > UserDataCacheManager.getInstance().getTotalGongDe()) {
                            UserDataCacheManager.getInstance().setTotalGongde(Integer.parseInt(String.valueOf(userGongDeInfo.totalGongde)));
                        }
                        if (userGongDeInfo.todayGongde > UserDataCacheManager.getInstance().getTodayGongDe()) {
                            UserDataCacheManager.getInstance().setTodayGongde(Integer.parseInt(String.valueOf(userGongDeInfo.todayGongde)));
                        }
                        // MApp keeps the server's snapshot as it arrived, even when the cache is
                        // higher. onResume uses it both as the gate for uploads and as the
                        // baseline for today's count.
                        MApp.getInstance().setUserGongDeInfo(userGongDeInfo);
                        showView(userGongDeInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // APIException carries the server's message in its message field; any
                        // other failure shows the throwable's own message.
                        if (throwable instanceof MYRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((MYRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }

                }));
    }

    /**
     * 展示页面数据
     */
    private void showView(UserGongDeInfo info) {

        // The avatar is requested only with a login and a non-empty URL; otherwise headImg keeps
        // its current image. While loading and on failure, the default head icon is shown.
        if (UserDataCacheManager.getInstance().isLogin() && !TextUtils.isEmpty(UserDataCacheManager.getInstance().getUserInfo().avatarUrl)) {
            CommonImageLoader.getInstance().load(UserDataCacheManager.getInstance().getUserInfo().avatarUrl)
                    .error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head)
                    .into(headImg);
        }

        // A null info skips the name and total updates; the avatar step above still runs.
        if (info != null) {
            // The nickname replaces the label only when it is non-empty.
            if(UserDataCacheManager.getInstance().isLogin() && !TextUtils.isEmpty(UserDataCacheManager.getInstance().getUserInfo().nickname)){
                tvName.setText(UserDataCacheManager.getInstance().getUserInfo().nickname);
            }
            // This shows the local cached total, which the fetch above only ever raises to the
            // server's.
            tvGongde.setText(new StringBuffer().append("累计功德：").append(UserDataCacheManager.getInstance().getTotalGongDe()).toString());
        }
    }

    /**
     * Every id listed here routes to this one handler. The switch has no default, so an id added
     * here without a matching case does nothing when tapped.
     */
    @OnClick({R.id.frag_index_tvName, R.id.frag_index_tvGongde, R.id.frag_index_iv_headImg, R.id.frag_index_rl_rangking,
            R.id.frag_index_rl_reward, R.id.frag_index_iv_feedback, R.id.frag_index_iv_haoping,
            R.id.frag_index_rl_muyu, R.id.frag_index_rl_bowl, R.id.frag_index_rl_xiang, R.id.frag_index_rl_nianZhu,
            R.id.frag_index_jizhang,R.id.frag_index_songzhufu, R.id.frag_index_shixiang, R.id.frag_index_iv_about,
            R.id.frag_index_toupiao, R.id.frag_index_music, R.id.frag_index_iv_zfbred, R.id.frag_index_yundong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The avatar, name and merit label fall through to one case. When
            // CommonBizUtils.isLogin returns false, the handler returns without opening the
            // settings screen.
            case R.id.frag_index_iv_headImg:
            case R.id.frag_index_tvName:
            case R.id.frag_index_tvGongde:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                UserSetActivity.startActivity(mContext);
                break;
            // The ranking and about screens open with no login or member check.
            case R.id.frag_index_rl_rangking:
                GongDeRankingActivity.startActivity(mContext);
                break;
            case R.id.frag_index_rl_reward:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                MemberActivity.startAct(mContext);
                break;
            case R.id.frag_index_iv_feedback:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                FeedbackActivity.startActivity(mContext);
                break;
            case R.id.frag_index_iv_about:
                AboutActivity.startActivity(mContext);
                break;
            case R.id.frag_index_rl_muyu:
                // When showMemberTip returns true, the handler returns and the screen is not
                // opened; the bowl, incense and bead cases below use the same gate.
                if (CommonBizUtils.showMemberTip(mContext)) return;
                MuYuActivity.startActivity(mContext);
                break;
            case R.id.frag_index_rl_bowl:
                if (CommonBizUtils.showMemberTip(mContext)) return;
                BowlActivity.startActivity(mContext);
                break;
            case R.id.frag_index_rl_xiang:
                if (CommonBizUtils.showMemberTip(mContext)) return;
                XiangActivity.startActivity(mContext);
                break;
            case R.id.frag_index_rl_nianZhu:
                if (CommonBizUtils.showMemberTip(mContext)) return;
                NianZhuActivity.startActivity(mContext);
                break;
            case R.id.frag_index_jizhang:
                // The install check uses MApp's shared IWXAPI, while the launch builds a fresh
                // IWXAPI for the app id. userName picks the mini program, the empty path requests
                // no specific page, and the release type targets the published build.
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINIPROGRAM_ID_JIZHANG";
                req.path = "";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
                break;
            // Same launch sequence as the frag_index_jizhang case; only userName differs.
            case R.id.frag_index_yundong:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api2 = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req2 = new WXLaunchMiniProgram.Req();
                req2.userName = "YOUR_MINIPROGRAM_ID_YUNDONG";
                req2.path = "";
                req2.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api2.sendReq(req2);
                break;
            // Same launch sequence again, with its own userName.
            case R.id.frag_index_songzhufu:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api3 = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req3 = new WXLaunchMiniProgram.Req();
                req3.userName = "YOUR_MINIPROGRAM_ID_SONGZHUFU";
                req3.path = "";
                req3.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api3.sendReq(req3);
                break;
            // Same launch sequence again, with its own userName.
            case R.id.frag_index_shixiang:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;

                }
                IWXAPI api4 = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req4 = new WXLaunchMiniProgram.Req();
                req4.userName = "YOUR_MINIPROGRAM_ID_SHIXIANG";
                req4.path = "";
                req4.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api4.sendReq(req4);
                break;
            // Same launch sequence again, with its own userName.
            case R.id.frag_index_toupiao:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api5 = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req5 = new WXLaunchMiniProgram.Req();
                req5.userName = "YOUR_MINIPROGRAM_ID_TOUPIAO";
                req5.path = "";
                req5.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api5.sendReq(req5);
                break;
            // Same launch sequence again; this is the last of the six mini program cases.
            case R.id.frag_index_music:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api6 = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req6 = new WXLaunchMiniProgram.Req();
                req6.userName = "YOUR_MINIPROGRAM_ID_MUSIC";
                req6.path = "";
                req6.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api6.sendReq(req6);
                break;
            case R.id.frag_index_iv_haoping:
                // The market URI carries this app's own package name. If no installed app handles
                // it, ActivityNotFoundException is caught and only logged, so the tap shows
                // nothing.
                final Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.frag_index_iv_zfbred:
                // The exit callback is empty, and the dialog is shown as an XPopup custom popup.
                final ZFBRedDialogView dialog = new ZFBRedDialogView(mContext);
                dialog.setOnClickListener(new ZFBRedDialogView.ClickListener() {
                    @Override
                    public void exit() {

                    }
                });
                new XPopup.Builder(mContext)
                        .asCustom(dialog)
                        .show();
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // This runs only after the view is initialized and while the fragment is visible. The mini
        // program row is re-evaluated on every pass, but data loads only on the first pass because
        // isLoad is set true afterwards.
        if (isInit && isVisible) {
            if (MApp.getInstance().isCanAd(false) && MApp.getInstance().getWxapi().isWXAppInstalled()) {
                llMinapp.setVisibility(View.VISIBLE);
            } else {
                llMinapp.setVisibility(View.GONE);
            }
            if (!isLoad) {
                loadData();
            }
            isLoad = true;
        }
    }

    /**
     * Unlike the merit fetch, this shows no loading dialog and ignores errors without a message.
     */
    private void getMemberInfo() {
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance()
                .getMemberInfo()
                .subscribe(new Consumer<UserMemberInfo>() {
                    @Override
                    public void accept(UserMemberInfo info) throws Exception {
                        // Comparing from the literal side means a null memberTag matches nothing.
                        // Only these five tags show a crown; any other tag, or an error, leaves
                        // ivHuangGuan as it was and never hides it.
                        if ("打赏会员".equals(info.memberTag)) {
                            ivHuangGuan.setVisibility(View.VISIBLE);
                            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_dashang);
                        } else if ("体验会员".equals(info.memberTag)) {
                            ivHuangGuan.setVisibility(View.VISIBLE);
                            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_tiyan);
                        } else if ("月费会员".equals(info.memberTag)) {
                            ivHuangGuan.setVisibility(View.VISIBLE);
                            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_yue);
                        } else if ("年费会员".equals(info.memberTag)) {
                            ivHuangGuan.setVisibility(View.VISIBLE);
                            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_nian);
                        } else if ("永久会员".equals(info.memberTag)) {
                            ivHuangGuan.setVisibility(View.VISIBLE);
                            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_yongjiu);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData.
        RxBus.get().unregister(this);
    }

    /**
     * Only delegates; pausing triggers no upload.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In this file, MApp's snapshot is set only after a successful fetch or update, so
        // logged-out users and failed first fetches skip the check.
        if (MApp.getInstance().getUserGongDeInfo() != null) {
            updateUserGongDeInfo();
        }
    }


    private void updateUserGongDeInfo() {
        // 今日功德变化不足30时只刷新本地显示，不上报
        if (Math.abs(MApp.getInstance().getUserGongDeInfo().todayGongde - UserDataCacheManager.getInstance().getTodayGongDe()) < 30) {
            tvGongde.setText(new StringBuffer().append("累计功德：").append(UserDataCacheManager.getInstance().getTotalGongDe()).toString());
            return;
        }
        // The upload sends the local cached counts, not the snapshot, so the server receives
        // whatever the cache has accumulated.
        UpdateUserGongDeRequest request = new UpdateUserGongDeRequest();
        request.todayGongde = UserDataCacheManager.getInstance().getTodayGongDe();
        request.totalGongde = UserDataCacheManager.getInstance().getTotalGongDe();
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance().updateUserGongDeInfo(request)
                .subscribe(new Consumer<UserGongDeInfo>() {
                    @Override
                    public void accept(UserGongDeInfo userGongDeInfo) throws Exception {
                        // On success the response becomes the new snapshot, which resets the
                        // baseline; the next upload waits for another change of 30. Unlike the
                        // fetch, the cache is not raised from this response, and showView displays
                        // the cached total.
                        MApp.getInstance().setUserGongDeInfo(userGongDeInfo);
                        showView(userGongDeInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the snapshot stays unchanged, so the next resume tries again
                        // while the difference is still at least 30.
                        if (throwable instanceof MYRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((MYRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }

                }));
    }
}
