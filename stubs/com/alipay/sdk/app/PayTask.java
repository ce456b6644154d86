// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): no Alipay here, so no order is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Answers as Alipay does when no payment is made: 4000 for an order string without the
     * fields an order carries, otherwise 6001, the payer left without paying. Never 9000.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("result", "");
        if (TextUtils.isEmpty(orderInfo) || !orderInfo.contains("app_id=") || !orderInfo.contains("biz_content=")) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单参数错误");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
