/*
 * Holds the token fields of a login reply. The field names match the JSON keys exactly, so
 * renaming one breaks the mapping.
 */
package cn.jalroren.axchat.im.model;

import androidx.annotation.Keep;

import torrirex.JavaBean;

/** The token part of a login reply: {"access_token": ..., "expires_in": seconds, ...}. */
@JavaBean @Keep
public class AccessToken {
    private String access_token;
    private String refresh_token;
    private String token_type;
    /**
     * This is an Integer rather than an int, so a reply without expires_in leaves it null instead
     * of 0.
     */
    private Integer expires_in;

    public String getAccess_token() { return access_token; }
    public void setAccess_token(String access_token) { this.access_token = access_token; }
    public String getRefresh_token() { return refresh_token; }
    public void setRefresh_token(String refresh_token) { this.refresh_token = refresh_token; }
    public String getToken_type() { return token_type; }
    public void setToken_type(String token_type) { this.token_type = token_type; }
    public Integer getExpires_in() { return expires_in; }
    public void setExpires_in(Integer expires_in) { this.expires_in = expires_in; }
}
