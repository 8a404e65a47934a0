/*
 * Forwards both BizDataSource calls to IdaasPapApi and returns what RetrofitManager.parseResponse
 * makes of the resulting Call, keeping no state of its own.
 */
package torrirex;

import com.zentafen.kzt.ssologin.bean.RiskUploadLogBean;

/** BizDataSource over the strategy center's REST calls (IdaasPapApi). */
public class BizDataRepository implements BizDataSource {
    /**
     * Must stay above api, which is read from it during field initialization.
     */
    private final RetrofitManager manager = RetrofitManager.getInstance();
    private final IdaasPapApi api = manager.getIdaasPapApi();

    @Override
    public ApiResult<String> getBizData(String bizKey, String policies, long version, String platform) {
        return manager.parseResponse("getBizData", api.getBizData(bizKey, policies, version, platform));
    }

    @Override
    public ApiResult<String> uploadLog(RiskUploadLogBean logBean) {
        return manager.parseResponse("uploadLog", api.uploadLog(logBean));
    }
}
