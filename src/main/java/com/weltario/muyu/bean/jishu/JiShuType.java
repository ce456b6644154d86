/*
 * Describes one named entry with Long ids, today and total counts and a last-date tag string, all
 * bound to JSON keys through Gson.
 */
package com.weltario.muyu.bean.jishu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JiShuType  implements Serializable {
        @SerializedName("id")
        public Long id;
        @SerializedName("userId")
        public Long userId;
        @SerializedName("todayRecordId")
        public Long todayRecordId;
        @SerializedName("name")
        public String name;
        @SerializedName("des")
        public String des;
        @SerializedName("todayNumber")
        public Long todayNumber;
        @SerializedName("total")
        public Long total;
        @SerializedName("lastGongdeDatetag")
        public String lastGongdeDatetag;

    /**
     * Assigns all eight fields in declaration order; the arguments are boxed, so null counts pass
     * through and callers adding to todayNumber or total must check first.
     */
    public JiShuType(Long id, Long userId, Long todayRecordId, String name, String des, Long todayNumber, Long total, String lastGongdeDatetag) {
        this.id = id;
        this.userId = userId;
        this.todayRecordId = todayRecordId;
        this.name = name;
        this.des = des;
        this.todayNumber = todayNumber;
        this.total = total;
        this.lastGongdeDatetag = lastGongdeDatetag;
    }
}
