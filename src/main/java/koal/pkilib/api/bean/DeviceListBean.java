/*
 * Plain data holder for a device list: an outer bean, extending BaseBean, holds a list of
 * DevicesBean entries, and each entry is a set of string fields with getters and setters. No
 * method here transforms data. The outer toString prints the list, which calls each entry's
 * toString in turn.
 */
package koal.pkilib.api.bean;

import java.util.List;

public class DeviceListBean extends BaseBean{

    /**
     * Null until setDevices is called; toString then prints "devices=null".
     */
    private List<DevicesBean> devices;

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    /**
     * One device entry; all seven fields are strings and stay null until set.
     */
    public static class DevicesBean {
        private String devID;
        private String devName;
        private String devNumber;
        private String devLable;
        private String devType;
        private String providerType;
        private String VID_PID;

        public String getDevID() {
            return devID;
        }

        public void setDevID(String devID) {
            this.devID = devID;
        }

        public String getDevName() {
            return devName;
        }

        public void setDevName(String devName) {
            this.devName = devName;
        }

        public String getDevNumber() {
            return devNumber;
        }

        public void setDevNumber(String devNumber) {
            this.devNumber = devNumber;
        }

        public String getDevLable() {
            return devLable;
        }

        public void setDevLable(String devLable) {
            this.devLable = devLable;
        }

        public String getDevType() {
            return devType;
        }

        public void setDevType(String devType) {
            this.devType = devType;
        }

        public String getProviderType() {
            return providerType;
        }

        public void setProviderType(String providerType) {
            this.providerType = providerType;
        }

        public String getVID_PID() {
            return VID_PID;
        }

        public void setVID_PID(String VID_PID) {
            this.VID_PID = VID_PID;
        }

        /**
         * Every field is wrapped in single quotes, so an unset field prints as 'null' rather than
         * being left out.
         */
        @Override
        public String toString() {
            return "DevicesBean{" +
                    "devID='" + devID + '\'' +
                    ", devName='" + devName + '\'' +
                    ", devNumber='" + devNumber + '\'' +
                    ", devLable='" + devLable + '\'' +
                    ", devType='" + devType + '\'' +
                    ", providerType='" + providerType + '\'' +
                    ", VID_PID='" + VID_PID + '\'' +
                    '}';
        }
    }

    /**
     * List.toString renders the entries as [DevicesBean{...}, ...], calling each entry's toString;
     * an empty list prints [].
     */
    @Override
    public String toString() {
        return "DeviceListBean{" +
                "devices=" + devices +
                '}';
    }
}
