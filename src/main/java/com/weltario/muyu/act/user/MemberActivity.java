/*
 * Runs the tipping screen: a grid of six fixed amounts, a choice of two payment channels, and a
 * ranking of past tips. Tapping an amount asks the server to create a reward record for that
 * amount and channel. The returned order then goes to the Alipay SDK on a worker thread or to the
 * WeChat API. A success result from either starts a five-second delay, after which the record is
 * fetched again; if that call succeeds, the reward flag is stored and the ranking reloads. RxBus
 * registration in initView and unregistration in onDestroy bound the WeChat callback.
 */
package com.weltario.muyu.act.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.weltario.lib.act.BaseActivity;
import com.weltario.lib.utils.JsonUtils;
import com.weltario.lib.utils.ToastUtil;
import com.weltario.muyu.MApp;
import com.weltario.muyu.R;
import com.weltario.muyu.adpt.RewardConfigRvAdapter;
import com.weltario.muyu.adpt.RewardRankingRvAdapter;
import com.weltario.muyu.bean.WxPayRewardinfo;
import com.weltario.muyu.bean.reward.RewardConfignfo;
import com.weltario.muyu.bean.reward.RewardRankingInfo;
import com.weltario.muyu.bean.reward.Rewardinfo;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;
import com.weltario.muyu.http.resp.PayResult;
import com.weltario.muyu.utils.AdCommonBizUtils;
import com.weltario.muyu.utils.CommonBizUtils;
import com.weltario.muyu.view.view.CustomerToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/*
打赏会员
 */
public class MemberActivity extends BaseActivity {

    @BindView(R.id.act_member_rv_config)
    RecyclerView rvConfig;
    @BindView(R.id.act_member_rv_ranking)
    RecyclerView rvRanking;

    //充值通道
    @BindView(R.id.act_member_action_llBao)
    LinearLayout llActionBao;
    @BindView(R.id.act_member_action_wx)
    LinearLayout llActionWx;

    /**
     * Holds the amount cells shown in rvConfig; it is filled once in initView and not changed
     * after that.
     */
    private final List<RewardConfignfo> rewardConfignfos = new ArrayList<>();
    private RewardRankingRvAdapter rewardRankingRvAdapter;

    /**
     * The what code that tags the Alipay result message for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    // 1 支付宝，2 微信
    private int payType = 1;

    /**
     * The record created most recently; payCheckResult reads its id. It stays null until a record
     * is created, and in that case the check only hides the dialog.
     */
    private Rewardinfo rewardinfo;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, MemberActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registering lets onWxCallBack receive WX_PAY_CALLBACK events; onDestroy undoes it.
        RxBus.get().register(this);
        // Alipay starts highlighted to match payType starting at 1.
        llActionBao.setSelected(true);

        // Three columns, so the six amounts fill two rows.
        rvConfig.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        rewardConfignfos.add(new RewardConfignfo(5));
        rewardConfignfos.add(new RewardConfignfo(10));
        rewardConfignfos.add(new RewardConfignfo(20));
        rewardConfignfos.add(new RewardConfignfo(50));
        rewardConfignfos.add(new RewardConfignfo(100));
        rewardConfignfos.add(new RewardConfignfo(200));
        RewardConfigRvAdapter rewardConfigRvAdapter = new RewardConfigRvAdapter(mContext, rewardConfignfos);
        rewardConfigRvAdapter.setonItemClickListener(new RewardConfigRvAdapter.OnItemClickListener<RewardConfignfo>() {
            @Override
            public void onItemClick(RewardConfignfo bean, int position) {
                // Passes the channel chosen at tap time. For example, after choosing WeChat,
                // tapping the 20 cell creates a record for 20.0 with payType 2.
                createRewardRecord(Double.valueOf(bean.money), payType);
            }
        });
        rvConfig.setAdapter(rewardConfigRvAdapter);

