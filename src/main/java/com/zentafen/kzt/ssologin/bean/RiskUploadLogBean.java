/*
 * Builds a log record for upload, describing client or risk events from this device. The
 * constructor turns the EventType enum into an event-type string and fixes the log source and OS
 * type. The creation time is taken from the field initializer, and the terminal id and name come
 * from DeviceUtils. Setters can overwrite every field afterwards except osType, which is final.
 * EventMsgBean holds one event's message, policy code and status code, and the record carries a
 * list of these.
 */
package com.zentafen.kzt.ssologin.bean;

import torrirex.DeviceUtils;

import java.util.List;

/**
 * =============================================================================
 * Description: 日志上传
 * =============================================================================
 **/
public class RiskUploadLogBean {

    /**
     * CLIENT: 客户端log
     * RISK: 风险log
     */
    public enum EventType {
        CLIENT,
        RISK;
    }

    /**
     * eventMsg : 事件 日志-描述
     * policyCode : 策略代码
     * riskStatusCode : 状态
     */
    public static class EventMsgBean {
        private String eventMsg;
        private String policyCode;
        private int riskStatusCode;

        /**
         * Leaves both strings null and riskStatusCode at 0 until the setters fill them.
         */
        public EventMsgBean() {

        }

        public EventMsgBean(String eventMsg, String policyCode, int riskStatusCode) {
            this.eventMsg = eventMsg;
            this.policyCode = policyCode;
            this.riskStatusCode = riskStatusCode;
        }

        public String getEventMsg() {
            return eventMsg;
        }

        public String getPolicyCode() {
            return policyCode;
        }

        public int getRiskStatusCode() {
            return riskStatusCode;
        }

        public void setEventMsg(String eventMsg) {
            this.eventMsg = eventMsg;
        }

        public void setPolicyCode(String policyCode) {
            this.policyCode = policyCode;
        }

        public void setRiskStatusCode(int riskStatusCode) {
            this.riskStatusCode = riskStatusCode;
        }

        @Override
        public String toString() {
            return "EventMsgBean{" +
                    "eventMsg='" + eventMsg + '\'' +
                    ", policyCode='" + policyCode + '\'' +
                    ", riskStatusCode=" + riskStatusCode +
                    '}';
        }
    }


    /**
     * Holds the caller's list reference as given, so later changes to that list show up in this
     * record.
     */
    private List<EventMsgBean> eventMsgList;


    /**
     * 事件类型: clientLog(客户端log)
     * riskLog(风险log)
     * terminalLog(终端log)
     */
    private String eventType;
    /**
     * The constructor always sets this to "clientUpload"; only setLogSource changes it.
     */
    private String logSource;

    private long operateId;
    private String operateName;
    /**
     * Assigned once in the constructor and has no setter, so every instance reports "Android".
     */
    private final String osType;
    /**
     * The initializer runs before the constructor body, so the value is the creation time in epoch
     * milliseconds unless setOperateTime replaces it.
     */
    private long operateTime = System.currentTimeMillis();

    private String terminalId;
    private String terminalType;

    public RiskUploadLogBean(List<EventMsgBean> eventMsg, EventType type, long operateId, String operateName) {
        osType = "Android";
        // CLIENT maps to "clientLog" and RISK to "riskLog". Anything else, including a null type,
        // falls through to "terminalLog". The enum is compared with ==, so a null argument does
        // not throw.
        if (EventType.CLIENT == type) {
            this.eventType = "clientLog";
        } else if (EventType.RISK == type) {
            this.eventType = "riskLog";
        } else {
            this.eventType = "terminalLog";
        }
        this.logSource = "clientUpload";
        this.eventMsgList = eventMsg;
        this.operateId = operateId;
        this.operateName = operateName;
        // Device id and name are read once, at construction, and are not refreshed if the device
        // values change later.
        this.terminalId = DeviceUtils.getDeviceId();
        this.terminalType = DeviceUtils.getDeviceName();
    }

    public List<EventMsgBean> getEventMsgList() {
        return eventMsgList;
    }

    public String getEventType() {
        return eventType;
    }

    public String getLogSource() {
        return logSource;
    }

    public long getOperateId() {
        return operateId;
    }

    public String getOperateName() {
        return operateName;
    }

    public long getOperateTime() {
        return operateTime;
    }

    public String getOsType() {
        return osType;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setEventMsgList(List<EventMsgBean> eventMsgList) {
        this.eventMsgList = eventMsgList;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setLogSource(String logSource) {
        this.logSource = logSource;
    }

    public void setOperateId(long operateId) {
        this.operateId = operateId;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    /**
     * The event list is printed through the list's own toString, which uses EventMsgBean.toString
     * for each entry, or prints null when the list is null.
     */
    @Override
    public String toString() {
        return "UploadLogBean{" +
                "eventMsg='" + eventMsgList + '\'' +
                ", eventType='" + eventType + '\'' +
                ", logSource='" + logSource + '\'' +
                ", operateId=" + operateId +
                ", operateName='" + operateName + '\'' +
                ", operateTime=" + operateTime +
                ", terminalId='" + terminalId + '\'' +
                ", terminalType='" + terminalType + '\'' +
                '}';
    }
}
