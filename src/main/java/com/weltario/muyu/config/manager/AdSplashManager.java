package com.weltario.muyu.config.manager;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Loads one CSJ splash ad for the code id and passes the SDK's callbacks to the two listeners;
 * the ad's own events (show, click, close) go to the splash ad listener once it has rendered.
 */
public class AdSplashManager {
    /** How long the SDK may take to load the splash ad, in milliseconds. */
    private static final int LOAD_TIMEOUT = 3500;
    private final Activity mActivity;
    private final TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private final CSJSplashAd.SplashAdListener mSplashAdListener;

    public AdSplashManager(Activity activity, TTAdNative.CSJSplashAdListener csjSplashAdListener,
                           CSJSplashAd.SplashAdListener splashAdListener) {
        this.mActivity = activity;
        this.mCSJSplashAdListener = csjSplashAdListener;
        this.mSplashAdListener = splashAdListener;
    }

    public void loadSplashAd(String codeId) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                mCSJSplashAdListener.onSplashLoadSuccess(ad);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                mCSJSplashAdListener.onSplashLoadFail(error);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                ad.setSplashAdListener(mSplashAdListener);
                mCSJSplashAdListener.onSplashRenderSuccess(ad);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                mCSJSplashAdListener.onSplashRenderFail(ad, error);
            }
        }, LOAD_TIMEOUT);
    }
}
