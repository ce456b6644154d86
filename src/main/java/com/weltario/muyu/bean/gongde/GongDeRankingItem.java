/*
 * Holds one ranking row read from JSON by Gson: user id, nickname, member tag, avatar, city and
 * province strings, two tallies and a like count.
 */
package com.weltario.muyu.bean.gongde;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GongDeRankingItem implements Serializable {

    @SerializedName("userId")
    public Long userId;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("memberTag")
    public String memberTag;
    @SerializedName("headImg")
    public String headImg;
    @SerializedName("todayGongde")
    public Long todayGongde;
    @SerializedName("totalGongde")
    public Long totalGongde;
    @SerializedName("likeCount")
    public Long likeCount;
    /**
     * Stored as int, so a missing key reads as 0, whereas the Long fields above read as null and
     * need a check before unboxing.
     */
    @SerializedName("isLike")
    public int isLike;
    @SerializedName("city")
    public String city;
    @SerializedName("province")
    public String province;
}
