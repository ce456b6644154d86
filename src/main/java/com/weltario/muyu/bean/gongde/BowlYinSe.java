/*
 * Pairs an id and url, mapped from JSON keys by Gson, with isVip and isSelect flags; the
 * constructor assigns all four arguments unchecked.
 */
package com.weltario.muyu.bean.gongde;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BowlYinSe  implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("url")
    public String url;
    public boolean isVip;
    public boolean isSelect;

    public BowlYinSe(int id, String url, boolean isVip, boolean isSelect) {
        this.id = id;
        this.url = url;
        this.isVip = isVip;
        this.isSelect = isSelect;
    }


}
