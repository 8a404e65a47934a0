/*
 * Keeps the signed-in session in process-wide volatile statics and lazily loads the token and a
 * config map from persistent key-value storage on first read.
 */
package cn.jalroren.axchat.im.constants;

import android.text.TextUtils;

import androidx.annotation.Keep;

import cn.jalroren.axchat.im.model.UserInfo;

import torrirex.JsonUtil;
import torrirex.SpHelper;

import java.util.Map;

@Keep
public final class UserConstants {

    public static volatile Map config;
    //已登录账户
    public static volatile UserInfo USER_INFO;
    //已登录登录token
    public static volatile String TOKEN;
    public static volatile String PASSWORD_MD5;
    //已登录账户账号
    public static volatile String ACCOUNT_NUM;
    //IM账户配置
    public static volatile String imConfigStr;

    public static void clearToken(){
        setTOKEN("");
    }

    /**
     * Parses the JSON stored under "android_config" only while config is still null; when nothing
     * is stored it parses "{}", which gives an empty map.
     */
    public static Map getConfig(){
        if(config==null){
            String string = SpHelper.getString("android_config", "{}");
            config= JsonUtil.toJavaBean(string,Map.class);
        }
        return config;
    }

    /**
     * A null or empty in-memory token causes a reread from storage, so after clearToken this keeps
     * returning the stored empty string.
     */
    public static String getToken() {

        if(TextUtils.isEmpty(TOKEN)){
            TOKEN = SpHelper.getString("access_token", "");
        }

        return TOKEN;
    }

    public static synchronized void setTOKEN(String TOKEN) {
        SpHelper.putString("access_token", TOKEN);
        UserConstants.TOKEN = TOKEN;
    }
}
