package com.weltario.muyu.bean;

import java.io.Serializable;

/**
 * memberTag is null for users who are not members.
 */
public class UserMemberInfo implements Serializable {
    public String memberTag;
}
