/*
 * Mirrors the other YinSe classes: an id and url mapped to JSON keys by Gson, plus isVip and
 * isSelect flags taken straight from constructor arguments.
 */
package com.weltario.muyu.bean.gongde;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NianZhuYinSe implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("url")
    public String url;
    public boolean isVip;
    public boolean isSelect;

    public NianZhuYinSe(int id, String url, boolean isVip, boolean isSelect) {
        this.id = id;
        this.url = url;
        this.isVip = isVip;
        this.isSelect = isSelect;
    }


}
