package com.weltario.muyu.bean;

import java.io.Serializable;

/**
 * The WeChat pay parameters carried as JSON in Rewardinfo.wxpayinfo.
 */
public class WxPayRewardinfo implements Serializable {
    public String partnerId;
    public String prepayId;
    public String packageVal;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
