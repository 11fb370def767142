/*
 * Abstract base for the quick-link layout binding. It holds the bound QuickLink and
 * QuickLinkListener for subclasses to read, exposes the icon ImageView publicly, and requires
 * subclasses to implement both setters.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.QuickLink;
import com.peldatia.android.moot.feature.board.binders.common.QuickLinkListener;

public abstract class QuickLinkBindingBase extends ViewDataBinding {
    protected QuickLink quickLink;
    protected QuickLinkListener quickLinkClickHandler;
    // views
    public final ImageView icon;

    /**
     * localFieldCount is the number of observable fields the subclass registers; icon is fixed
     * once here.
     */
    protected QuickLinkBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }

    public abstract void setQuickLink(QuickLink quickLink);

    public abstract void setQuickLinkClickHandler(QuickLinkListener quickLinkClickHandler);
}
