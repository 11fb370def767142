/*
 * Holds the views of a login-style layout as final fields, each set once in the constructor from
 * values a subclass pulls out of its bindings array. The included shop item binding is also handed
 * to ViewDataBinding as a contained binding.
 */
package com.peldatia.android.moot.databinding;

import com.peldatia.android.moot.binding.GoToShopBaseBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

/**
 * Base for intro layouts that embed a GoToShopBaseBinding. It exposes the shared views to
 * subclasses that differ in layout.
 */
public abstract class FragMainLoginBinding extends ViewDataBinding {

    public final CustomStyleTextView description;

    /**
     * localFieldCount goes straight to ViewDataBinding. FragMainLoginBindingImpl passes 1 so that
     * the included binding can be watched as local field 0.
     */
    protected FragMainLoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CustomStyleTextView description
        , GoToShopBaseBinding includedItemBinding
        , ImageView imageView
        , CustomStyleTextView loginButton
        , ScrollView scrollView
        , TextToolbar toolbar
        , ImageView toolbarShadow
        ) {
        super(bindingComponent, root, localFieldCount);
        this.description = description;
        // The field is assigned before setContainedBinding below, because that call reads this
        // field.
        this.includedItemBinding = includedItemBinding;
        // Registering the included binding lets this parent rebind it and receive its change
        // notices.
        setContainedBinding(this.includedItemBinding);
        this.imageView = imageView;
        this.loginButton = loginButton;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.toolbarShadow = toolbarShadow;
    }

    /**
     * These fields are declared after the constructor but are still set by the time it ends, since
     * Java assigns final fields in the constructor whatever their position.
     */
    public final CustomStyleTextView loginButton;
    public final TextToolbar toolbar;
    public final ImageView toolbarShadow;
    /**
     * The code relies on this being non-null. FragMainLoginBindingImpl calls invalidateAll,
     * hasPendingBindings and setLifecycleOwner on it with no null check.
     */
    public final GoToShopBaseBinding includedItemBinding;
    public final ImageView imageView;
    public final ScrollView scrollView;

}
