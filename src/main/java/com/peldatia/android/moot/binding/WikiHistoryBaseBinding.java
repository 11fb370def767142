/*
 * Declares the shared shape of a wiki history row binding: a title text view fixed at
 * construction, plus three protected slots for the history entry, its card view model and its
 * event listener. A concrete subclass fills these slots through its setters and reads them when
 * binding and on clicks.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.WikiHistory;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.BinderEventListener;
import com.peldatia.android.moot.feature.board.binders.common.EmptyCardBinder;

public abstract class WikiHistoryBaseBinding extends ViewDataBinding {
    protected EmptyCardBinder wikiViewModel;
    public final CustomStyleTextView titleText;
    protected WikiHistory wikiHistory;
    protected BinderEventListener wikiListener;

    protected WikiHistoryBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , CustomStyleTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
