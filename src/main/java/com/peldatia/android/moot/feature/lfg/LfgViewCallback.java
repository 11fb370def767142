/*
 * Single click callback for LFG views, taking the clicked view.
 */
package com.peldatia.android.moot.feature.lfg;

import android.view.View;

public interface LfgViewCallback {

    public void onClick(View view);

}
