/*
 * Lounge spinner adapter. The collapsed view shows the lounge name with an up or down arrow chosen
 * from the shared open state, and every drop-down row binds the same empty marker item. Failures
 * while building the collapsed view are logged, not thrown.
 */
package com.peldatia.android.moot.customview.spinner.dropdown.lounge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemSpinnerLoungeDropdownBinding;
import com.peldatia.android.moot.customview.spinner.dropdown.BaseDropDownAdapter;
import com.peldatia.android.moot.customview.spinner.dropdown.DropDownItem;

/**
 * 라운지 드롭다운 스피너용 아답터 입니다.
 */
public class LoungeDropDownAdapter extends BaseDropDownAdapter<Lounge, ItemSpinnerLoungeDropdownBinding, LoungeDropDownAdapter.LoungeDropDownItem> {

    Logger log = Logger.forTag("LoungeDropDownAdapter");

    /**
     * Anonymous marker instance handed to the base class in the constructor so that rows bind a
     * non-null drop-down item.
     */
    private LoungeDropDownItem emptyItem = new LoungeDropDownItem() {
    };

    public LoungeDropDownAdapter(Context context, int resource, int titleViewId) {
        super(context, resource, titleViewId);
        this.initialize();
    }

    private void initialize() {
        this.setDropDownItem(emptyItem);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // On any Throwable the method still returns convertView as it stands. That is the recycled
        // view passed in (possibly null) if super.getView failed, or the inflated view if a later
        // step failed.
        try {
            convertView = super.getView(position, convertView, parent);

            Lounge data = getItem(position);

            TextView spinnerTitle = (TextView) convertView.findViewById(titleViewId);
            spinnerTitle.setText(data.getLoungeName());

            spinnerTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, openState.isOpen() ? R.drawable.ico_navibar_drop_up : R.drawable.ico_navibar_drop_down, 0);
        } catch (Throwable t) {
            String message = String.format("getView::position=%d,convert=%s,parent=%s", position, convertView, parent);
            log.error(message, t);
        }

        return convertView;
    }

    public interface LoungeDropDownItem extends DropDownItem {
    }
}
