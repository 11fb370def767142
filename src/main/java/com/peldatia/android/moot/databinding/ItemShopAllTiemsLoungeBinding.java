/*
 * Declares the binding for a lounge group cell. It exposes four scroll views with their inner
 * LinearLayouts, for badges, colors, titles and xp, plus a content container, and holds the
 * GroupItems to bind. The implementation binds only the cover, badge, icon and title views from
 * the group, so these public containers are left for the code using the binding to fill.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.GroupItems;

public abstract class ItemShopAllTiemsLoungeBinding extends ViewDataBinding {
    @NonNull
    public final HorizontalScrollView badgesScroll;
    @NonNull
    public final LinearLayout badgesContainer;
    @NonNull
    public final HorizontalScrollView colorsScroll;
    @NonNull
    public final LinearLayout colorsContainer;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final HorizontalScrollView titlesScroll;
    @NonNull
    public final LinearLayout titlesContainer;
    @NonNull
    public final HorizontalScrollView xpScroll;
    @NonNull
    public final LinearLayout xpContainer;
    protected GroupItems group;

    /**
     * The implementation passes these views from fixed bindings slots: 8 to 13 for the scroll
     * pairs and 5 for the content container. The argument order must match its cast list.
     */
    protected ItemShopAllTiemsLoungeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , HorizontalScrollView badgesScroll
        , LinearLayout badgesContainer
        , HorizontalScrollView colorsScroll
        , LinearLayout colorsContainer
        , LinearLayout contentContainer
        , HorizontalScrollView titlesScroll
        , LinearLayout titlesContainer
        , HorizontalScrollView xpScroll
        , LinearLayout xpContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgesScroll = badgesScroll;
        this.badgesContainer = badgesContainer;
        this.colorsScroll = colorsScroll;
        this.colorsContainer = colorsContainer;
        this.contentContainer = contentContainer;
        this.titlesScroll = titlesScroll;
        this.titlesContainer = titlesContainer;
        this.xpScroll = xpScroll;
        this.xpContainer = xpContainer;
    }
    public abstract void setGroup(@Nullable GroupItems group);
}
