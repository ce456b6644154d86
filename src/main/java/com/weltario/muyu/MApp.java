package com.weltario.muyu;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltario.muyu.bean.gongde.UserGongDeInfo;
import com.weltario.muyu.common.UserDataCacheManager;

public class MApp extends Application {
    private static MApp instance;
    private IWXAPI wxapi;
    /** The user's merit as the server last answered it; null until fetched. */
    private UserGongDeInfo userGongDeInfo;

    public static MApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public IWXAPI getWxapi() {
        return wxapi;
    }

    /** Members see no ads; with checkClose, neither while the user has closed ads for a while. */
    public boolean isCanAd(boolean checkClose) {
        if (UserDataCacheManager.getInstance().isReward()) {
            return false;
        }
        return !(checkClose && UserDataCacheManager.getInstance().isCloseAd());
    }

    public UserGongDeInfo getUserGongDeInfo() {
        return userGongDeInfo;
    }

    public void setUserGongDeInfo(UserGongDeInfo userGongDeInfo) {
        this.userGongDeInfo = userGongDeInfo;
    }
}
