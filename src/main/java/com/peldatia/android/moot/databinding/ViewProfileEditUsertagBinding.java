/*
 * Abstract binding base holding a text and a UserTagPresenter as variables; the subclass setters
 * store them and mark the binding dirty.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.profile.userTag.UserTagPresenter;

public abstract class ViewProfileEditUsertagBinding extends ViewDataBinding {

    protected String text;
    /**
     * No getter is exposed; the subclass reads this field at click time.
     */
    protected UserTagPresenter userTag;

    protected ViewProfileEditUsertagBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setText(String Text);
    public String getText() {
        return text;
    }
    public abstract void setUserTag(UserTagPresenter UserTag);
}
