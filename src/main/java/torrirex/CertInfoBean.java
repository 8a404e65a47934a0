/*
 * Plain data holder for certificate information: a status string, a version string, a StrJsonBean
 * of device and key settings, and a DataBean carrying a message, a result and a nested
 * OperatorBean. Every field is read and written only through its getter and setter, with no
 * validation, so any field stays null until it is set. The nested classes are static, so each can
 * be created without an outer instance. Each toString calls the nested beans' own toString, so
 * printing the top object prints the whole tree.
 */
package torrirex;

public class CertInfoBean {
    private String certStatus;
    private StrJsonBean strJson;
    private DataBean data;
    private String version;

    public String getCertStatus() {
        return certStatus;
    }

    public DataBean getData() {
        return data;
    }

    public StrJsonBean getStrJson() {
        return strJson;
    }

    public String getVersion() {
        return version;
    }

    public void setCertStatus(String certStatus) {
        this.certStatus = certStatus;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStrJson(StrJsonBean strJson) {
        this.strJson = strJson;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and nested beans are printed by their own
        // toString. A null value prints as the word null, so with only version set to "1" the
        // result is CertInfoBean{certStatus='null', strJson=null, data=null, version='1'}.
        return "CertInfoBean{" +
                "certStatus='" + certStatus + '\'' +
                ", strJson=" + strJson +
                ", data=" + data +
                ", version='" + version + '\'' +
                '}';
    }

    /**
     * Groups six independent string settings named devId, keyType, conName, appName, userPin and
     * adminPin; none is checked or defaulted, so unset values stay null.
     */
    public static class StrJsonBean {
        private String devId;
        private String keyType;
        private String conName;
        private String appName;
        private String userPin;
        private String adminPin;

        public String getAdminPin() {
            return adminPin;
        }

        public String getAppName() {
            return appName;
        }

        public String getConName() {
            return conName;
        }

        public String getDevId() {
            return devId;
        }

        public String getKeyType() {
            return keyType;
        }

        public String getUserPin() {
            return userPin;
        }

        public void setAdminPin(String adminPin) {
            this.adminPin = adminPin;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setConName(String conName) {
            this.conName = conName;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public void setKeyType(String keyType) {
            this.keyType = keyType;
        }

        public void setUserPin(String userPin) {
            this.userPin = userPin;
        }

        @Override
        public String toString() {
            // Prints all six fields in declaration order, each in single quotes, with an unset
            // field shown as 'null'.
            return "StrJsonBean{" +
                    "devId='" + devId + '\'' +
                    ", keyType='" + keyType + '\'' +
                    ", conName='" + conName + '\'' +
                    ", appName='" + appName + '\'' +
                    ", userPin='" + userPin + '\'' +
                    ", adminPin='" + adminPin + '\'' +
                    '}';
        }
    }

    /**
     * Carries the message and result strings plus an OperatorBean; toString prints operator
     * through OperatorBean.toString, or as null when it has not been set.
     */
    public static class DataBean {
        private String message;
        private String result;
        private OperatorBean operator;

        public String getMessage() {
            return message;
        }

        public OperatorBean getOperator() {
            return operator;
        }

        public String getResult() {
            return result;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOperator(OperatorBean operator) {
            this.operator = operator;
        }

        public void setResult(String result) {
            this.result = result;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "message='" + message + '\'' +
                    ", result='" + result + '\'' +
                    ", operator=" + operator +
                    '}';
        }

        /**
         * Holds two strings whose fields and accessors keep underscored names such as
         * getIssue_cert, so a field and its accessors need to be renamed together to stay matched.
         */
        public static class OperatorBean {
            private String unlock_media;
            private String issue_cert;

            public String getIssue_cert() {
                return issue_cert;
            }

            public String getUnlock_media() {
                return unlock_media;
            }

            public void setIssue_cert(String issue_cert) {
                this.issue_cert = issue_cert;
            }

            public void setUnlock_media(String unlock_media) {
                this.unlock_media = unlock_media;
            }

            @Override
            public String toString() {
                return "OperatorBean{" +
                        "unlock_media='" + unlock_media + '\'' +
                        ", issue_cert='" + issue_cert + '\'' +
                        '}';
            }
        }
    }
}
