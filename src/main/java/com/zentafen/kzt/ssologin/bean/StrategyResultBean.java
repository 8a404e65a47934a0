/*
 * Holds a single policy, filled through setters after the no-arg constructor, or a group made by
 * the list constructors, which derive riskStatus from the children. Instances, nested groups
 * included, travel as a Parcelable: writeToParcel writes a presence byte before the sublist, and
 * the parcel constructor reads it back with the same CREATOR.
 */
package com.zentafen.kzt.ssologin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One security policy from the sign-on server's strategy list and whether the device breaks it;
 * the health screens also use it as a group (a name, a code type and the policies under it).
 */
public class StrategyResultBean implements Parcelable {

    private String policyName;
    private String policyCode;
    private String codeType;
    private String policyAction;
    private String description;
    private String riskLevel;
    private String status;
    private boolean riskStatus;
    private boolean expand;
    private List<StrategyResultBean> subList;

    public StrategyResultBean() {
    }

    /** A group: its shown name, the code type of its policies and the policies, expanded. */
    public StrategyResultBean(String policyName, String codeType, List<StrategyResultBean> subList) {
        // Groups built this way start expanded.
        this(policyName, codeType, subList, true);
    }

    public StrategyResultBean(String policyName, String codeType, List<StrategyResultBean> subList, boolean expand) {
        this.policyName = policyName;
        this.codeType = codeType;
        this.subList = subList;
        this.expand = expand;
        // A group is always marked enabled, so isEnabled returns true for it.
        this.status = "enabled";
        // The group is at risk when any child is: children flagged false, true and false give
        // true; a null or empty sublist leaves it false. Only the children's flags at construction
        // are read, so later setRiskStatus calls on a child do not change the group.
        if (subList != null) {
            for (StrategyResultBean bean : subList) {
                if (bean.isRiskStatus()) {
                    this.riskStatus = true;
                }
            }
        }
    }

    /**
     * Reads in the same order writeToParcel writes: seven strings, two flag bytes, then the
     * sublist.
     */
    protected StrategyResultBean(Parcel in) {
        policyName = in.readString();
        policyCode = in.readString();
        codeType = in.readString();
        policyAction = in.readString();
        description = in.readString();
        riskLevel = in.readString();
        status = in.readString();
        riskStatus = in.readByte() != 0;
        expand = in.readByte() != 0;
        // The presence byte keeps null and empty apart: a null sublist stays null, an empty one
        // comes back as an empty list.
        if (in.readByte() != 0) {
            subList = new ArrayList<>();
            // readTypedList calls CREATOR for each child, which recurses through this constructor
            // for nested groups.
            in.readTypedList(subList, CREATOR);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(policyName);
        dest.writeString(policyCode);
        dest.writeString(codeType);
        dest.writeString(policyAction);
        dest.writeString(description);
        dest.writeString(riskLevel);
        dest.writeString(status);
        dest.writeByte((byte) (riskStatus ? 1 : 0));
        dest.writeByte((byte) (expand ? 1 : 0));
        // This byte lets the reader know whether a sublist follows.
        dest.writeByte((byte) (subList != null ? 1 : 0));
        if (subList != null) {
            dest.writeTypedList(subList);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StrategyResultBean> CREATOR = new Creator<StrategyResultBean>() {
        @Override
        public StrategyResultBean createFromParcel(Parcel in) {
            return new StrategyResultBean(in);
        }

        @Override
        public StrategyResultBean[] newArray(int size) {
            return new StrategyResultBean[size];
        }
    };

    /** A policy the server has switched on ("enabled"). */
    public boolean isEnabled() {
        // The constant comes first, so a null status gives false instead of throwing.
        return "enabled".equals(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getPolicyAction() {
        return policyAction;
    }

    public String getDescription() {
        return description;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public boolean isRiskStatus() {
        return riskStatus;
    }

    public void setRiskStatus(boolean riskStatus) {
        this.riskStatus = riskStatus;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public List<StrategyResultBean> getSubList() {
        return subList;
    }
}
