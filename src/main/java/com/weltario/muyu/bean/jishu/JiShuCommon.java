/*
 * Holds one JSON record of Long ids and counters tied to userId and curTypeId; every field is
 * boxed, so missing keys leave null.
 */
package com.weltario.muyu.bean.jishu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JiShuCommon implements Serializable {

    @SerializedName("id")
    public Long id;
    @SerializedName("userId")
    public Long userId;
    @SerializedName("curNameNumber")
    public Long curNameNumber;
    @SerializedName("curTypeId")
    public Long curTypeId;
    @SerializedName("nameMaxNumber")
    public Long nameMaxNumber;
}
