/*
 * A fallback login screen that only supplies its own layout, adding no fields or listeners beyond
 * the base class.
 */
package com.drabevel.uikit.fragment;

import com.drabevel.uikit.R;

public class KLoginByUnknownFragment extends KLoginBaseFragment {

    public KLoginByUnknownFragment(String authnConfigKey) {
        super(authnConfigKey);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.koal_fragment_login_unknown;
    }

}
