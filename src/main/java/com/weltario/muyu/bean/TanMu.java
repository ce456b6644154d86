/*
 * Holds one title string, set when the TanMu is created.
 */
package com.weltario.muyu.bean;

import java.io.Serializable;

public class TanMu implements Serializable {
    public String title;

    public TanMu(String title) {
        this.title = title;
    }
}
