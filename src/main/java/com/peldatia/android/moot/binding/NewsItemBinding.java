/*
 * Abstract binding for a news row with a title, a description and an image. It also has two bound
 * values, a news listener and a card binder, kept in protected fields for the subclass to read.
 * Only the news setter is abstract at this level. The subclass's setNews stores the value, marks
 * it dirty and schedules a rebind.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.lounge.news.NotificationContentListener;

public abstract class NewsItemBinding extends ViewDataBinding {

    protected NotificationContentListener news;
    protected CardBinder binder;

    // views
    public final CustomStyleTextView desc;
    public final ImageView img;
    public final CustomStyleTextView title;

    protected NewsItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CustomStyleTextView desc
        , ImageView img
        , CustomStyleTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.desc = desc;
        this.img = img;
        this.title = title;
    }

    // Setters
    public abstract void setNews(NotificationContentListener news);
}
