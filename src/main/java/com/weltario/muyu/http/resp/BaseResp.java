package com.weltario.muyu.http.resp;

/**
 * The server's envelope around every answer: code 200 means ok and data holds the payload.
 */
public class BaseResp<T> {
    public int code;
    public String msg;
    public T data;
}
