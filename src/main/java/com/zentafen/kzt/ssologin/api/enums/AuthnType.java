package com.zentafen.kzt.ssologin.api.enums;

/**
 * The sign-on server's authentication types. Callers match a server's
 * type list by prefix (startsWith), so no type string here is the start of another. A login
 * request carries the type's own details under its request key.
 */
public enum AuthnType {
    PWD("password", "用户名密码", "pwd"),
    PWD_MOBILE_CODE("pwdMobileCode", "密码+短信验证码"),
    CERT_MOBILE_CODE("certMobileCode", "证书+短信验证码"),
    MOBILE_CODE("mobileCode", "短信验证码"),
    MOBILE_AUTO_LOGIN("mobileAutoLogin", "本机号码一键登录"),
    PKI_CERT("pkiCert", "PKI证书"),
    SSL_CERT("sslCert", "SSL证书"),
    FIDO_UAF("fidoUaf", "FIDO"),
    FACE("face", "人脸"),
    REAL_PERSON("realPerson", "实人认证"),
    REAL_PERSON_ONLY_FACE("onlyFaceRealPerson", "仅人脸实人认证", "realPerson"),
    OTP("otp", "动态口令"),
    EMAIL_CODE("emailCode", "邮箱验证码"),
    ID_NUMBER("idNumber", "身份证号"),
    QR_CODE("qrCode", "扫码登录"),
    DINGTALK_OAUTH("dingtalkOauth", "dingtalkOauth"),
    QYWX_OAUTH("qywxOauth", "qywxOauth");

    private final String type;
    private final String desc;
    private final String reqKey;

    AuthnType(String type, String desc) {
        this(type, desc, type);
    }

    AuthnType(String type, String desc, String reqKey) {
        this.type = type;
        this.desc = desc;
        this.reqKey = reqKey;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public String getReqKey() {
        return reqKey;
    }
}
