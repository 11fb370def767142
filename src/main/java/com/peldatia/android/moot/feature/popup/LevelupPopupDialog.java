/*
 * Shows a level-up popup by handing the whole LevelUpPopup to the data-bound layout, which reads
 * the fields it needs; tapping the title text closes it.
 */
package com.peldatia.android.moot.feature.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.DlgEventPopupLevelupBinding;

public class LevelupPopupDialog extends EventPopupDialog<Popup.LevelUpPopup> {

    DlgEventPopupLevelupBinding binding;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dlg_event_popup_levelup, null, false);
        setContentView(binding.getRoot());
        bindPopupData();
        bindCloseButton();
    }

    protected void bindPopupData() {
        binding.setPopup(getPopupData());
    }

    protected void bindCloseButton() {
        // Apart from the title, touches outside the window close it through the base class
        // handler.
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
    }
}
