/*
 * Abstract spinner that wires itself to a subclass-supplied BaseDropDownAdapter, sizes its popup
 * to the screen's short side and reports picks to the hosting Context. Construction creates the
 * adapter, hands it the shared open-state and selected-item holders, then installs it. Each
 * selection updates the selected-item holder, which bound rows observe, before the listener is
 * told.
 */
package com.peldatia.android.moot.customview.spinner.dropdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.BaseObservable;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.customview.spinner.DynamicSizeSpinner;
import com.peldatia.android.moot.util.ScreenUtil;

/**
 * 드롭다운 스피너용 base class.
 */

public abstract class BaseDropDownListSpinner<T, B extends ViewDataBinding, P extends DropDownItem, A extends BaseDropDownAdapter<T, B, P>> extends DynamicSizeSpinner implements AdapterView.OnItemSelectedListener {

    protected A dropDownAdapter;
    private Logger log = Logger.forTag("LoungeListSpinner");
    protected OpenStateHolder openState = new OpenStateHolder();
    protected BaseDropDownListSpinner.SelectionListener<T> listener;
    protected SelectedItemHolder<T> selectedItem = new SelectedItemHolder<>();

    public BaseDropDownListSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPopups(context);
    }

    public BaseDropDownListSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPopups(context);
    }

    /**
     * Runs from the constructor, so getDropDownAdapter is called before subclass field
     * initializers have run. The Context must implement SelectionListener or the cast throws
     * ClassCastException. The holders are handed over before setAdapter so the adapter has them
     * before any view is requested.
     */
    private void initPopups(Context context) {
        this.listener = (BaseDropDownListSpinner.SelectionListener) context;
        setDropDownWidth(ScreenUtil.getInstance().getScreenShortSide());
        this.setOnItemSelectedListener(this);
        dropDownAdapter = getDropDownAdapter();
        dropDownAdapter.setOpenState(openState);
        dropDownAdapter.setSelectedItem(selectedItem);
        this.setAdapter(dropDownAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Reapplied after each measure pass so the popup width follows whatever ScreenUtil reports
        // at that time.
        setDropDownWidth(ScreenUtil.getInstance().getScreenShortSide());
    }

    protected abstract A getDropDownAdapter();

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Storing the item in the holder fires a property change that bound rows react to; the
        // host is then notified with the same item.
        T lounge = dropDownAdapter.getItem(position);
        selectedItem.setItem(lounge);
        listener.onItemPicked(lounge);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        log.d("onNothingSelected \uc5b8\uc81c\ud074\ub9ad\ub418\ub0d0 \uc774\uac70");
    }

    public interface SelectionListener<T> {
        void onItemPicked(T item);
    }


    /**
     * Observable open flag; as an inner class, each instance belongs to one spinner.
     */
    public class OpenStateHolder extends BaseObservable {
        private boolean open;

        public boolean isOpen() {
            return open;
        }

        /**
         * Notifies bound layouts on every call, even when the value does not change.
         */
        public void setOpen(boolean open) {
            this.open = open;
            notifyPropertyChanged(280);
        }
    }

    public class SelectedItemHolder<T> extends BaseObservable {
        private T item;

        public T getItem() {
            return item;
        }

        /**
         * Notifies on every call, so rows bound to the holder re-evaluate even when the same item
         * is picked again.
         */
        public void setItem(T item) {
            this.item = item;
            notifyPropertyChanged(423);
        }
    }

}
