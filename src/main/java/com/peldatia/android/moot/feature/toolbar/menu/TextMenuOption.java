/*
 * Text menu option with a numeric badge. The count drives both the badge and the enabled state:
 * setCount(0) disables the option and hides the badge, and any other value enables it and shows
 * the badge. getIconColor computes the color on demand from the enabled state, the count and three
 * colors loaded in init. The parent is the raw BaseMenuOption, so getBinding is overridden to
 * return the typed text binding.
 */
package com.peldatia.android.moot.feature.toolbar.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewMenuOptionsTextBinding;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class TextMenuOption<P extends BaseMenuOption.OptionClickListener> extends BaseMenuOption {

    private String text;
    private int enabledColor;
    private int disabledColor;
    private int textColor;
    private int highlightColor;
    private int count;
    private int state = 0;
    CustomStyleTextView.TextFontStyle font = CustomStyleTextView.TextFontStyle.NONE;

    @Override
    public ViewDataBinding getBinding() {
        // getTypedBinding reads super.getBinding(), so this override never calls itself.
        return getTypedBinding();
    }

    public TextMenuOption(Integer id, P optionListener, String menu, boolean enabled) {
        super(id, ApplicationHolder.getApplication(), DataBindingUtil.inflate(LayoutInflater.from(ApplicationHolder.getApplication()), R.layout.view_menu_options_text, null, false), optionListener, enabled);
        // context here is the field the super constructor set to the application.
        init(context, menu);
    }

    public TextMenuOption(Integer id, P optionListener, int resId) {
        this(id, optionListener, resId, true);
    }

    public TextMenuOption(Integer id, P optionListener, int resId, boolean enabled) {
        this(id, optionListener, ResourceUtil.getString(resId), enabled);
    }

    private void init(Context context, String text) {
        this.text = text;
        enabledColor = ContextCompat.getColor(context, R.color.common_point_color_enable);
        disabledColor = ContextCompat.getColor(context, R.color.common_point_color_disable);
        textColor = ContextCompat.getColor(context, R.color.toolbar_option_menu_account_text);
        highlightColor = ContextCompat.getColor(context, R.color.common_point_color_enable);
        ((ViewMenuOptionsTextBinding) binding).setItem(this);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(92);
    }

    public int getIconColor() {
        // Enabled gives textColor when a count is present, else enabledColor. Disabled gives
        // disabledColor unless it is 0, then the enabled-state choice passed through
        // applyAlpha(127). E.g. disabled, count 3 and disabledColor 0 gives textColor through
        // applyAlpha(127).
        if (isEnabled()) {
            return count != 0 ? textColor : enabledColor;
        }
        return disabledColor != 0 ? disabledColor : ResourceUtil.applyAlpha(127, count != 0 ? textColor : enabledColor);
    }

    public void setTextResource(int res) {
        this.text = context.getString(res);
        notifyPropertyChanged(92);
    }

    public void setEnabledColor(int res) {
        this.enabledColor = ContextCompat.getColor(context, res);
        notifyPropertyChanged(104);
    }

    public void setDisabledColor(int res) {
        this.disabledColor = ContextCompat.getColor(context, res);
    }

    public String getBadgeText() {
        // Any non-zero count, negative too, is shown as is: 5 gives "5" and -1 gives "-1"; zero
        // gives an empty string, and getBadgeVisibility hides the badge.
        if (this.count != 0) {
            return String.valueOf(this.count);
        }
        return "";
    }

    public int getBadgeVisibility() {
        return this.count == 0 ? View.GONE : View.VISIBLE;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public void setCount(int count) {
        // Enabling follows the count: setCount(2) enables and setCount(0) disables; updateCount
        // sets the two separately.
        updateCount(count, count != 0);
    }

    public void setFont(CustomStyleTextView.TextFontStyle font) {
        // Applied straight to the text view rather than through a binding notification, and
        // dropped when the binding is null; the font field is left unchanged.
        if (getTypedBinding() != null) {
            getTypedBinding().titleText.setFont(font);
        }
    }

    public ViewMenuOptionsTextBinding getTypedBinding() {
        // The cast holds because every constructor inflates view_menu_options_text.
        return (ViewMenuOptionsTextBinding) super.getBinding();
    }

    public void updateCount(int count, boolean enabled) {
        // setEnabled fires its own notifications before the two count notifications below.
        this.count = count;
        this.setEnabled(enabled);
        notifyPropertyChanged(273);
        notifyPropertyChanged(235);

    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        notifyPropertyChanged(350);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Also fires the notification setEnabledColor uses, so bindings on that id refresh when
        // the enabled state changes.
        super.setEnabled(enabled);
        notifyPropertyChanged(104);
    }

    /** Screens override either name; a tap arrives as onOptionSelected and reaches onMenuClick. */
    public interface TextMenuOptionListener extends BaseMenuOption.OptionClickListener {
        default void onMenuClick(int id) {
        }

        @Override
        default void onOptionSelected(int id) {
            onMenuClick(id);
        }
    }
}
