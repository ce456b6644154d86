package com.weltario.muyu.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.weltario.muyu.bean.customerad.CustomerAd;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/** Reports the app's own ads to the server: a look when one is shown, a click when one is tapped. */
public class CustomerAdUtils {

    public static void lookAd(CustomerAd ad, ArrayList<Disposable> subscriptions) {
        subscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance().lookCustomerAd(ad.id)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Reports the click and opens the ad's link. The report is kept out of subscriptions: the
     * dialog closes on the tap and disposes them, which would cancel the report on its way.
     */
    public static void clickAd(Context context, CustomerAd ad, ArrayList<Disposable> subscriptions) {
        MYEnpcryptionRetrofitWrapper.getInstance().clickCustomerAd(ad.id)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        if (!TextUtils.isEmpty(ad.adPath)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.adPath));
            context.startActivity(intent);
        }
    }
}
