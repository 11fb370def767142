/*
 * Base type for the sticker popup binding. It keeps final references to the root layout, the title
 * text and the recycler view. It also declares three bindable variables: a done listener, the
 * hosting dialog and the sticker view model. Callers set these through the abstract setters, whose
 * implementations decide whether a change schedules a rebind; the constructor only stores the view
 * references.
 */
package com.peldatia.android.moot.binding;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.profile.ProfileStickerDialog;
import com.peldatia.android.moot.feature.popup.profile.SelectProfileStickerViewModel;

public abstract class StickerPopupBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CustomStyleTextView titleText;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected ProfileStickerDialog.OnStickerDoneListener handler;
    @Bindable
    protected DialogInterface dialog;
    @Bindable
    protected SelectProfileStickerViewModel viewModel;

    /**
     * Views are matched by position, and localFieldCount is passed through so the subclass can
     * reserve observable slots.
     */
    protected StickerPopupBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final int localFieldCount,
                                  final LinearLayout rootLayout, final CustomStyleTextView titleText, final RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    /**
     * Each setter is abstract so the implementation can choose which changes mark dirty bits. All
     * three accept null.
     */
    public abstract void setHandler(@Nullable ProfileStickerDialog.OnStickerDoneListener handler);

    public abstract void setDialog(@Nullable DialogInterface dialog);

    public abstract void setViewModel(@Nullable SelectProfileStickerViewModel viewModel);
}
