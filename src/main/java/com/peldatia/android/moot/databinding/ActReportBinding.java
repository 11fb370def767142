/*
 * Abstract view holder for a report editor layout with seven final view references: the toolbar,
 * the scroll view, the quoted author and content texts, their container and label, and the edit
 * field. It only stores what a subclass casts out of the mapped array and sets no text or style
 * itself.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for an editor screen: toolbar, scroll view, quoted author and content, a label and
 * the edit field.
 */
public abstract class ActReportBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final com.peldatia.android.moot.customview.CustomStyleEditText editText;
    @androidx.annotation.NonNull
    public final TextView authorText;
    @androidx.annotation.NonNull
    public final TextView contentText;
    @androidx.annotation.NonNull
    public final LinearLayout contentContainer;
    @androidx.annotation.NonNull
    public final com.peldatia.android.moot.customview.CustomStyleTextView contentLabel;
    @androidx.annotation.NonNull
    public final ScrollView scrollView;
    @androidx.annotation.NonNull
    public final com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar;

    /**
     * Parameter order differs from the field order above; subclasses must pass views in this
     * parameter order.
     */
    protected ActReportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView authorText
        , TextView contentText
        , LinearLayout contentContainer
        , com.peldatia.android.moot.customview.CustomStyleTextView contentLabel
        , com.peldatia.android.moot.customview.CustomStyleEditText editText
        , ScrollView scrollView
        , com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar
    ) {
        // Each field is final and set once here, so the subclass must look every view up before
        // calling this constructor.
        super(bindingComponent, root, localFieldCount);
        this.authorText = authorText;
        this.contentText = contentText;
        this.contentContainer = contentContainer;
        this.contentLabel = contentLabel;
        this.editText = editText;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}
