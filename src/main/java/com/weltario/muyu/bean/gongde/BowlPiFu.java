/*
 * Holds one choosable entry with an id and url bound from JSON by Gson, plus isVip and isSelect
 * flags that carry no key annotation.
 */
package com.weltario.muyu.bean.gongde;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BowlPiFu  implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("url")
    public String url;

    public boolean isVip;
    public boolean isSelect;

    public BowlPiFu(int id, String url, boolean isVip, boolean isSelect) {
        this.id = id;
        this.url = url;
        this.isVip = isVip;
        this.isSelect = isSelect;
    }
}
