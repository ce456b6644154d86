/*
 * Only passes a fixed message to DoubleTipsDialogView; everything else is inherited.
 */
package com.weltario.muyu.view.dialog;

import android.content.Context;

/**
 * 未勾选用户协议时支付前的提示，确定即同意并继续支付
 */
public class TipsMemberDialogView extends DoubleTipsDialogView {

    public TipsMemberDialogView(Context context) {
        super(context, "请先阅读并同意《用户协议》");
    }
}
