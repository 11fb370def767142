/*
 * Holds the views of an LFG write form as public final fields and registers the included header
 * binding as a child, so a subclass only has to supply views it has already cast. Field names need
 * not match layout ids: the subclass passes the close-date text as firstLabel and the platform row
 * as fifthRow, so check its casts before relying on a name.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CheckBoxImageView;
import com.peldatia.android.moot.binding.AbstractLfgOtherBinding;

/**
 * Base binding for the LFG detail form. It holds a label/value row set and the included header
 * binding.
 */
public abstract class ItemLfgWriteLfgBinding extends ViewDataBinding {

    public final TextView firstLabel;
    public final LinearLayout firstRow;
    public final TextView firstValue;
    public final LinearLayout secondRow;
    public final TextView secondLabel;
    public final LinearLayout thirdRow;
    public final TextView secondValue;
    public final CheckBoxImageView checkBox;
    /**
     * The subclass's invalidateAll, hasPendingBindings and setLifecycleOwner call into header
     * without a null check.
     */
    public final AbstractLfgOtherBinding header;
    /**
     * fourthRow is bindings slot 1, the layout that holds the included header at slot 2.
     */
    public final LinearLayout fourthRow;
    public final LinearLayout fifthRow;
    public final TextView thirdValue;
    public final LinearLayout sixthRow;
    public final TextView fourthValue;
    public final LinearLayout seventhRow;
    public final TextView fifthValue;

    /**
     * Parameter order must match the subclass's super call exactly, because neighbouring
     * parameters share types and a swap would still compile.
     */
    protected ItemLfgWriteLfgBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView firstLabel, LinearLayout firstRow, TextView firstValue, LinearLayout secondRow, TextView secondLabel, LinearLayout thirdRow, TextView secondValue, CheckBoxImageView checkBox, AbstractLfgOtherBinding header, LinearLayout fourthRow, LinearLayout fifthRow, TextView thirdValue, LinearLayout sixthRow, TextView fourthValue, LinearLayout seventhRow, TextView fifthValue) {
        super(bindingComponent, root, localFieldCount);
        this.firstLabel = firstLabel;
        this.firstRow = firstRow;
        this.firstValue = firstValue;
        this.secondRow = secondRow;
        this.secondLabel = secondLabel;
        this.thirdRow = thirdRow;
        this.secondValue = secondValue;
        this.checkBox = checkBox;
        this.header = header;
        // The header is registered as a contained binding so that it rebinds along with this one.
        setContainedBinding(this.header);
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.thirdValue = thirdValue;
        this.sixthRow = sixthRow;
        this.fourthValue = fourthValue;
        this.seventhRow = seventhRow;
        this.fifthValue = fifthValue;
    }
}
