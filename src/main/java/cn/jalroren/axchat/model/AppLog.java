/*
 * Mutable serializable record that pairs a user id, a user name and a content string with device
 * details: Android id, board, manufacturer, model, OS release, system language and a camera flag.
 * Every field is set and read through plain accessors.
 */
package cn.jalroren.axchat.model;

import java.io.Serializable;

public class AppLog implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized AppLog objects readable; changing it makes
     * Java deserialization reject them with InvalidClassException.
     */
    private static final long serialVersionUID = 642978042567744661L;
    private String userId;
    private String userName;
    private String content;
    /**
     * Like every other field here, this starts null and is filled only by its setter; nothing in
     * the class derives or validates it.
     */
    private String androidId;
    private String deviceBoard;
    private String manufacturer;
    private String phoneDetail;
    private String phoneModel;
    private String versionRelease;
    private String systemLanguage;
    /**
     * Boxed Integer, so it stays null until setSupportCamera is called; unboxing an unset value
     * into an int throws NullPointerException.
     */
    private Integer supportCamera;

    public String getAndroidId() {
        return androidId;
    }

    public String getContent() {
        return content;
    }

    public String getDeviceBoard() {
        return deviceBoard;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getPhoneDetail() {
        return phoneDetail;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public Integer getSupportCamera() {
        return supportCamera;
    }

    public String getSystemLanguage() {
        return systemLanguage;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVersionRelease() {
        return versionRelease;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeviceBoard(String deviceBoard) {
        this.deviceBoard = deviceBoard;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setPhoneDetail(String phoneDetail) {
        this.phoneDetail = phoneDetail;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setSupportCamera(Integer supportCamera) {
        this.supportCamera = supportCamera;
    }

    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVersionRelease(String versionRelease) {
        this.versionRelease = versionRelease;
    }
}
