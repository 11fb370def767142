/*
 * Declares a board-detail toolbar binding that exposes eight child views. It holds a nullable
 * ToolbarListener that receives clicks and a nullable ReactionsBinder that supplies post state.
 * The subclass fills both fields through its setters and pushes the binder's values into the
 * views.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder;
import com.peldatia.android.moot.feature.toolbar.boarddetail.ToolbarListener;

public abstract class ViewToolbarBoardDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final CustomStyleTextView titleView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageButton rightButton;
    @NonNull
    public final CustomStyleTextView subtitleView;
    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final ImageButton moreButton;
    @NonNull
    public final CustomStyleTextView counterView;
    /**
     * Read when a click happens; while it is null, clicks do nothing.
     */
    @Nullable
    protected ToolbarListener boardDetailItem;
    /**
     * Supplies the post LiveData and the visible flag read on each pass.
     */
    @Nullable
    protected ReactionsBinder presenter;

    /**
     * localFieldCount is the number of observable slots; the subclass passes 3.
     */
    protected ViewToolbarBoardDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageButton backButton,
                                     CustomStyleTextView titleView, View dividerView, ImageButton rightButton, CustomStyleTextView subtitleView,
                                     ImageButton shareButton, ImageButton moreButton, CustomStyleTextView counterView) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.rightButton = rightButton;
        this.subtitleView = subtitleView;
        this.shareButton = shareButton;
        this.moreButton = moreButton;
        this.counterView = counterView;
    }
}
