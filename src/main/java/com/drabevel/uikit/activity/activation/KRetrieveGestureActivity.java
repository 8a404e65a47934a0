/*
 * Screen that supplies only its layout id, koal_activity_retrieve_gesture; its initView, initData
 * and initListener hooks do nothing.
 */
package com.drabevel.uikit.activity.activation;

import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KBaseActivity;

public class KRetrieveGestureActivity extends KBaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_retrieve_gesture;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
