package com.peldatia.android.moot.feature.toolbar;

import androidx.databinding.BaseObservable;

/**
 * Base class for toolbar's view model
 *
 */
public class ToolbarViewModel extends BaseObservable {}
