package com.weltario.muyu.bean;

import java.io.Serializable;

/**
 * The signed-in user as stored under KEY_USER_INFO. LoginResp extends it, so a stored login
 * answer reads back as the same user.
 */
public class UserInfo implements Serializable {
    public String avatarUrl;
    public String nickname;
}
