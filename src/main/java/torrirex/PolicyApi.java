package torrirex;

/** The platform's password policy. Written from its callers. */
public interface PolicyApi {
    ApiResult getPwdPolicy();
}
