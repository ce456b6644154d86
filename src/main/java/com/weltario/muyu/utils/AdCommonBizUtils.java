/*
 * Each method returns at once when its stored flag in UserDataCacheManager is set. Otherwise it
 * subscribes to the matching wrapper report and adds the Disposable to the caller's
 * CompositeDisposable.
 */
package com.weltario.muyu.utils;

import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Reports the register and pay events to the server, each once: the flag is set only after the
 * server has taken the report, so a failed report is tried again next time.
 */
public class AdCommonBizUtils {

    public static void uploadRegister(CompositeDisposable subscriptions) {
        if (UserDataCacheManager.getInstance().isUploadOppoRegister()) {
            return;
        }
        // Disposing subscriptions before the answer arrives cancels the report. Because the flag
        // stays unset, the report is sent again on the next call.
        subscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance().uploadRegister()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        UserDataCacheManager.getInstance().setUploadOppoRegister();
                    }
                }, new Consumer<Throwable>() {
                    // The empty error consumer keeps a failed report from reaching RxJava's global
                    // error handler. The flag stays unset, so a later call retries.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    public static void uploadPay(CompositeDisposable subscriptions) {
        if (UserDataCacheManager.getInstance().isUploadOppoPay()) {
            return;
        }
        subscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance().uploadPay()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        UserDataCacheManager.getInstance().setUploadOppoPay();
                    }
                }, new Consumer<Throwable>() {
                    // Works as for the register report: errors are dropped and the pay flag stays
                    // unset.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }
}
