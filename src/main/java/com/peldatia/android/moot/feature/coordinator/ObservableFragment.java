/*
 * Abstract fragment base combining BaseFragment with ScrollObserver, leaving that interface's
 * methods to subclasses.
 */
package com.peldatia.android.moot.feature.coordinator;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.base.BaseFragment;

public abstract class ObservableFragment extends BaseFragment implements ScrollObserver {

    private static final Logger LOG = Logger.forTag("ObservableFragment");

}
