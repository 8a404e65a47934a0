package torrirex;

public interface RiskService {

    /**
     * Unlike SsoApiService, getUserRiskList here returns a raw String.
     */
    @ParamNames({"ruleCode"})
    ApiResult<String> handleRisk(String ruleCode);

    /**
     * 获取风险信息列表
     *
     * @param pageIndex 页码
     * @param pageSize  页记录数
     * @return 风险列表信息
     */
    @ParamNames({"pageIndex", "pageSize"})
    ApiResult<String> getUserRiskList(int pageIndex, int pageSize);
}