        rvRanking.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rewardRankingRvAdapter = new RewardRankingRvAdapter(mContext);
        rvRanking.setAdapter(rewardRankingRvAdapter);
    }

    @Override
    protected void initData() {
        getRewardRankingList();
    }

    //打赏榜
    private void getRewardRankingList() {
        // Errors are swallowed, so a failed load leaves the ranking list unchanged.
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance().getRewardRankingList()
                .subscribe(new Consumer<ArrayList<RewardRankingInfo>>() {
                    @Override
                    public void accept(ArrayList<RewardRankingInfo> rewardRankingInfos) throws Exception {
                        rewardRankingRvAdapter.setChangedData(rewardRankingInfos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    //创建打赏记录
    private void createRewardRecord(Double money, Integer payType) {
        // Stops here, before any dialog or request, when CommonBizUtils.isLogin returns false.
        if (!CommonBizUtils.isLogin(mContext)) return;
        showLoadDialog();
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance().createRewardRecord(money, payType)
                .subscribe(new Consumer<Rewardinfo>() {
                    @Override
                    public void accept(Rewardinfo rewardinfo) throws Exception {
                        hideLoadDialog();
                        MemberActivity.this.rewardinfo = rewardinfo;
                        // This payType is the method's parameter, captured when the record was
                        // requested, not the field. So switching channels while the request runs
                        // does not change which SDK opens.
                        if (payType == 1) {
                            //支付宝
                            payZFB(rewardinfo);
                        } else {
                            //微信
                            payWx(rewardinfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed create only hides the dialog; no message is shown.
                        hideLoadDialog();
                    }
                }));
    }

    // 支付校验
    private void payCheckResult() {
        // With no record there is nothing to check, but the dialog from startPayCheck still has to
        // be hidden.
        if (rewardinfo == null) {
            hideLoadDialog();
            return;
        }
        // Finds the record by its id. Any successful response is treated as a confirmed payment,
        // whatever the returned record holds; a failed call only hides the dialog.
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance().getRewardRecordDetail(String.valueOf(rewardinfo.id), payType)
                .subscribe(new Consumer<Rewardinfo>() {
                    @Override
                    public void accept(Rewardinfo rewardinfo) throws Exception {
                        hideLoadDialog();
                        ToastUtil.showMidleToast("感谢您的支持与鼓励!");
                        // Stores that the user has tipped, then reloads the ranking so the new tip
                        // can appear.
                        UserDataCacheManager.getInstance().setReward(true);
                        getRewardRankingList();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                    }
                }));
    }

    private void startPayCheck() {
        showLoadDialog("结果检测...");
        // The check runs once, 5 * 1000 = 5000 ms after a payment success. It is observed on the
        // main thread because payCheckResult works with dialogs and toasts.
        mSubscriptions.add(Observable.timer(5 * 1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        payCheckResult();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    public void payWx(Rewardinfo rewardinfo) {
        // wxpayinfo is a JSON string that is parsed into WxPayRewardinfo; if it is empty, an error
        // toast shows and nothing is sent.
        if (!TextUtils.isEmpty(rewardinfo.wxpayinfo)) {
            WxPayRewardinfo wxPayInfo = JsonUtils.gsonToBean(rewardinfo.wxpayinfo, WxPayRewardinfo.class);
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = wxPayInfo.partnerId;
            request.prepayId = wxPayInfo.prepayId;
            request.packageValue = wxPayInfo.packageVal;
            request.nonceStr = wxPayInfo.nonceStr;
            request.timeStamp = wxPayInfo.timestamp;
            request.sign = wxPayInfo.sign;
            // sendReq only opens WeChat and returns nothing about the payment; onWxCallBack
            // handles the WX_PAY_CALLBACK events.
            MApp.getInstance().getWxapi().sendReq(request);
        } else {
            ToastUtil.showMidleToast("订单信息有误");
        }
    }

    @Subscribe(tags = {@Tag("WX_PAY_CALLBACK")}, thread = EventThread.MAIN_THREAD)
    public void onWxCallBack(BaseResp bean) {
        if (bean != null) {
            // 0 starts the delayed check, -2 and -4 show the cancel and refusal toasts, and any
            // other code is ignored with no message.
            switch (bean.errCode) {
                case 0:
                    startPayCheck();
                    break;
                case -2:
                    CustomerToast.showToast(mContext, "支付被取消", false);
                    break;
                case -4:
                    CustomerToast.showToast(mContext, "支付被拒绝", false);
                    break;
            }
        }
    }

    // 支付结果参数
    private final Handler mHandler = new Handler() {
        // Runs on the Looper of the thread that built the activity, so the dialog and toast calls
        // here happen on the main thread.
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                hideLoadDialog();
                // resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    // Only the Alipay path reports these two uploads; the WeChat path in
                    // onWxCallBack goes straight to startPayCheck.
                    AdCommonBizUtils.uploadRegister(mSubscriptions);
                    AdCommonBizUtils.uploadPay(mSubscriptions);
                    startPayCheck();
                } else {
                    ToastUtil.showMidleToast("订单支付失败");
                }
            }
        }
    };

    public void payZFB(Rewardinfo rewardinfo) {
        if (!TextUtils.isEmpty(rewardinfo.payinfo)) {
            // This dialog stays up until mHandler receives the result and hides it.
            showLoadDialog();
            final String orderInfo = rewardinfo.payinfo;   // 订单信息
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(MemberActivity.this);
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread; passing
                    // true asks the SDK to show its own loading view.
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // The result map goes back through mHandler so it is handled on the main
                    // thread.
                    mHandler.sendMessage(msg);
                }
            };
            new Thread(payRunnable).start();
        } else {
            ToastUtil.showMidleToast("订单信息有误");
        }
    }

    @OnClick({R.id.act_member_ivBack, R.id.act_member_action_llBao, R.id.act_member_action_wx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_member_ivBack:
                finish();
                break;
            //支付宝
            case R.id.act_member_action_llBao:
                // Choosing a channel only sets payType and the highlight; nothing is requested
                // until an amount is tapped.
                this.payType = 1;
                llActionBao.setSelected(true);
                llActionWx.setSelected(false);
                break;
            //微信
            case R.id.act_member_action_wx:
                this.payType = 2;
                llActionBao.setSelected(false);
                llActionWx.setSelected(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops RxBus from delivering WeChat callbacks to a destroyed screen.
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_member;
    }
}
