/*
 * Declares the views and variable slots shared by tab-area layouts. A subclass passes in the list
 * container, the horizontal scroll area, its tab list and the title text, which the constructor
 * stores in public final fields. The subclass must also supply setTabItem.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.PopularPostBinder;

public abstract class AbstractTabAreaBinding extends ViewDataBinding {

    // field
    public final LinearLayout listView;
    public final HorizontalScrollView tabArea;
    public final LinearLayout tabList;
    public final CustomStyleTextView titleText;
    /**
     * Both slots are protected so a subclass can store into them; this class never reads either
     * one or schedules a rebind for it.
     */
    protected BinderCallback mTabState;
    protected PopularPostBinder mTabItem;

    protected AbstractTabAreaBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout listView
            , HorizontalScrollView tabArea
            , LinearLayout tabList
            , CustomStyleTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.tabArea = tabArea;
        this.tabList = tabList;
        this.titleText = titleText;
    }

    public abstract void setTabItem(com.peldatia.android.moot.feature.board.binders.common.PopularPostBinder TabItem);
}
