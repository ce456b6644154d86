package com.weltario.muyu.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.weltario.muyu.MApp;
import com.weltario.muyu.common.Constants;

/**
 * WeChat hands its pay result to this screen. The result goes on under WX_PAY_CALLBACK to the
 * screen that asked to pay, and this one closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MApp.getInstance().getWxapi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        RxBus.get().post(Constants.WX_PAY_CALLBACK, resp);
        finish();
    }
}
