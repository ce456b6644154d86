package com.weltario.muyu.http.resp;

import com.weltario.muyu.bean.UserInfo;

/**
 * The login answer: the user's fields plus the token sent with every later call.
 */
public class LoginResp extends UserInfo {
    public String token;
}
