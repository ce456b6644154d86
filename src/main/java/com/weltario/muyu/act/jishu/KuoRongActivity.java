/*
 * Lets a logged-in user buy more counting capacity. It shows the account's current totals, offers
 * three fixed-price packages in a two-column grid, and pays for the chosen one through Alipay or
 * WeChat. A tile tap asks the server to create a reward record, once the agreement box is ticked
 * directly or through a tip dialog, and hands that record's payment info to the selected SDK.
 * Alipay results return through mHandler and WeChat results through the RxBus tag WX_PAY_CALLBACK;
 * on success both wait five seconds, query the record and reload the totals. The rewardinfo and
 * payType fields are shared by these steps, so the check always uses the latest record and the
 * currently selected channel.
 */
package com.weltario.muyu.act.jishu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.weltario.lib.act.BaseActivity;
import com.weltario.lib.utils.JsonUtils;
import com.weltario.lib.utils.ToastUtil;
import com.weltario.muyu.MApp;
import com.weltario.muyu.R;
import com.weltario.muyu.act.user.WebYXActivity;
import com.weltario.muyu.adpt.MemberConfigRvAdapter;
import com.weltario.muyu.bean.WxPayRewardinfo;
import com.weltario.muyu.bean.jishu.JiShuCommon;
import com.weltario.muyu.bean.reward.MemberConfignfo;
import com.weltario.muyu.bean.reward.Rewardinfo;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;
import com.weltario.muyu.http.resp.PayResult;
import com.weltario.muyu.utils.AdCommonBizUtils;
import com.weltario.muyu.utils.CommonBizUtils;
import com.weltario.muyu.utils.DividerUtil;
import com.weltario.muyu.utils.FStatusBarUtil;
import com.weltario.muyu.view.dialog.TipsMemberDialogView;
import com.weltario.muyu.view.recy.DividerDecoration;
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
扩容
 */
public class KuoRongActivity extends BaseActivity {

    /**
     * Grid of the purchasable packages, filled and given its adapter in initView.
     */
    @BindView(R.id.act_kuo_rong_config)
    RecyclerView recyclerViewConfig;

    /**
     * These three labels are written only by getUserJiShuInfo, from the userId, nameMaxNumber and
     * curNameNumber of the fetched record.
     */
    @BindView(R.id.act_kuo_rong_tvId)
    TextView tvId;
    @BindView(R.id.act_kuo_rong_tvTotalNumber)
    TextView tvTotalNumber;
    @BindView(R.id.act_kuo_rong_tvUseNumber)
    TextView tvUseNumber;

    /**
     * A package tap orders at once only when this box is checked; otherwise the tip dialog must be
     * confirmed first, and confirming also checks it.
     */
    @BindView(R.id.act_kuo_rong_cb_agree)
    CheckBox checkBox;

    //充值通道
    @BindView(R.id.act_kuo_rong_action_llBao)
    LinearLayout llActionBao;
    /**
     * Only one of the two channel rows is selected at a time; onClick toggles both rows and sets
     * payType to match.
     */
    @BindView(R.id.act_kuo_rong_action_wx)
    LinearLayout llActionWx;

    /**
     * Last counting record fetched from the server, replaced on each successful fetch.
     */
    private JiShuCommon jiShuCommon;

    private MemberConfigRvAdapter memberConfigRvAdapter;
    /**
     * Backing list handed to memberConfigRvAdapter, filled with the three packages before the
     * adapter is built.
     */
    private final List<MemberConfignfo> memberConfignfos = new ArrayList<>();

    /**
     * Message what code that routes Alipay results from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Selected channel: 1 is Alipay and 2 is WeChat; it starts at 1 to match llActionBao being
     * selected in initView, and it is read both when ordering and in payCheckResult.
     */
    private int payType = 1;

    /**
     * Record created by the most recent createRewardRecord; payCheckResult looks it up by id, and
     * while it is null the check only hides the loader.
     */
    private Rewardinfo rewardinfo;

    public static void startAct(Context context){
        context.startActivity(new Intent(context, KuoRongActivity.class));
    }

