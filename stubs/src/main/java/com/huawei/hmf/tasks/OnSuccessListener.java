/*
 * Stand-in for the Huawei push kit (com.huawei.hms, not served by any registry).
 */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
