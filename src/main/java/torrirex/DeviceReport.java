/*
 * Holds a device status report as mutable beans. The top-level object has identity, address and
 * remark strings, an app list, and four nested beans for network, performance, power and firewall
 * details. Callers create it with a device id and fill each part through setters. The toString
 * methods then nest each part's text into one readable dump.
 */
package torrirex;

import java.util.List;

public class DeviceReport {

    private String clientIp;

    /**
     * The list is stored and returned by reference, so changes a caller makes to it after
     * setDeviceAppList show up in this report.
     */
    private List<AppInfo> deviceAppList;

    /**
     * Set only in the constructor and has no getter or setter, so toString is the only place its
     * value shows.
     */
    private String deviceCategory;

    /**
     * Has a getter but no setter, so the id given at construction stays fixed for the object's
     * life.
     */
    private String deviceId;

    private String deviceIp;

    private String deviceName;

    private NetworkInfo2 networkInfo;

    private PerformInfo performInfo;

    private PowerInfo powerInfo;

    private String remark;

    private SafeProperty safeProperty;

    /**
     * Every report starts with deviceCategory "2" and every other field except deviceId null until
     * its setter runs. A null deviceId is stored as given.
     */
    public DeviceReport(String deviceId){
        this.deviceId = deviceId;
        this.deviceCategory = "2";
    }

    public String getClientIp() {
        return clientIp;
    }

