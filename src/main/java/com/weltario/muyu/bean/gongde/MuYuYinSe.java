/*
 * Same shape as BowlYinSe: an id and url read through Gson, with isVip and isSelect flags that the
 * constructor assigns as passed.
 */
package com.weltario.muyu.bean.gongde;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MuYuYinSe implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("url")
    public String url;
    public boolean isVip;
    public boolean isSelect;

    public MuYuYinSe(int id, String url, boolean isVip, boolean isSelect) {
        this.id = id;
        this.url = url;
        this.isVip = isVip;
        this.isSelect = isSelect;
    }


}
