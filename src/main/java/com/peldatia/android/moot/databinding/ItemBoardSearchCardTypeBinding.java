/*
 * Declares the typed view references and the two bound variables, a search-result item and its
 * event handler, for a search-result card layout. The implementation subclass supplies the views
 * and does the binding. The constructor stores each view and registers the included profile layout
 * as a contained binding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.image.IconOverdrawImageView;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;
import com.peldatia.android.moot.feature.board.binders.common.SearchPostBinder;

public abstract class ItemBoardSearchCardTypeBinding extends ViewDataBinding {

    /* 커뮤니티 명 */
    public final TextView nameView;
    /* 게시물 내용 */
    public final TextView contentView;
    public final LinearLayout profileArea;
    /* 게시 시간 */
    public final TextView timeView;
    /* 썸네일 */
    public final IconOverdrawImageView thumbnailView;
    /* 프로필 infos */
    public final LayoutBoardProfileBinding profileInclude;
    /**
     * The implementation loads the author's profile image into this view and sets its click
     * listener here.
     */
    public final ImageView imageView;
    /**
     * The implementation writes the post title into this view, not a date.
     */
    public final TextView dateView;

    // boarditem 데이터 원본
    protected SearchPostBinder boardItem;

    // 이벤트 핸들러
    protected BoardItemEventHandler handler;

    protected ItemBoardSearchCardTypeBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, TextView nameView, TextView contentView,
            LinearLayout profileArea, TextView timeView, IconOverdrawImageView thumbnailView,
            LayoutBoardProfileBinding profileInclude, ImageView imageView, TextView dateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.contentView = contentView;
        this.profileArea = profileArea;
        this.timeView = timeView;
        this.thumbnailView = thumbnailView;
        this.profileInclude = profileInclude;
        // Links the included profile binding to this one as its container, so the included layout
        // is treated as part of this binding.
        setContainedBinding(this.profileInclude);
        this.imageView = imageView;
        this.dateView = dateView;
    }
}