    public List<AppInfo> getDeviceAppList() {
        return deviceAppList;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Returns the nested bean itself, so setters called on the result change this report.
     */
    public NetworkInfo2 getNetworkInfo() {
        return networkInfo;
    }

    public PerformInfo getPerformInfo() {
        return performInfo;
    }

    public PowerInfo getPowerInfo() {
        return powerInfo;
    }

    public String getRemark() {
        return remark;
    }

    public SafeProperty getSafeProperty() {
        return safeProperty;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setDeviceAppList(List<AppInfo> deviceAppList) {
        this.deviceAppList = deviceAppList;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setNetworkInfo(NetworkInfo2 networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setPerformInfo(PerformInfo performInfo) {
        this.performInfo = performInfo;
    }

    public void setPowerInfo(PowerInfo powerInfo) {
        this.powerInfo = powerInfo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSafeProperty(SafeProperty safeProperty) {
        this.safeProperty = safeProperty;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and nested beans use their own toString, so an
        // unset string prints as 'null' and an unset bean as null without quotes. The output opens
        // with the label ReportDynamicBean, so searches of logged text should use that label.
        return "ReportDynamicBean{" +
                "clientIp='" + clientIp + '\'' +
                ", deviceAppList=" + deviceAppList +
                ", deviceCategory='" + deviceCategory + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceIp='" + deviceIp + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", networkInfo=" + networkInfo +
                ", performInfo=" + performInfo +
                ", powerInfo=" + powerInfo +
                ", remark='" + remark + '\'' +
                ", safeProperty=" + safeProperty +
                '}';
    }

    /**
     * Network details, all kept as plain strings with no format checks, so addresses, status and
     * type values are stored exactly as set.
     */
    public static class NetworkInfo2 {

        private String deviceWifiIp;

        private String deviceWifiMac;

        private String deviceWifiSsid;

        private String ipv4Address;

        private String ipv6Address;

        private String macAddress;

        private String networkShop;

        private String networkStatus;

        private String networkType;

        public String getDeviceWifiIp() {
            return deviceWifiIp;
        }

        public String getDeviceWifiMac() {
            return deviceWifiMac;
        }

        public String getDeviceWifiSsid() {
            return deviceWifiSsid;
        }

        public String getIpv4Address() {
            return ipv4Address;
        }

        public String getIpv6Address() {
            return ipv6Address;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public String getNetworkShop() {
            return networkShop;
        }

        public String getNetworkStatus() {
            return networkStatus;
        }

        public String getNetworkType() {
            return networkType;
        }

        public void setDeviceWifiIp(String deviceWifiIp) {
            this.deviceWifiIp = deviceWifiIp;
        }

        public void setDeviceWifiMac(String deviceWifiMac) {
            this.deviceWifiMac = deviceWifiMac;
        }

        public void setDeviceWifiSsid(String deviceWifiSsid) {
            this.deviceWifiSsid = deviceWifiSsid;
        }

        public void setIpv4Address(String ipv4Address) {
            this.ipv4Address = ipv4Address;
        }

        public void setIpv6Address(String ipv6Address) {
            this.ipv6Address = ipv6Address;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public void setNetworkShop(String networkShop) {
            this.networkShop = networkShop;
        }

        public void setNetworkStatus(String networkStatus) {
            this.networkStatus = networkStatus;
        }

        public void setNetworkType(String networkType) {
            this.networkType = networkType;
        }

        @Override
        public String toString() {
            // Labelled NetworkInfoBean, and every field is quoted, so the dump of a fresh instance
            // shows 'null' nine times.
            return "NetworkInfoBean{" +
                    "deviceWifiIp='" + deviceWifiIp + '\'' +
                    ", deviceWifiMac='" + deviceWifiMac + '\'' +
                    ", deviceWifiSsid='" + deviceWifiSsid + '\'' +
                    ", ipv4Address='" + ipv4Address + '\'' +
                    ", ipv6Address='" + ipv6Address + '\'' +
                    ", macAddress='" + macAddress + '\'' +
                    ", networkShop='" + networkShop + '\'' +
                    ", networkStatus='" + networkStatus + '\'' +
                    ", networkType='" + networkType + '\'' +
                    '}';
        }
    }

    /**
     * Disk and memory details as free-form strings, with no units or parsing applied here.
     */
    public static class PerformInfo {

        private String diskInfo;

        private String memoryInfo;

        public String getDiskInfo() {
            return diskInfo;
        }

        public String getMemoryInfo() {
            return memoryInfo;
        }

        public void setDiskInfo(String diskInfo) {
            this.diskInfo = diskInfo;
        }

        public void setMemoryInfo(String memoryInfo) {
            this.memoryInfo = memoryInfo;
        }

        @Override
        public String toString() {
            // Labelled PerformInfoBean, with both fields quoted.
            return "PerformInfoBean{" +
                    "diskInfo='" + diskInfo + '\'' +
                    ", memoryInfo='" + memoryInfo + '\'' +
                    '}';
        }
    }

    /**
     * Battery readings and boot time, all held as strings, so numeric values such as temperature
     * or voltage must be parsed by whoever reads them.
     */
    public static class PowerInfo {

        private String batteryPower;

        private String batteryStatus;

        private String batteryTemperature;

        private String batteryVoltage;

        private String bootTime;

        public String getBatteryPower() {
            return batteryPower;
        }

        public String getBatteryStatus() {
            return batteryStatus;
        }

        public String getBatteryTemperature() {
            return batteryTemperature;
        }

        public String getBatteryVoltage() {
            return batteryVoltage;
        }

        public String getBootTime() {
            return bootTime;
        }

        public void setBatteryPower(String batteryPower) {
            this.batteryPower = batteryPower;
        }

        public void setBatteryStatus(String batteryStatus) {
            this.batteryStatus = batteryStatus;
        }

        public void setBatteryTemperature(String batteryTemperature) {
            this.batteryTemperature = batteryTemperature;
        }

        public void setBatteryVoltage(String batteryVoltage) {
            this.batteryVoltage = batteryVoltage;
        }

        public void setBootTime(String bootTime) {
            this.bootTime = bootTime;
        }

        @Override
        public String toString() {
            // Labelled PowerInfoBean, and all five fields are quoted, so unset ones print as
            // 'null'.
            return "PowerInfoBean{" +
                    "batteryPower='" + batteryPower + '\'' +
                    ", batteryStatus='" + batteryStatus + '\'' +
                    ", batteryTemperature='" + batteryTemperature + '\'' +
                    ", batteryVoltage='" + batteryVoltage + '\'' +
                    ", bootTime='" + bootTime + '\'' +
                    '}';
        }
    }

    /**
     * Wraps a single firewall flag string, and its value is not checked here.
     */
    public static class SafeProperty {

        private String fireWallFlag;

        public String getFireWallFlag() {
            return fireWallFlag;
        }

        public void setFireWallFlag(String fireWallFlag) {
            this.fireWallFlag = fireWallFlag;
        }

        @Override
        public String toString() {
            // Labelled SafePropertyBean, so a fresh instance prints fireWallFlag='null'.
            return "SafePropertyBean{" +
                    "fireWallFlag='" + fireWallFlag + '\'' +
                    '}';
        }
    }
}
