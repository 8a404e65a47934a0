package torrirex;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.zentafen.kzt.ssologin.callback.KztCallback;
import com.zentafen.sdk.bean.SpaServerConfigBean;
import com.zentafen.sdk.bean.TeamConfig;
import com.drabevel.uikit.util.KztUikitUtils;

import okhttp3.OkHttpClient;

/**
 * web应用公共接口
 */
public interface DrabeVelFacade {

    CertHelper getCertHelperImpl();

    void setCertHelperImpl(CertHelper ch);

    /**
     * 核心功能调用
     */
    DrabeVelCore getDrabeVel();

    /**
     * 返回web页面显示的用户信息
     *
     * @param name        姓名
     * @param certno      证件号码
     * @param pwd         密码
     * @param url_get_verify_image  获取验证码图片地址
     * @return
     */
    @ParamNames({})
    @Deprecated
    ApiResult<LoginTicket> loginByPwd(String name, String certno, String pwd, String url_get_verify_image);

    /**
     * 返回web页面显示的用户信息
     *
     * @param name        姓名
     * @param certno      证件号码
     * @param pwd         密码
     * @param url_get_verify_image  获取验证码图片地址
     * @param callback    登录后回调
     */
    @ParamNames({})
    void loginByPwd(String name, String certno, String pwd, String url_get_verify_image, KztCallback<LoginTicket> callback);


    /**
     * 设置Okhttp
     *
     * @param builder
     */
    void setOkhttpBuilder(OkHttpClient.Builder builder);


    /**
     * 获取验证码
     *
     * @param callback
     */
    @ParamNames({})
    void getVerifyImage(KztCallback<Bitmap> callback);


    /**
     * 查询登入结果
     */
    @ParamNames({})
    void qrLogin(KztCallback<String> cb);

    /**
     * SDK初始化
     *
     * @param app        应用
     * @param appKey     应用唯一标识
     * @param appSecret  应用秘钥
     * @param deviceInfo 设备信息
     * @param logPath    日志文件路径
     * @param useCrash   是否使用crash
     */
    @ParamNames({"app", "appKey", "", "deviceInfo", "logPath", "useCrash"})
    boolean init(Application app, String appKey, String appSecret,
                 SsoDeviceInfo deviceInfo, String logPath, boolean useCrash);

    @ParamNames("configServerUrl")
    void initConfigServer(Context context, String configServerUrl, KztCallback<Boolean> callback);

    /**
     * 启动安全检测模块
     *
     * @param context
     * @param configBean 检测配置参数
     * @param callback   回调结果
     */
    @ParamNames({"context", "configBean", "callback"})
    void startSpaManager(Context context, SpaServerConfigBean configBean, KztCallback<Boolean> callback);

    /**
     * 默认显示 我的设备页面
     */
    @ParamNames({})
    void showMyDeviceInfoActivity(Context context);

    /**
     * 检测修改密码
     */
    @ParamNames({})
    void showChangePwdDialog(Context context);

    /**
     * 显示详细的日志信息
     *
     * @param show
     */
    void showDetailLog(boolean show);

    /**
     * 登入到授权中心
     *
     * @param context
     * @param appId        企业appId
     * @param appLoginBack 登入完成后回调方法
     */
    @ParamNames({"context", "appId"})
    void login(Context context, String appId, KztCallback<LoginTicket> appLoginBack);

    /**
     * 对加载的UI 界面进行替换
     */
    @ParamNames({"oldActivity", "newActivityName"})
    void registerInterface(KztUikitUtils.ReplaceActivityEvent oldActivity, String newActivityName);

    /**
     * 设置团队配置
     *
     * @param teamConfig
     */
    @ParamNames("teamConfig")
    void setTeamConfig(TeamConfig teamConfig);

    /**
     * Takes a single oldActivity key, whereas clearRegisterInterface takes none.
     */
    @ParamNames("oldActivity")
    void unRegisterInterface(KztUikitUtils.ReplaceActivityEvent oldActivity);

    @ParamNames({})
    void clearRegisterInterface();

    /**
     * Like init, this returns its result synchronously, while most other calls here report through
     * a KztCallback.
     */
    boolean unInit();

    /**
     * The LoginTicket is delivered to callback rather than returned.
     */
    @ParamNames("serverUrl")
    void getAutoLoginTicket(String serverUrl, KztCallback<LoginTicket> callback);

    /**
     * The outcome reaches callback as a Boolean.
     */
    @ParamNames({})
    void logout(KztCallback<Boolean> callback);

    /**
     * 获取授权码
     * @param appId
     * @param callback
     */
    @ParamNames("appId")
    void getLoginTicket(String appId, KztCallback<LoginTicket> callback);

    @ParamNames({})
    void showChangePwdActivity(Context context);

    @ParamNames({})
    void showAccountSecurityActivity(Context context);

    /***
     * 获取授权码，并登入
     * @param context
     * @param appId
     * @param appLoginBack
     * @param changePwdBack
     */
    @ParamNames({"context", "appId"})
    void login(Context context, String appId, KztCallback<LoginTicket> appLoginBack, KztCallback<Void> changePwdBack);


    /**
     * 登入
     *
     * @param context
     * @param appId
     * @param initCallback
     * @param callback
     * @param changePwdCallback
     */
    @ParamNames({"context", "appId", "initCallback", "callback", "changePwdCallback"})
    void login(Context context, String appId, KztCallback<AuthInitResult> initCallback, KztCallback<LoginTicket> callback, KztCallback<Void> changePwdCallback);
}
