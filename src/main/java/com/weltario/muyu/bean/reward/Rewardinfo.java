/*
 * Holds one order record with an amount, status, pay type, user id, order number and payment
 * payload strings; no field carries a key annotation.
 */
package com.weltario.muyu.bean.reward;

import java.io.Serializable;

public class Rewardinfo implements Serializable {
    public String des;
    public Long id;
    public Double money;
    public Integer status;
    public Integer payType;
    public Long userId;
    //订单号
    public String orderNumber;
    //支付信息
    public String payinfo;

    //微信支付信息
    public String wxpayinfo;
    public String title;
}
