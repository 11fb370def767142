/*
 * Lounge spinner for the profile screen. It swaps in ProfileLoungeDropDownAdapter, caps the popup
 * height, holds an AllLounge for callers and opts out of saving the last lounge by returning false
 * from dismissPopups.
 */
package com.peldatia.android.moot.customview.spinner.dropdown.lounge;

import android.content.Context;
import android.util.AttributeSet;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.AllLounge;
import com.peldatia.android.moot.util.ScreenUtil;

public class ProfileLoungeListSpinner extends LoungeListSpinner {

    private AllLounge allLounge = new AllLounge();
    private boolean selectionEnabled = true;

    public ProfileLoungeListSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileLoungeListSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected LoungeDropDownAdapter getDropDownAdapter() {
        ProfileLoungeDropDownAdapter dropDownAdapter = new ProfileLoungeDropDownAdapter(getContext(), R.layout.view_spinner_lounge_select, R.id.spinner_title);
        dropDownAdapter.setDropDownViewResource(R.layout.item_spinner_lounge_dropdown);
        return dropDownAdapter;
    }

    @Override
    public int getSelectedItemPosition() {
        // While performClick runs this reports 0 instead of the real selection; for example, with
        // item 3 selected, any query made during the click sees 0. It also reads false during the
        // base constructors, before the field initializer has run.
        return selectionEnabled ? super.getSelectedItemPosition() : 0;
    }

    @Override
    public boolean performClick() {
        selectionEnabled = false;
        boolean handled = super.performClick();
        selectionEnabled = true;
        return handled;
    }

    @Override
    protected int getDropDownMaximumHeight() {
        int bgHeight = getBackgroundHeight();
        int maxHeight = ScreenUtil.getInstance().dpToPx(466.0F);
        // Returns the smaller of the background height and the 466 dp cap. If the cap converts to
        // 1398 px, a 900 px background gives 900 and a 2000 px background gives 1398.
        return bgHeight >= maxHeight ? maxHeight : bgHeight;
    }

    public AllLounge getAllLounge() {
        return allLounge;
    }

    public void setAllLounge(AllLounge allLounge) {
        this.allLounge = allLounge;
    }

    @Override
    public boolean dismissPopups() {
        return false;
    }
}
