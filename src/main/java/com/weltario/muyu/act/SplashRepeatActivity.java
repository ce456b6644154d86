/*
 * Shows a full-screen splash ad before the rest of the app, trying three ad sources one after
 * another. initData starts the flow. Each ad check (isCanAd) either leads to a CSJ splash load
 * through AdSplashManager or closes the page at once. A CSJ load or render failure falls back to
 * the Ks splash. A Ks load error, or a missing Ks load manager, falls back to the GDT SplashAD.
 * Every ending path (ad closed, skipped, finished, or no GDT ad) calls goToMainActivity, which
 * only finishes this activity, so the screen beneath it is whatever started it.
 */
package com.weltario.muyu.act;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.SplashAdExtraData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.weltario.lib.act.BaseActivity;
import com.weltario.muyu.MApp;
import com.weltario.muyu.R;
import com.weltario.muyu.config.AdUtils;
import com.weltario.muyu.config.UIUtils;
import com.weltario.muyu.config.manager.AdSplashManager;
import com.weltario.muyu.utils.FStatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class SplashRepeatActivity extends BaseActivity {
    private static final String TAG = "SplashTwoActivity";
    @BindView(R.id.activity_two_splash_container_csj)
    FrameLayout mSplashContainer;// 开屏广告容器
    private AdSplashManager mAdSplashManager;
    @BindView(R.id.activity_csj_splash_pb_step)
    ZzHorizontalProgressBar pbStep;
    private final boolean mForceLoadBottom = true;   // 强制加载底部
    /**
     * Disposables released in onDestroy; anything added here must not already be disposed
     * elsewhere, or it is simply skipped there.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    @Override
    protected void initData() {
        // The only entry into the ad chain, so nothing loads unless the base activity calls
        // initData.
        loadAdWithCallback();//开始加载－－>
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 引导界面图片延伸到状态栏空间
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_splash;
    }
    /**
     * Shows 2 of 10 on the bar as a fixed step, not real load progress; if the bar is not attached
     * to a window yet, the call leaves it unchanged.
     */
    private void showpbStep(){
        if (pbStep == null) return;
        if (pbStep.isAttachedToWindow()) {
            pbStep.setMax(10);
            pbStep.setProgress(2);
        }
    }
    private void loadAdWithCallback() {
        showpbStep();
        // isCanAd(true) decides whether any ad is tried; false ends the splash with no network
        // request.
        if (MApp.getInstance().isCanAd(true)) {//可以展示广告
            delayLoadAd();// 展示广告
        } else {
            goToMainActivity();// 直接关闭开屏页
        }
    }
    private void loadSplashAdGroMore() {
        //加载自定义SplashAd
        mAdSplashManager = new AdSplashManager(this, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
            }
            @Override
            public void onSplashLoadFail(CSJAdError adError) {
                // A CSJ load failure hands off to the Ks source instead of closing, so the user
                // still sees an ad if another source fills.
                requestSplashScreenKSAdOne();// 加载快手广告
            }
            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                View splashView = splashAd.getSplashView();
                // A View can have only one parent, so it is detached from any earlier parent
                // before being added; otherwise addView would throw IllegalStateException.
                UIUtils.removeFromParent(splashView);
                // Clearing the container first makes sure the CSJ view is the only child shown.
                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                mSplashContainer.addView(splashView);
            }
            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError adError) {
                // A render failure is treated the same as a load failure and falls back to Ks.
                requestSplashScreenKSAdOne();// 加载快手广告
            }
        }, new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd splashAd) {
            }

            @Override
            public void onSplashAdClick(CSJSplashAd splashAd) {
            }

            @Override
            public void onSplashAdClose(CSJSplashAd splashAd, int closeType) {
                // Any close type ends the splash; closeType is not checked.
                goToMainActivity();// 广告关闭后退出开屏页
            }
        });
        mAdSplashManager.loadSplashAd("YOUR_CSJ_SPLASH_CODE_ID");
    }

    private void goToMainActivity() {
       // Only finishes this activity; no next screen is started here, so the caller's screen shows
       // again.
       finish();
    }

    /**
     * 加载广告
     */
    private void delayLoadAd() {
        // 再次检查是否可以展示广告
        // isCanAd(true) is checked a second time right before loading. A false result closes the
        // page without any request.
        if (MApp.getInstance().isCanAd(true)) {
            loadSplashAdGroMore();//加载广告
        } else {
            goToMainActivity();
        }
    }
    /**
     * 请求快手开屏广告
     */
    public void requestSplashScreenKSAdOne() {
        // The extra data turns the shake interaction off, but it is built and then not passed into
        // the scene or the load call below.
        SplashAdExtraData splashAdExtraData = new SplashAdExtraData();
        splashAdExtraData.setDisableShakeStatus(true);// 关闭摇一摇
        KsScene ksScene = new KsScene.Builder(11812000105L)
                .build();
        // Without a Ks load manager, Ks is skipped and GDT is tried directly.
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(ksScene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    //拉取广告失败
                    Log.e(TAG, "load feed ks ad error : " + code + ", " + msg);
                    // A Ks load error moves on to GDT, the last source; GDT's own failure closes
                    // the page.
                    requestSplashScreenGDTAdTwo();
                }
                @Override
                public void onRequestResult(int adNumber) {
                    // Logs only the fill count; the ad itself arrives through
                    // onSplashScreenAdLoad.
                    Log.e(TAG, "load feed ks ad error :" + "开屏⼴告⼴告请求填充 " + adNumber);
                }
                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                    View view = splashScreenAd.getView(mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override// 广告展示时的回调
                        public void onAdShowStart() {
                        }

                        @Override  // 广告展示失败的回调
                        public void onAdShowError(int code, String extra) {
                            // A Ks show error still starts a GDT request; the GDT path clears the
                            // container before it shows.
                            requestSplashScreenGDTAdTwo();
                        }

                        @Override  // 广告展示结束的回调
                        public void onAdShowEnd() {
                            // Both a natural end and a skip leave the splash, so either way the
                            // user reaches the app.
                            goToMainActivity();
                        }

                        @Override  // 广告被点击时的回调
                        public void onAdClicked() {
                            // Clicks are passed to AdUtils.openAd2; the splash stays open until
                            // the ad ends or is skipped.
                            AdUtils.openAd2();
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {
                        }

                        @Override
                        public void onSkippedAd() {
                            goToMainActivity();
                        }
                    });
                    //把SplashView 添加到ViewGroup中
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(layoutParams);
                    mSplashContainer.addView(view);
                }
            });
        } else {
            requestSplashScreenGDTAdTwo();
        }
    }

   /*** 生命周期*/
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each live Disposable is disposed, then the list is emptied so no reference outlives the
        // activity.
        if (mSubscriptions != null) {
            for (Disposable sub : mSubscriptions) {
                if (sub != null && !sub.isDisposed()) {
                    sub.dispose();
                }
            }
            mSubscriptions.clear();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so Back cannot leave the splash; only the ad callbacks
        // close it.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    public void requestSplashScreenGDTAdTwo() {
        // The last link in the chain: failure here (onNoAD) closes the splash instead of trying
        // another source.
        SplashAD splashAD = new SplashAD(mContext, "YOUR_GDT_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADDismissed() {
                goToMainActivity();// 退出开屏页
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.d(TAG, "全屏视频⼴告请求失败" + adError.getErrorCode() + adError.getErrorMsg());
                // No GDT ad ends the splash, so a page with no fill at all still closes rather
                // than hanging.
                goToMainActivity();// 退出开屏页
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADTick(long l) {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADLoaded(long l) {
            }
        }, 0);
        // Removes any CSJ or Ks view left in the shared container before GDT draws into it.
        mSplashContainer.removeAllViews();
        splashAD.showAd(mSplashContainer);
    }


    private String getToken() {
        return null;
    }
}
