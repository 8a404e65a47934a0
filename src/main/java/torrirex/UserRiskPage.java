package torrirex;

import java.util.List;

/**
 * A page of the user's risks from the risk server.
 */
public class UserRiskPage {
    private List<RiskItem> records;

    public List<RiskItem> getRecords() {
        return records;
    }

    /** One risk: its name, code, level and whether it is present. */
    public static class RiskItem {
        private String riskName;
        private String riskCode;
        private String riskLevel;
        private boolean exist;

        public String getRiskName() {
            return riskName;
        }

        public String getRiskCode() {
            return riskCode;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public boolean getExist() {
            return exist;
        }
    }
}
