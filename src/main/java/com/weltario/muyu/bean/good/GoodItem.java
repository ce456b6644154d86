/*
 * Holds one product entry read from JSON by Gson: a title, cover image, discount, short and
 * detailed descriptions, and a set of per-platform link strings kept as separate fields.
 */
package com.weltario.muyu.bean.good;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodItem implements Serializable {

    @SerializedName("id")
    public Long id;
    @SerializedName("title")
    public String title;
    @SerializedName("coverImg")
    public String coverImg;
    @SerializedName("discount")
    public String discount;
    @SerializedName("des")
    public String des;
    @SerializedName("desDetail")
    public String desDetail;
    /**
     * Each link field from here down is an independent string bound to its own key, and any of
     * them may be null when the JSON omits it.
     */
    @SerializedName("wxLiveUri")
    public String wxLiveUri;
    @SerializedName("taobaoLiveUri")
    public String taobaoLiveUri;
    @SerializedName("pingLiveUri")
    public String pingLiveUri;
    @SerializedName("douyinLiveUri")
    public String douyinLiveUri;
    @SerializedName("wxWeb")
    public String wxWeb;
    @SerializedName("taobaoWeb")
    public String taobaoWeb;
    @SerializedName("douyinUri")
    public String douyinUri;
    @SerializedName("pingWxUri")
    public String pingWxUri;
    @SerializedName("pingUri")
    public String pingUri;
    @SerializedName("wxUri")
    public String wxUri;
    @SerializedName("taobaoUri")
    public String taobaoUri;
    @SerializedName("taobaoWxUri")
    public String taobaoWxUri;
    /**
     * Boxed Long, so an absent type is null rather than 0.
     */
    @SerializedName("type")
    public Long type;
}
