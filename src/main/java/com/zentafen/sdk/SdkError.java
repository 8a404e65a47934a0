package com.zentafen.sdk;

/**
 * Errors the certificate (CDS) side of the SDK reports: each a code that results carry and the
 * message shown for it.
 */
public enum SdkError {
    ERROR_CDS_PIN_ERROR("CDS_PIN_ERROR", "PIN码错误"),
    ERROR_CDS_USER_NOT_EXIST("CDS_USER_NOT_EXIST", "用户不存在");

    private final String code;
    private final String errorInfo;

    SdkError(String code, String errorInfo) {
        this.code = code;
        this.errorInfo = errorInfo;
    }

    public String getCode() {
        return code;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
