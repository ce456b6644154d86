/*
 * Holds an id and url bound from JSON by Gson and two flags, isVip and isSelect, with no key
 * annotation; the constructor assigns all four unchecked.
 */
package com.weltario.muyu.bean.gongde;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NianZhuPiFu implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("url")
    public String url;

    public boolean isVip;
    public boolean isSelect;

    public NianZhuPiFu(int id, String url, boolean isVip, boolean isSelect) {
        this.id = id;
        this.url = url;
        this.isVip = isVip;
        this.isSelect = isSelect;
    }
}
