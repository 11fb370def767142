/*
 * Holds the three row views that data binding exposes, plus the listener and item variables that a
 * concrete binding sets and reads. The constructor hands the root and field count to
 * ViewDataBinding before it stores the views.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.dropdown.LoungeDropdownListener;

public abstract class AbstractLoungeItemBinding extends ViewDataBinding {
    public final ImageView thumbnail;
    public final CustomStyleTextView titleView;
    public final TextView subtitleView;
    /**
     * Stays null until a subclass setter assigns it. LoungeItemBinding's click handling checks it
     * for null before calling it.
     */
    protected LoungeDropdownListener dropdownHandler;
    protected SoundSearchAware soundSearchAware;

    protected AbstractLoungeItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView thumbnail
        , CustomStyleTextView titleView
        , TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
