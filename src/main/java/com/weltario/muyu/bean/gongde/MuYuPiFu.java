/*
 * Same four fields and constructor as BowlPiFu: an id and url bound to JSON keys, plus isVip and
 * isSelect flags set through the constructor.
 */
package com.weltario.muyu.bean.gongde;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MuYuPiFu implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("url")
    public String url;

    public boolean isVip;
    public boolean isSelect;

    public MuYuPiFu(int id, String url, boolean isVip, boolean isSelect) {
        this.id = id;
        this.url = url;
        this.isVip = isVip;
        this.isSelect = isSelect;
    }
}
