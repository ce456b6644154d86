/*
 * Holds a title, a description and a money amount, either bound from JSON by Gson or built
 * directly; money is a boxed Double and may be null.
 */
package com.weltario.muyu.bean.reward;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemberConfignfo implements Serializable {

    @SerializedName("title")
    public String title;
    @SerializedName("des")
    public String des;
    @SerializedName("money")
    public Double money;

    public MemberConfignfo(String title, String des, Double money) {
        this.title = title;
        this.des = des;
        this.money = money;
    }
}
