/*
 * Generic envelope for a server reply: a typed payload in biz, a string status code, a description
 * and an HTTP status. The request methods in TransferSDKHelper route a reply by comparing code
 * with "000000", and ErrorFilter builds instances with code "-1" and a null payload when a call
 * fails.
 */
package com.iflytek.hztransfersdk.http.response;

public class BaseResponse<T> {

    private T biz;
    private String code;
    private String desc;
    /**
     * Starts at 200 and changes only through the setter or the four-argument constructor, so
     * instances made by the other constructors report 200 even when they carry an error code.
     */
    private int httpResponseCode = 200;

    public BaseResponse() {
    }

    public T getBiz() {
        return biz;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    public void setBiz(T biz) {
        this.biz = biz;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHttpResponseCode(int httpResponseCode) {
        this.httpResponseCode = httpResponseCode;
    }

    public BaseResponse(String desc, T biz) {
        this.desc = desc;
        this.biz = biz;
    }

    public BaseResponse(String code, String desc, T biz) {
        this.code = code;
        this.desc = desc;
        this.biz = biz;
    }

    public BaseResponse(String desc, T biz, String code, int httpResponseCode) {
        this.code = code;
        this.desc = desc;
        this.httpResponseCode = httpResponseCode;
        this.biz = biz;
    }
}
