/*
 * Holds one app-function entry: a display name, an icon given either as a URL or as a drawable
 * resource, a hidden flag, and a callback that receives an AppBeanClickListener.
 */
package cn.jalroren.axchat.model;

import androidx.annotation.DrawableRes;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public class AppBean {
    private final String funcName;
    private String iconUrl;
    private Integer iconRes;
    private final Function1<AppBeanClickListener, Unit> todo;
    private final Boolean isHidden;


    /**
     * Sets only the URL icon, so getIconRes returns null for entries built here.
     */
    public AppBean(String iconUrl, String funcName, Boolean isHidden, Function1<AppBeanClickListener, Unit> todo) {
        this.iconUrl = iconUrl;
        this.funcName = funcName;
        this.todo = todo;
        this.isHidden = isHidden;
    }

    /**
     * Sets only the resource icon, leaving iconUrl null.
     */
    public AppBean(@DrawableRes Integer iconRes, String funcName, Boolean isHidden, Function1<AppBeanClickListener, Unit> todo) {
        this.iconRes = iconRes;
        this.funcName = funcName;
        this.todo = todo;
        this.isHidden = isHidden;
    }

    public String getFuncName() {
        return funcName;
    }

    public Boolean getHidden() {
        return isHidden;
    }

    @DrawableRes
    public Integer getIconRes() {
        return iconRes;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Function1<AppBeanClickListener, Unit> getTodo() {
        return todo;
    }
}
