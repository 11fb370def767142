/*
 * Shows ticket detail popup data in an event popup screen and hands the popup's view data back as
 * a result. initContent inflates the layout, binds the data and attaches the click handler.
 */
package com.peldatia.android.moot.feature.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.DlgPopupTicketDetailBinding;

public class TicketDetailPopupDialog extends EventPopupDialog<Popup.TicketDetailPopup> {

    DlgPopupTicketDetailBinding binding;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // On devices that support it, content is laid out behind the system bars.
        if (DeviceUtil.supportsFullscreenLayout()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dlg_popup_ticket_detail, null, false);
        setContentView(binding.getRoot());

        bindData();
        setupClickListeners();
    }

    protected void bindData() {
        // The popup data is the typed payload from the EventPopupDialog base class.
        binding.setPopup(getPopupData());
    }

    protected void setupClickListeners() {
        binding.statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The caller receives the view data under the "shop_item" key with RESULT_OK; the
                // result is set before close() so it goes along with the finish.
                intent.putExtra("shop_item", getPopupData().getViewData());
                setResult(RESULT_OK, intent);
                close();
            }
        });
    }
}
