/*
 * Base binding for the bonus event popup, holding three text views and a Popup.BonusPopup value.
 * The views are public final and assigned once by the constructor. The popup field is protected
 * and left for the subclass to set.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.moot.customview.CustomStyleTextView;

/**
 * DTO : com.peldatia.android.api.service.bang.entity.etc.Popup.BonusPopup
 * 보너스 팝업에서 사용되는 데이터 바인딩 클래스이다.
 */
public abstract class DlgEventPopupBonusBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass stores a popup; this class never reads it.
     */
    protected Popup.BonusPopup bonusPopup;
    public final CustomStyleTextView primaryText;
    public final CustomStyleTextView secondaryText;
    public final CustomStyleTextView tertiaryText;

    protected DlgEventPopupBonusBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , CustomStyleTextView primaryText
        , CustomStyleTextView secondaryText
        , CustomStyleTextView tertiaryText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
}
