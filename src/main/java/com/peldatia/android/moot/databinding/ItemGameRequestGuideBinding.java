/*
 * Abstract binding for a request-guide row: it exposes the drawable label view and holds a
 * dropdown handler and a sound-search object that the concrete subclass fills in through its
 * setters.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.feature.toolbar.dropdown.LoungeDropdownListener;

public abstract class ItemGameRequestGuideBinding extends ViewDataBinding {
    public final DrawableTextView label;
    protected LoungeDropdownListener dropdownHandler;
    protected SoundSearchAware soundSearchAware;

    protected ItemGameRequestGuideBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , DrawableTextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }

    /**
     * Implementations store the handler so a tap on the label can reach it.
     */
    public abstract void setDropdownHandler(LoungeDropdownListener dropdownHandler);
}
