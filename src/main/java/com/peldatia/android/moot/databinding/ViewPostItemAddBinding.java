/*
 * Holds fifteen view references for a layout that combines an attachment button row and its title
 * with a GIF search panel that has a keyword field, a list, a refresh wrapper and an empty-result
 * text, plus one spoiler-state variable. Views arrive by position through the constructor and are
 * never reassigned afterwards. The variable is written through setPostItem, which in the subclass
 * also registers it for field changes, and is read back by getPostItem and by the subclass's
 * rebind pass.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the post attachment bar and the GIF search panel; it holds the views and
 * one SpoilerState variable that subclasses bind.
 */
public abstract class ViewPostItemAddBinding extends ViewDataBinding {
    /**
     * Marked non-null because the subclass fills each one from a slot of the mapped view array;
     * the constructor itself does no check.
     */
    @NonNull
    public final android.widget.LinearLayout attachButtons;
    @NonNull
    public final android.widget.ImageView attachGif;
    @NonNull
    public final android.widget.ImageView attachMeme;
    @NonNull
    public final android.widget.ImageView attachPhoto;
    /**
     * The only view in this set whose properties the subclass binds: its text color and rounded
     * background follow the spoiler flag.
     */
    @NonNull
    public final com.peldatia.android.moot.customview.CustomStyleTextView attachTitle;
    @NonNull
    public final android.widget.ImageView attachVideo;
    @NonNull
    public final android.widget.ImageView attachVote;
    @NonNull
    public final com.peldatia.android.moot.customview.CustomStyleTextView closeButton;
    /**
     * Filled from the gif_search_keyword slot; no text binding is attached to it in the subclass.
     */
    @NonNull
    public final com.peldatia.android.moot.customview.CustomStyleEditText keywordInput;
    @NonNull
    public final android.widget.LinearLayout searchLayout;
    @NonNull
    public final android.widget.ImageView giphyLogo;
    @NonNull
    public final android.widget.TextView giphyNoResult;
    @NonNull
    public final android.widget.LinearLayout giphyLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView giphyList;
    /**
     * Cast from slot 8, the first of the GIF panel ids in the subclass's id map.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout giphySwipe;
    // variables
    @Bindable
    protected com.peldatia.android.moot.customview.PostItemAddView.SpoilerState postItem;

    /**
     * The parameter order here must match the casts in every subclass constructor, since views are
     * handed in by position.
     */
    protected ViewPostItemAddBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout attachButtons
        , android.widget.ImageView attachGif
        , android.widget.ImageView attachMeme
        , android.widget.ImageView attachPhoto
        , com.peldatia.android.moot.customview.CustomStyleTextView attachTitle
        , android.widget.ImageView attachVideo
        , android.widget.ImageView attachVote
        , com.peldatia.android.moot.customview.CustomStyleTextView closeButton
        , com.peldatia.android.moot.customview.CustomStyleEditText keywordInput
        , android.widget.LinearLayout searchLayout
        , android.widget.ImageView giphyLogo
        , android.widget.TextView giphyNoResult
        , android.widget.LinearLayout giphyLayout
        , androidx.recyclerview.widget.RecyclerView giphyList
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout giphySwipe
    ) {
        // _localFieldCount sets how many observable slots a subclass may register;
        // ViewPostItemAddBindingImpl passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        // Each reference is stored as passed, so a mismatched cast order in the subclass shows up
        // there as a ClassCastException, or as a wrong view here when the types agree.
        this.attachButtons = attachButtons;
        this.attachGif = attachGif;
        this.attachMeme = attachMeme;
        this.attachPhoto = attachPhoto;
        this.attachTitle = attachTitle;
        this.attachVideo = attachVideo;
        this.attachVote = attachVote;
        this.closeButton = closeButton;
        this.keywordInput = keywordInput;
        this.searchLayout = searchLayout;
        this.giphyLogo = giphyLogo;
        this.giphyNoResult = giphyNoResult;
        this.giphyLayout = giphyLayout;
        this.giphyList = giphyList;
        this.giphySwipe = giphySwipe;
    }
    /**
     * Implementations must store the value, register it for field changes and request a rebind.
     */
    public abstract void setPostItem(@Nullable com.peldatia.android.moot.customview.PostItemAddView.SpoilerState PostItem);
    /**
     * Null until setPostItem is called, and again after setPostItem(null); the subclass then binds
     * the non-spoiler colors.
     */
    @Nullable
    public com.peldatia.android.moot.customview.PostItemAddView.SpoilerState getPostItem() {
        // Returns the stored reference directly rather than a copy.
        return postItem;
    }
}