    @Override
    protected void initData() {
        // Totals are fetched only for a logged-in user; otherwise the three labels stay as the
        // layout sets them.
        if (UserDataCacheManager.getInstance().isLogin()){
            getUserJiShuInfo();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        // Subscribes onWxCallBack to the RxBus; onDestroy undoes this.
        RxBus.get().register(this);
        llActionBao.setSelected(true);

        // Two columns, so the three packages show as two tiles on the first row and one on the
        // second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,2,RecyclerView.VERTICAL,false);
        recyclerViewConfig.setLayoutManager(gridLayoutManager);
        // The divider colour is transparent, so it only adds dp_8 of spacing between tiles.
        DividerDecoration dividerDecoration =  DividerUtil.linnerDivider(this,R.dimen.dp_8,R.color.transparent);
        recyclerViewConfig.addItemDecoration(dividerDecoration);
        // 10.00	1个	原价￥15
        //40.00	5个	原价￥60
        //50.00	10个	原价￥130
        memberConfignfos.add(new MemberConfignfo("1个","原价￥15",10.00));
        memberConfignfos.add(new MemberConfignfo("5个","原价￥60",40.00));
        memberConfignfos.add(new MemberConfignfo("10个","原价￥130",50.00));
        memberConfigRvAdapter = new MemberConfigRvAdapter(mContext,memberConfignfos);
        memberConfigRvAdapter.setonItemClickListener(new MemberConfigRvAdapter.OnItemClickListener<MemberConfignfo>() {
            @Override
            public void onItemClick(MemberConfignfo bean, int postion) {
                // Without agreement the order waits for the tip dialog: confirming ticks the box
                // and orders with the payType field as it is at that moment, while cancelling does
                // nothing.
                if (!checkBox.isChecked()){
                    TipsMemberDialogView tipsMemberDialogView = new TipsMemberDialogView(mContext);
                    tipsMemberDialogView.setOnClickSubmitListener(new TipsMemberDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            checkBox.setChecked(true);
                            createRewardRecord(bean.money,payType);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new XPopup.Builder(mContext)
                            .asCustom(tipsMemberDialogView)
                            .show();
                }else {
                    // Example: with WeChat selected, tapping the 5-unit tile calls
                    // createRewardRecord(40.00, 2).
                    createRewardRecord(bean.money,payType);
                }
            }
        });
        recyclerViewConfig.setAdapter(memberConfigRvAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the account's counting record, writes the id, total and used counts into the labels,
     * and broadcasts the record under USER_JISHU_TYPE_KUORONG to other subscribers. It runs at
     * start and again after each payment check; a failure only hides the loader.
     */
    private void getUserJiShuInfo(){
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance().getUserJiShuInfo()
                .subscribe(new Consumer<JiShuCommon>() {
                    @Override
                    public void accept(JiShuCommon jiShuCommon) throws Exception {
                        KuoRongActivity.this.jiShuCommon =  jiShuCommon;

                        tvId.setText(new StringBuffer().append("账户id：")
                                .append(KuoRongActivity.this.jiShuCommon.userId));

                        tvTotalNumber.setText(new StringBuffer().append("计数可用总量：")
                                .append(KuoRongActivity.this.jiShuCommon.nameMaxNumber));

                        tvUseNumber.setText(new StringBuffer().append("计数已使用量：")
                                .append(KuoRongActivity.this.jiShuCommon.curNameNumber));
                        RxBus.get().post("USER_JISHU_TYPE_KUORONG",jiShuCommon );
                        hideLoadDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                    }
                }));
    }

    //创建打赏记录
    private void createRewardRecord(Double money,Integer payType){
        // Returns without any request when CommonBizUtils reports no login.
        if (!CommonBizUtils.isLogin(mContext)) return;
        showLoadDialog();
        // money and payType here are the parameters, so the channel branch below uses the value
        // chosen when ordering, even if the selection changes while the request is in flight.
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance().createRewardRecordMore(money,payType)
                .subscribe(new Consumer<Rewardinfo>() {
                    @Override
                    public void accept(Rewardinfo rewardinfo) throws Exception {
                        hideLoadDialog();
                        // Stored before paying so the delayed result check can find this record by
                        // id.
                        KuoRongActivity.this.rewardinfo = rewardinfo;
                        if (payType == 1){
                            //支付宝
                            payZFB(rewardinfo);
                        }else {
                            //微信
                            payWx(rewardinfo);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                    }
                }));
    }

    // 支付校验
    private void payCheckResult() {
        // Without a created record there is nothing to verify.
        if(rewardinfo == null){
            hideLoadDialog();
            return;
        }

        // Queries with the record id and the current payType field, not the value the order was
        // created with; a successful response thanks the user and reloads the totals so the new
        // capacity shows.
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance().getRewardRecordDetail(String.valueOf(rewardinfo.id),payType)
                .subscribe(new Consumer<Rewardinfo>() {
                    @Override
                    public void accept(Rewardinfo rewardinfo) throws Exception {
                        hideLoadDialog();
                        ToastUtil.showMidleToast("感谢您的支持与鼓励!");
                        getUserJiShuInfo();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                    }
                }));
    }

    /**
     * Parses the server's WeChat JSON into WxPayRewardinfo and copies its fields into a PayReq,
     * which is sent through the app-wide API object; the outcome arrives later in onWxCallBack. An
     * empty wxpayinfo shows an order-error toast instead.
     */
    public void payWx(Rewardinfo rewardinfo){
        if(!TextUtils.isEmpty(rewardinfo.wxpayinfo)){
            WxPayRewardinfo wxPayInfo = JsonUtils.gsonToBean(rewardinfo.wxpayinfo,WxPayRewardinfo.class) ;
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = wxPayInfo.partnerId;
            request.prepayId= wxPayInfo.prepayId;
            request.packageValue = wxPayInfo.packageVal;
            request.nonceStr= wxPayInfo.nonceStr;
            request.timeStamp= wxPayInfo.timestamp;
            request.sign= wxPayInfo.sign;
            MApp.getInstance().getWxapi().sendReq(request);
        }else {
            ToastUtil.showMidleToast("订单信息有误");
        }
    }

    /**
     * Receives WeChat pay results on the main thread. Code 0 starts a five-second wait followed by
     * payCheckResult, -2 and -4 show the cancelled and refused toasts, and any other code or a
     * null event is ignored.
     */
    @Subscribe(tags = {@Tag("WX_PAY_CALLBACK")}, thread = EventThread.MAIN_THREAD)
    public void onWxCallBack(BaseResp bean) {
        if(bean != null) {
            switch (bean.errCode) {
                case 0:
                    showLoadDialog("结果检测...");
                    // 5 * 1000 ms gives a 5 s delay before the server is queried; the timer joins
                    // mSubscriptions like the activity's other requests.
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
                    break;
                case -2:
                    CustomerToast.showToast(mContext,  "支付被取消", false);
                    break;
                case -4:
                    CustomerToast.showToast(mContext, "支付被拒绝", false);
                    break;

            }
        }
    }

    // 支付结果参数
    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // The no-argument Handler takes the Looper of the thread that builds the activity, so
            // the result posted from the pay thread is handled on the thread that owns the views.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    hideLoadDialog();
                    // On success both ad-tracking uploads run, then the same five-second delayed
                    // check as the WeChat path; any other status only shows a failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showLoadDialog("结果检测...");
                        AdCommonBizUtils.uploadRegister(mSubscriptions);
                        AdCommonBizUtils.uploadPay(mSubscriptions);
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
                    } else {
                        ToastUtil.showMidleToast("订单支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * payV2 blocks until the user finishes in the Alipay screens, so it runs on a new thread and
     * posts its result map to mHandler with SDK_PAY_FLAG. The loader shown here is hidden when
     * mHandler handles that result, and an empty payinfo only shows an order-error toast.
     */
    public void payZFB(Rewardinfo rewardinfo){
        if(!TextUtils.isEmpty(rewardinfo.payinfo)){
            showLoadDialog();
            final String orderInfo = rewardinfo.payinfo;   // 订单信息
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(KuoRongActivity.this);
                    Log.i("msp - o", orderInfo);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }else {
            ToastUtil.showMidleToast("订单信息有误");
        }
    }

    /**
     * Back closes the screen and the agreement link opens a web page. The two channel rows switch
     * payType between 1 and 2 and leave exactly one row selected.
     */
    @OnClick({R.id.act_kuo_rong_ivBack,R.id.act_kuo_rong_action_llBao,R.id.act_kuo_rong_action_wx,R.id.act_kuo_rong_xy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_kuo_rong_xy:
                WebYXActivity.startActivity(mContext, "用户协议","http://www.app-site.example/app/privacy.html");
                break;
            case R.id.act_kuo_rong_ivBack:
                finish();
                break;
//            支付宝
            case R.id.act_kuo_rong_action_llBao:
                this.payType = 1;
                llActionBao.setSelected(true);
                llActionWx.setSelected(false);
                break;
//        微信
            case R.id.act_kuo_rong_action_wx:
                this.payType = 2;
                llActionBao.setSelected(false);
                llActionWx.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so WeChat callbacks stop reaching this activity once
        // it is destroyed.
        RxBus.get().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_kuo_rong;
    }
}
