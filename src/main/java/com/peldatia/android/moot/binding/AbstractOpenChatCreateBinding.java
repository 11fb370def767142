/*
 * Exposes the views of the open chat create layout as public final fields, filled once by a
 * concrete subclass through the constructor. The view model and listener stay in protected fields,
 * and the two abstract setters leave their storing and any rebinding to that subclass.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.openchat.create.OpenChatCreateViewModel;

/**
 * The open chat create screen: its image, name and description fields with their counters, the
 * lounge and secret dropdowns and the progress bar. It binds OpenChatCreateViewModel and its
 * listener.
 */
public abstract class AbstractOpenChatCreateBinding extends ViewDataBinding {
    public final ImageView imageButton;

    public final ImageView backButton;

    public final ImageView imagePlaceholder;

    public final CustomStyleEditText descEdit;

    public final CustomStyleTextView descCount;

    public final ImageView loungeDropdown;

    public final ImageView clearButton;

    public final CustomStyleEditText nameEdit;

    public final CustomStyleTextView nameCount;

    public final ImageView secretDropdown;

    public final MootProgressBar progressBar;

    public final ConstraintLayout rootLayout;

    /**
     * These stay null until a setter or subclass assigns them; they are protected so the subclass
     * can read them when it binds.
     */
    protected OpenChatCreateViewModel viewModel;
    protected OpenChatCreateViewModel.Listener eventHandler;

    /**
     * Each view argument is stored unchanged in its matching public field, so callers can reach
     * the views directly; localFieldCount goes to the ViewDataBinding base, which uses it to size
     * its slots for observed fields.
     */
    protected AbstractOpenChatCreateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView imageButton
            , ImageView backButton
            , ImageView imagePlaceholder
            , CustomStyleEditText descEdit
            , CustomStyleTextView descCount
            , ImageView loungeDropdown
            , ImageView clearButton
            , CustomStyleEditText nameEdit
            , CustomStyleTextView nameCount
            , ImageView secretDropdown
            , MootProgressBar progressBar
            , ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.imageButton = imageButton;
        this.backButton = backButton;
        this.imagePlaceholder = imagePlaceholder;
        this.descEdit = descEdit;
        this.descCount = descCount;
        this.loungeDropdown = loungeDropdown;
        this.clearButton = clearButton;
        this.nameEdit = nameEdit;
        this.nameCount = nameCount;
        this.secretDropdown = secretDropdown;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
    }

    /**
     * Abstract, so each concrete layout binding decides how it keeps the listener and when its
     * views are rebound.
     */
    public abstract void setEventHandler(OpenChatCreateViewModel.Listener eventHandler);

    public abstract void setViewModel(OpenChatCreateViewModel viewModel);
}
