/*
 * Sorts policies into three lists that only grow through the add methods. The getters return the
 * lists themselves, not copies, so changes a caller makes show up here.
 */
package com.zentafen.kzt.ssologin.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The checked policies sorted by what a broken one asks for: deny ("mantle_deny"), report
 * ("upload_log"), or nothing broken (safe).
 */
public class StrategyListBean {

    private final List<StrategyResultBean> mantleDenyList = new ArrayList<>();
    private final List<StrategyResultBean> uploadLogList = new ArrayList<>();
    private final List<StrategyResultBean> safeList = new ArrayList<>();

    public void addMantleDenyInfo(StrategyResultBean bean) {
        mantleDenyList.add(bean);
    }

    public void addUploadLogInfo(StrategyResultBean bean) {
        uploadLogList.add(bean);
    }

    public void addSafeInfo(StrategyResultBean bean) {
        safeList.add(bean);
    }

    /**
     * True once at least one addMantleDenyInfo call has been made; the safe list has no such
     * check.
     */
    public boolean hasMantleDenyList() {
        return !mantleDenyList.isEmpty();
    }

    public boolean hasUploadLogList() {
        return !uploadLogList.isEmpty();
    }

    public List<StrategyResultBean> getMantleDenyList() {
        return mantleDenyList;
    }

    public List<StrategyResultBean> getUploadLogList() {
        return uploadLogList;
    }

    public List<StrategyResultBean> getSafeList() {
        return safeList;
    }
}
