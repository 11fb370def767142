/*
 * Declares the abstract binding for a selectable lounge row. It holds the check box, icon and name
 * views from a subclass, plus the lounge that setLounge stores for the subclass to bind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;

public abstract class ItemSelectLoungeBinding extends ViewDataBinding {
    // fields
	@NonNull
    public final com.peldatia.android.moot.customview.CheckBoxImageView checkBox;
	@NonNull
    public final com.peldatia.android.moot.customview.image.IconOverdrawImageView iconView;
	@NonNull
    public final TextView nameText;
    // variables
	@Nullable
   protected Lounge mLounge;

    /**
     * localFieldCount is the number of observable objects a subclass watches; ItemSelectLoungeBindingImpl
     * passes 0.
     */
    protected ItemSelectLoungeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.peldatia.android.moot.customview.CheckBoxImageView checkBox
        , com.peldatia.android.moot.customview.image.IconOverdrawImageView iconView
        , android.widget.TextView nameText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.nameText = nameText;
    }
    public abstract void setLounge(@Nullable Lounge Lounge);

}
