package com.weltario.muyu.config;

import com.weltario.muyu.common.UserDataCacheManager;

public class AdUtils {
    /** A splash ad was opened (clicked): no more ads for the next two hours (see MApp.isCanAd). */
    public static void openAd2() {
        UserDataCacheManager.getInstance().setTwoHourCloseAdTime(System.currentTimeMillis());
    }
}
