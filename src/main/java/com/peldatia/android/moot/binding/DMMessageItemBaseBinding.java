/*
 * Holds the view references and the two bound variables used by a message-item binding subclass.
 * Six views are fixed once by the constructor, and a nullable event handler and view model are
 * written by the subclass setters and read by its executeBindings.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;

public abstract class DMMessageItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView domainText;
    @NonNull
    public final ImageView snippetImage;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final CustomStyleTextView titleText;
    // variables
    @Nullable
    protected DMMessageItemViewModel.MessageItemListener eventHandler;
    /**
     * Both variables stay null until the subclass setters run, so every reader has to check them;
     * the click callbacks skip the handler call when it is null.
     */
    @Nullable
    protected DMMessageItemViewModel viewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding and must cover every observable slot the
     * subclass registers, which is three, for slots 0 to 2, in DMMessageItemMeTextBinding.
     */
    protected DMMessageItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView DomainText, ImageView snippetImage, TextView contentText, LinearLayout contentContainer
            , TextView descriptionText, CustomStyleTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.domainText = DomainText;
        this.snippetImage = snippetImage;
        this.contentText = contentText;
        this.contentContainer = contentContainer;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }
}
