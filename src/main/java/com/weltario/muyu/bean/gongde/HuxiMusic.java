/*
 * Describes one selectable audio entry with an id, a title, and audio and image URLs bound from
 * JSON through Gson, plus unannotated isVip and isSelect flags.
 */
package com.weltario.muyu.bean.gongde;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HuxiMusic implements Serializable {

    @SerializedName("id")
    public int id;

    //标题
    @SerializedName("title")
    public String title;

    //音频路径
    @SerializedName("audioUrl")
    public String audioUrl;

    //音效图片
    @SerializedName("imgUrl")
    public String imgUrl;

    public boolean isVip;
    public boolean isSelect;

    /**
     * Assigns all six arguments in order without checks, so a null audioUrl or imgUrl is kept as
     * given.
     */
    public HuxiMusic(int id, String title, String audioUrl, String imgUrl, boolean isVip, boolean isSelect) {
        this.id = id;
        this.title = title;
        this.audioUrl = audioUrl;
        this.imgUrl = imgUrl;
        this.isVip = isVip;
        this.isSelect = isSelect;
    }
}
