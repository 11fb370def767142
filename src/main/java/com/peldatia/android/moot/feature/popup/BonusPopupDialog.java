/*
 * Shows a bonus popup: it inflates its layout, fills the point and message texts from the first
 * view-data entry, and closes when the secondary text is tapped.
 */
package com.peldatia.android.moot.feature.popup;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.DlgEventPopupBonusBinding;

/**
 *
 * 뱅 안 이벤트 팝업 1
 *
 */
public class BonusPopupDialog extends EventPopupDialog<Popup.BonusPopup> {

    private DlgEventPopupBonusBinding binding;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil
            .inflate(LayoutInflater.from(this), R.layout.dlg_event_popup_bonus, null, false);
        setContentView(binding.getRoot());
        bindPopupData();
        bindCloseButton();
    }

    protected void bindPopupData() {
        // Only viewData entry 0 is shown; an empty list is treated as no data.
        Popup.BonusPopup popupData = getPopupData();
        if (popupData == null || popupData.getViewData().isEmpty()) {
            return;
        }

        // The point is prefixed with a plus sign, so a point of 50 shows as "+50".
        binding.tertiaryText.setText("+" + getPopupData().getViewData().get(0).getPoint());

        String primaryText;
        // A new-version message is used as ready HTML; otherwise the mission name is HTML-escaped
        // before it goes into the format string, so markup in the name shows as text while the
        // format's own markup is still rendered by Html.fromHtml.
        if (popupData.getViewData().get(0).isNewVersionMessage()) {
            primaryText = popupData.getViewData().get(0).getMissionMessage();
        } else {
            primaryText = ResourceUtil
                .getString(R.string.event_popup_bonus_achieve_format, new Object[]{StringUtils.escapeHtml(getPopupData().getViewData().get(0).getMissionName())});
        }
        binding.primaryText.setText(Html.fromHtml(primaryText));
    }

    protected void bindCloseButton() {
        // Only the secondary text closes from inside the card; touches outside reach the base
        // class handler.
        binding.secondaryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
    }
}
