/*
 * Primary and secondary action callbacks for a PostBinder item, alongside the inherited long
 * click.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.view.View;

public interface ItemActionListener<T extends PostBinder> extends PostBinderListener {

    void onPrimaryAction(View v, T item);

    void onSecondaryAction(View v, T item);
}
