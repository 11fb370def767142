/*
 * Base binding for a Twitch player row. It holds the image, the overdraw image, the web view and
 * the video frame, plus two nullable variables: a long-press listener and the snippet data that
 * the subclass reads when it rebinds.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.webview.video.VideoEnabledWebView;
import com.peldatia.android.moot.customview.image.IconOverdrawImageView;
import com.peldatia.android.moot.feature.board.binders.common.ItemLongPressListener;
import com.peldatia.android.moot.feature.board.binders.common.TwitchSnippetBinder;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public abstract class ItemBoardTwitchPlayerBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView image;
    @NonNull
    public final IconOverdrawImageView overdrawImage;
    @NonNull
    public final VideoEnabledWebView webView;
    @NonNull
    public final AspectRatioFrameLayout videoFrame;
    // variables
    @Nullable
    protected ItemLongPressListener itemViewData;
    @Nullable
    protected TwitchSnippetBinder itemData;

    /**
     * The subclass looks the views up and passes localFieldCount as 0, so this row observes no
     * fields.
     */
    protected ItemBoardTwitchPlayerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView image
        , com.peldatia.android.moot.customview.image.IconOverdrawImageView overdrawImage
        , com.peldatia.android.commons.webview.video.VideoEnabledWebView webView
        , com.google.android.exoplayer2.ui.AspectRatioFrameLayout videoFrame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.overdrawImage = overdrawImage;
        this.webView = webView;
        this.videoFrame = videoFrame;
    }
    /**
     * The subclass marks the data dirty and schedules a rebind, so a new snippet updates view
     * visibility and the preview image on the next binding pass.
     */
    public abstract void setData(@Nullable TwitchSnippetBinder data);

}
