/*
 * Holds a sign-in result as a bean: the access token, the signed-in user and a free-form attribute
 * map, each set through its own setter.
 */
package cn.jalroren.axchat.im.model;

import androidx.annotation.Keep;

import torrirex.JavaBean;

import java.util.Map;

@JavaBean @Keep
public class AccessTokenInfo {
    private AccessToken accessToken;
    private UserInfo userInfo;
    private Map<String, Object> attributes;

    public AccessToken getAccessToken() {
        return accessToken;
    }

    /**
     * The accessor pair is named getAttribute and setAttribute in the singular, while the field is
     * named attributes.
     */
    public Map<String, Object> getAttribute() {
        return attributes;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public void setAttribute(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Leaves out attributes, so two instances that differ only there print the same.
     */
    @Override
    public String toString() {
        return "AccessTokenInfo{" +
                "accessToken=" + accessToken +
                ", userInfo=" + userInfo +
                '}';
    }
}
