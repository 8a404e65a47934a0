package com.zentafen.kzt.ssologin;

/**
 * Errors the sign-on client reports itself, before or instead of a server answer: a code that
 * results carry and its message.
 */
public enum SsoError {
    ERROR_CONTEXT_INVALID("SSO_CONTEXT_INVALID", "上下文无效"),
    ERROR_PARAM_INVALID("SSO_PARAM_INVALID", "参数无效"),
    ERROR_SERVICE_NOT_INIT("SSO_SERVICE_NOT_INIT", "服务未初始化"),
    ERROR_USER_INFO_NULL("SSO_USER_INFO_NULL", "用户信息为空"),
    ERROR_SESSION_NULL("SSO_SESSION_NULL", "会话为空"),
    ERROR_AUTH_TYPE_CONFIG_NULL("SSO_AUTH_TYPE_CONFIG_NULL", "认证方式配置为空"),
    ERROR_GET_VERIFY_IMG_NO_CALL("SSO_GET_VERIFY_IMG_NO_CALL", "未获取图形验证码"),
    ERROR_SPA_FAIL("SSO_SPA_FAIL", "SPA敲门失败");

    private final String code;
    private final String message;

    SsoError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
