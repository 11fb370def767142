/*
 * Abstract base that holds the views and variables of a two-choice filter row. FilterOptionBinding
 * passes the container and the two text views into the constructor. It later fills item and
 * clickHandler through its own setters and reads them in its binding pass and its click handling.
 */
package com.peldatia.android.moot.binding;

public abstract class BoardFilterBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.LinearLayout containt;
    // views
    public final android.widget.TextView primaryText;
    public final android.widget.TextView secondaryText;
    // variables
    protected com.peldatia.android.moot.feature.board.binders.lfg.HistoryFilterBinder item;
    /**
     * Read at click time rather than bind time, so a replaced handler receives the next click
     * without a rebind.
     */
    protected com.peldatia.android.moot.feature.board.binders.lfg.LfgItemCheckListener clickHandler;

    protected BoardFilterBaseBinding(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final int localFieldCount
            , final android.widget.LinearLayout containt
            , final android.widget.TextView primaryText
            , final android.widget.TextView secondaryText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.containt = containt;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
