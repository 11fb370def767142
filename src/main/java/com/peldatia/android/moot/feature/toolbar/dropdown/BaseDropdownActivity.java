/*
 * Base activity that plays the splash enter animations once it is created and the splash finish
 * animations when it closes, keeping the toolbar setup inherited from BaseToolbarActivity.
 */
package com.peldatia.android.moot.feature.toolbar.dropdown;

import android.os.Bundle;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.BaseToolbar;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;

public class BaseDropdownActivity<T extends BaseToolbar> extends BaseToolbarActivity<T> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
    }

    @Override
    public void finish() {
        super.finish();

        // Called after super.finish() so that these animations apply to the closing transition.
        overridePendingTransition(R.anim.splash_finish_in, R.anim.splash_finish_out);
    }
}
