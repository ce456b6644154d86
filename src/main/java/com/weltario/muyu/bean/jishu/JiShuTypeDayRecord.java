/*
 * Holds one dated number per user and type id; unlike in JiShuType, the JSON keys here are the
 * lowercase userid and typeid.
 */
package com.weltario.muyu.bean.jishu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JiShuTypeDayRecord implements Serializable {

    @SerializedName("id")
    public Long id;
    @SerializedName("userid")
    public Long userid;
    @SerializedName("typeid")
    public Long typeid;
    @SerializedName("number")
    public Long number;
    @SerializedName("dateTag")
    public String dateTag;

}
