/*
 * Declares the profile toolbar binding's views and variables. A subclass constructor hands in the
 * profile image, the styled name text and the root layout once, and they are kept in final public
 * fields. The model and click handler are protected fields that a subclass sets and binds.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.profile.ProfileToolbarListener;
import com.peldatia.android.moot.feature.toolbar.profile.ProfileToolbarModel;

public abstract class ViewToolbarProfileBinding extends ViewDataBinding {
    protected ViewToolbarProfileBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView profileImage
            , com.peldatia.android.moot.customview.CustomStyleTextView nameText
            , android.widget.LinearLayout layout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileImage = profileImage;
        this.nameText = nameText;
        this.layout = layout;
    }
    public final android.widget.ImageView profileImage;
    public final com.peldatia.android.moot.customview.CustomStyleTextView nameText;
    public final android.widget.LinearLayout layout;
    /**
     * Null until a subclass's setModel assigns it.
     */
    protected ProfileToolbarModel model;
    /**
     * Null until a subclass's setHandler assigns it.
     */
    protected ProfileToolbarListener handler;
}
