/*
 * Abstract binding for a title row with a rounded thumbnail, a styled title and a plain subtitle
 * view, all handed in by the concrete subclass and kept as public final fields. The dropdown
 * handler and sound-search object are protected so subclass setters can store them and its binding
 * code can read them.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioIRoundRectmageView;
import com.peldatia.android.moot.feature.toolbar.dropdown.LoungeDropdownListener;

public abstract class ItemGameTitlesLegacyBinding extends ViewDataBinding {
    public final AspectRatioIRoundRectmageView thumbnail;
    public final CustomStyleTextView titleView;
    public final TextView subtitleView;
    protected LoungeDropdownListener dropdownHandler;
    protected SoundSearchAware soundSearchAware;

    protected ItemGameTitlesLegacyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AspectRatioIRoundRectmageView thumbnail
        , CustomStyleTextView titleView
        , TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Both setters are abstract, so each concrete subclass decides how a new value triggers a
     * rebind.
     */
    public abstract void setDropdownHandler(LoungeDropdownListener dropdownHandler);

    public abstract void setSoundSearchAware(SoundSearchAware soundSearchAware);
}
