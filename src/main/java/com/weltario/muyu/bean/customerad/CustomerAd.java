/*
 * Holds one advertisement record that Gson fills from JSON, binding each field to the key in its
 * @SerializedName. The boxed Long fields stay null when their key is missing, while the int fields
 * sort, adposition and type fall back to 0.
 */
package com.weltario.muyu.bean.customerad;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerAd implements Serializable {

    /**
     * Fixing the stream version at 1 lets Java serialization read previously saved objects after
     * compatible field changes.
     */
    public static final long serialVersionUID = 1L;
    @SerializedName("id")
    public Long id;

    //服务端广告 唯一id标识
    @SerializedName("adId")
    public String adId;

    @SerializedName("available")
    public Long available;

    //排序号
    @SerializedName("sort")
    public int sort;

    //标题
    @SerializedName("title")
    public String title;

    //描述
    @SerializedName("des")
    public String des;
    @SerializedName("adImg")
    public String adImg;

    //广告位置
    @SerializedName("adposition")
    public int adposition;


    //点击数量
    @SerializedName("clicknumber")
    public Long clicknumber;

    //查看数量
    @SerializedName("looknumber")
    public Long looknumber;


    @SerializedName("apppackage")
    public String apppackage;

    //点击跳转
    @SerializedName("adPath")
    public String adPath;
    @SerializedName("type")
    public int type;//广告类型

    @SerializedName("adPathSpare")
    public String adPathSpare;
}
