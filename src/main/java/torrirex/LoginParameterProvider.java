package torrirex;

/**
 * @description: 登录信息提供
 */
public interface LoginParameterProvider {
    /**
     * 获取认证相关的参数.
     */
    LoginParameters getLoginParameters(byte[] data);
}
