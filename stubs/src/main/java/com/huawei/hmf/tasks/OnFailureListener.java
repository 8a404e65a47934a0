/*
 * Stand-in for the Huawei push kit (com.huawei.hms, not served by any registry).
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
