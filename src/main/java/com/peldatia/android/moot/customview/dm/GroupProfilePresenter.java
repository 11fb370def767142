/*
 * Supplies the presenter that each member profile view in a group receives.
 */
package com.peldatia.android.moot.customview.dm;

import com.peldatia.android.moot.util.binding.Presenter;

public interface GroupProfilePresenter extends Presenter {
    DmProfilePresenter getProfilePresenter();
}
