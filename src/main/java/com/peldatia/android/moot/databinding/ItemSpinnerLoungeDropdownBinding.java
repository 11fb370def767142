/*
 * Holds the five views of a lounge dropdown row and the four bound variables; the constructor
 * passes localFieldCount to ViewDataBinding and stores each view, and a subclass supplies the
 * actual binding work.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.customview.spinner.dropdown.BaseDropDownListSpinner;
import com.peldatia.android.moot.customview.spinner.dropdown.lounge.LoungeDropDownAdapter;

/**
 * Base binding for a lounge dropdown row. Subclasses must implement setProfile so UserProfile can
 * be bound through this type.
 */
public abstract class ItemSpinnerLoungeDropdownBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.widget.ImageView bigImageView;
    public final android.widget.TextView nameTextView;
    public final com.peldatia.android.moot.customview.image.ProfileImageView profileImageView;
    public final android.widget.ImageView checkImageView;
    public final android.widget.TextView loungeNameTextView;
    // variables
    protected BaseDropDownListSpinner.SelectedItemHolder dropdownItem;
    /**
     * Like dropdownItem, this field is never read in this class, so what it drives is decided by
     * the subclass.
     */
    protected LoungeDropDownAdapter.LoungeDropDownItem dropdownListener;
    protected UserProfile profile;
    protected Lounge lounge;

    /**
     * View order in this constructor must match the slot casts in ItemSpinnerLoungeDropdownBindingImpl.
     */
    protected ItemSpinnerLoungeDropdownBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                                android.widget.ImageView bigImageView,
                                                android.widget.TextView nameTextView,
                                                com.peldatia.android.moot.customview.image.ProfileImageView profileImageView,
                                                android.widget.ImageView checkImageView,
                                                android.widget.TextView loungeNameTextView
    ) {
        // localFieldCount sizes the observable slots ViewDataBinding reserves, so the subclass
        // must keep its registration indices below it.
        super(bindingComponent, root, localFieldCount);
        // Each view field is final and set once here, so the bound views cannot be swapped after
        // construction.
        this.bigImageView = bigImageView;
        this.nameTextView = nameTextView;
        this.profileImageView = profileImageView;
        this.checkImageView = checkImageView;
        this.loungeNameTextView = loungeNameTextView;
    }

    /**
     * Of the four variables, only profile has a setter declared on this type.
     */
    public abstract void setProfile(UserProfile Profile);

}
