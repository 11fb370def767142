/*
 * Combines Presenter and BinderCallback with access to a view holder typed by VH.
 */
package com.peldatia.android.moot.customview;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.moot.util.binding.Presenter;

public interface BindableItem <VH extends MultilineHorizontalDataBindingViewHolder> extends Presenter, BinderCallback {

    VH getViewHolder();
}
