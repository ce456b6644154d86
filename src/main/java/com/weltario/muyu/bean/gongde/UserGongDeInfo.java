/*
 * Bundles a user id, total and today tallies and a date tag string; no field has a key annotation,
 * so name-based mapping uses these field names.
 */
package com.weltario.muyu.bean.gongde;

import java.io.Serializable;

public class UserGongDeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public Long userId;
    public Long totalGongde;
    public Long todayGongde;
    public String lastGongDeDatetag;
}
