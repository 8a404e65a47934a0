package torrirex;

/** The platform's password policy. */
public interface PolicyApi {
    ApiResult getPwdPolicy();
}
