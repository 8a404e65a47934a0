package com.zentafen.kzt.ssologin.bean;

/**
 * One device of the sign-on server's device list (SsoApiService.getDeviceList). Its
 * callers only carry the list.
 */
public class DeviceInfoBean {
}
