/*
 * Body of gongde/update. Gson sends todayGongde and totalGongde as JSON numbers.
 */
package com.weltario.muyu.http.req;

import java.io.Serializable;

public class UpdateUserGongDeRequest implements Serializable {
    public long todayGongde;
    public long totalGongde;
}
