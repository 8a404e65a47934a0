package torrirex;

import java.util.List;

/**
 * One step of account activation sent to the sign-on server: the first call asks for the flow's
 * configuration, later ones carry what the user entered in the current step.
 */
public class ActivationRequest {
    private boolean isInitConfig;
    private String sessionId;
    private boolean skipFlag;
    private String processType;
    private String processLabel;
    private List<?> userInfoFieldDtoList;
    private String account;
    private String password;
    private String confirmPassword;
    private String encryptType;
    private String mobile;
    private String smsCode;
    private String fidoData;

    public void setIsInitConfig(boolean isInitConfig) {
        this.isInitConfig = isInitConfig;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSkipFlag(boolean skipFlag) {
        this.skipFlag = skipFlag;
    }

    /** The label of the step being skipped or submitted. */
    public void setProcessLabel(String processLabel) {
        this.processLabel = processLabel;
    }

    public void buildUserInfo(List<?> fields) {
        this.processType = "userInfo";
        this.userInfoFieldDtoList = fields;
    }

    public void buildAccount(String account, String password, String encryptType) {
        this.processType = "account";
        this.account = account;
        this.password = password;
        this.encryptType = encryptType;
    }

    public void buildSms(String mobile, String smsCode) {
        this.processType = "sms";
        this.mobile = mobile;
        this.smsCode = smsCode;
    }

    public void buildPassword(String password, String confirmPassword, String encryptType) {
        this.processType = "password";
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.encryptType = encryptType;
    }

    public void buildFido(String fidoData) {
        this.processType = "fido";
        this.fidoData = fidoData;
    }

    public String getProcessType() {
        return processType;
    }
}
