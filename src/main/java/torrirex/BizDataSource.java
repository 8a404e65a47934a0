package torrirex;

import com.zentafen.kzt.ssologin.bean.RiskUploadLogBean;

/** The strategy center: business data by key (terminal policies, server time) and the risk log. */
public interface BizDataSource {
    ApiResult<String> getBizData(String bizKey, String policies, long version, String platform);

    ApiResult<String> uploadLog(RiskUploadLogBean logBean);
}
