/*
 * Lounge picker spinner that keeps the collapsed title's arrow in step with the popup's open
 * state. When dismissPopups allows it, it also records the chosen lounge number in
 * LoungePreference. Opening and closing go through notifyDropDownOpened and notifyDropDownClosed,
 * which flip the shared OpenStateHolder and redraw the title icon directly. Selections pass
 * through the base handler first.
 */
package com.peldatia.android.moot.customview.spinner.dropdown.lounge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.databinding.ItemSpinnerLoungeDropdownBinding;
import com.peldatia.android.moot.customview.spinner.DynamicSizeSpinner;
import com.peldatia.android.moot.customview.spinner.dropdown.BaseDropDownListSpinner;
import com.peldatia.android.moot.util.ScreenUtil;

public class LoungeListSpinner extends BaseDropDownListSpinner<Lounge, ItemSpinnerLoungeDropdownBinding, LoungeDropDownAdapter.LoungeDropDownItem, LoungeDropDownAdapter> {

    private Logger log = Logger.forTag("LoungeListSpinner");

    public LoungeListSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPopups(context);
    }

    public LoungeListSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPopups(context);
    }

    protected LoungeService loungeService = BangApiCaller.getInstance().create(LoungeService.class, ApiOptions.PRELOAD_API_OPTIONS);

    protected LoungeSpinnerListener loungeListener;

    private void initPopups(Context context) {

        // Both listeners are optional here, but the base constructor's SelectionListener cast is
        // not, so the Context still needs that interface. LoungeSpinnerListener extends
        // SpinnerEventsListener, so nesting the second check loses no case.
        if (context instanceof DynamicSizeSpinner.SpinnerEventsListener) {
            setSpinnerEventsListener((DynamicSizeSpinner.SpinnerEventsListener) context);

            if (context instanceof LoungeSpinnerListener) {
                loungeListener = (LoungeSpinnerListener) context;
            }
        }

        this.setDropdownBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @Override
    protected int getDropDownTop() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.lounge_home_toolbar_height);
    }

    @Override
    protected int getDropDownBottom() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.spinner_minimum_offset);
    }

    @Override
    protected LoungeDropDownAdapter getDropDownAdapter() {
        // Runs from the base constructor before this class's field initializers, so loungeService
        // and loungeListener are still null at that point.
        LoungeDropDownAdapter dropDownAdapter = new LoungeDropDownAdapter(getContext(), R.layout.view_spinner_lounge_select, R.id.spinner_title);
        dropDownAdapter.setDropDownViewResource(R.layout.item_spinner_lounge_dropdown);
        return dropDownAdapter;
    }


    @Override
    protected void notifyDropDownOpened(Spinner spinner) {
        super.notifyDropDownOpened(spinner);
        // Setting the flag first notifies bound layouts and makes the ternary below pick the up
        // arrow. The icon is also set directly because getView reads openState only when the
        // collapsed view is rebuilt. The title is absent when no item view exists yet, hence the
        // null check.
        this.openState.setOpen(true);
        TextView spinnerTitle = (TextView) findViewById(R.id.spinner_title);
        if (spinnerTitle != null) {
            spinnerTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, openState.isOpen() ? R.drawable.ico_navibar_drop_up : R.drawable.ico_navibar_drop_down, 0);
        }

    }

    @Override
    protected void notifyDropDownClosed(Spinner spinner) {
        super.notifyDropDownClosed(spinner);
        // Mirror of the open case: clearing the flag first makes the ternary pick the down arrow.
        this.openState.setOpen(false);
        TextView spinnerTitle = (TextView) findViewById(R.id.spinner_title);
        if (spinnerTitle != null) {
            spinnerTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, openState.isOpen() ? R.drawable.ico_navibar_drop_up : R.drawable.ico_navibar_drop_down, 0);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The base handler stores the item and notifies SelectionListener first. The lounge number
        // is saved only when dismissPopups returns true, which ProfileLoungeListSpinner turns off.
        super.onItemSelected(parent, view, position, id);
        if (dismissPopups()) {
            LoungePreference.prefs().setLastLoungeNo(dropDownAdapter.getItem(position).getLoungeNo());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        log.d("onNothingSelected \uc5b8\uc81c\ud074\ub9ad\ub418\ub0d0 \uc774\uac70");
    }

    public boolean dismissPopups() {
        return true;
    }

    public interface LoungeSpinnerListener extends DynamicSizeSpinner.SpinnerEventsListener {
    }
}
