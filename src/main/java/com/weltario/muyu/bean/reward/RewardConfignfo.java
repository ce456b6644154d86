/*
 * Wraps a single boxed Integer money value, read from the money key or set through the
 * constructor.
 */
package com.weltario.muyu.bean.reward;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RewardConfignfo implements Serializable {
    @SerializedName("money")
    public Integer money;

    public RewardConfignfo(Integer money) {
        this.money = money;
    }
}
