/*
 * Declares the view handles of the user board screen and a slot for a history tab; the subclass
 * fills the views and stores the tab.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.user.UserBoardFragment;

public abstract class FragBoardUserBinding extends ViewDataBinding  {

    /**
     * Set through the subclass's setLoungeUser, which is reached with variable id 306.
     */
    protected UserBoardFragment.HistoryTab viewModel;
    // views
    public final RecyclerView userList;
    public final TextView emptyText;
    public final CustomStyleTextView titleText;

    public final CustomStyleTextView subtitleText;
    public final LinearLayout footerLayout;

    /**
     * Takes the five views in the order the subclass passes them from its slot array;
     * localFieldCount goes on to ViewDataBinding.
     */
    protected FragBoardUserBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView userList, TextView emptyText, CustomStyleTextView titleText, CustomStyleTextView subtitleText, LinearLayout footerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.userList = userList;
        this.emptyText = emptyText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
    }

}
