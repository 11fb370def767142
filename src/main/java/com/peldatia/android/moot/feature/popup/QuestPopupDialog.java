/*
 * Pages through the quest's view-data entries one at a time. Every entry image is preloaded, entry
 * 0 is bound, and the close override advances to the next entry, finishing only after the last; a
 * root tap goes through it. A description tap also advances, and past the end it opens the current
 * entry's landing scheme if set, logs, then calls close, which advances once more and finishes.
 */
package com.peldatia.android.moot.feature.popup;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.DlgQuestPopupBinding;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.urlmedialoader.ImageLoader;

import java.util.List;

public class QuestPopupDialog extends EventPopupDialog<Popup.QuestPopup> {

    private DlgQuestPopupBinding binding;
    private boolean isStarted = false;

    private Popup.QuestViewData currentViewData;
    /**
     * Index of the bound entry; it may run past the list end.
     */
    private int currentIndex = 0;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Inflates and sets the content view in one call.
        binding = DataBindingUtil.setContentView(this, R.layout.dlg_quest_popup);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        bindPopupData();
        bindClickListeners();
    }

    protected void bindPopupData() {
        Popup.QuestPopup popupData = getPopupData();
        if (popupData == null) {
            return;
        }
        for (Popup.QuestViewData questViewData : (List<Popup.QuestViewData>) (List) popupData.getViewData()) {
            // Images for all entries are requested up front, not just the first.
            ImageLoader.preload(this, ImageLoader.ImageSize.NOT_MODIFY, questViewData.getImageUrl());
        }
        List<Popup.QuestViewData> viewDataList = (List) popupData.getViewData();
        // An empty or short list leaves currentViewData null; the click listener allows for
        // that.
        if (viewDataList.size() > currentIndex) {
            this.currentViewData = viewDataList.get(currentIndex);
            binding.setQuestViewData(this.currentViewData);
        }
        binding.executePendingBindings();
    }

    protected void bindClickListeners() {
        binding.descriptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentIndex++;
                // With 3 entries, taps show entries 1 and 2; the third tap takes the index to 3,
                // opens entry 2's landing scheme, and close then moves it to 4 and finishes.
                if (currentIndex < getPopupData().getViewData().size()) {
                    currentViewData = getPopupData().getViewData().get(currentIndex);
                    binding.setQuestViewData(currentViewData);
                    binding.executePendingBindings();
                } else {
                    if (currentViewData != null
                            && StringUtils.isNotEmpty((CharSequence) currentViewData.getLandingScheme())) {
                        LinkNavigator.openUrl(QuestPopupDialog.this, currentViewData.getLandingScheme());
                    }

                    // Close
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QUEST_POPUP_START);
                    close();
                }
            }
        });
    }

    /**
     * 확인 및 닫기 통합
     */
    @Override
    public void close() {
        // Base onTouchEvent calls finish directly, so outside touches end the popup without
        // paging; only calls to close page. From entry 0 of 2, close shows entry 1 and the next
        // close finishes.
        currentIndex++;
        if (currentIndex < getPopupData().getViewData().size()) {
            currentViewData = getPopupData().getViewData().get(currentIndex);
            binding.setQuestViewData(currentViewData);
            binding.executePendingBindings();
        } else {
            super.close();
        }
    }
}
