/*
 * Menu option that shows an image. Its layout is inflated from the application context with no
 * parent, so MenuOptionsWrapper or addToMenu can attach it later, and the binding reads its state
 * from this object. Enabled is always true at creation, and setImageRes notifies the bound view
 * when the picture changes.
 */
package com.peldatia.android.moot.feature.toolbar.menu;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewMenuOptionsImageBinding;

public class ImageMenuOption<P extends BaseMenuOption.OptionClickListener> extends BaseMenuOption<ViewMenuOptionsImageBinding, P> {

    private int imageRes;
    private String label;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean checked = false;
    private boolean clickable = true;

    public ImageMenuOption(Integer id, P optionListener, int imageRes) {
        this(id, optionListener, imageRes, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The binding's state is set last so it sees imageRes, width and height already assigned;
     * width and height are layout values, WRAP_CONTENT when the short constructor is used.
     */
    public ImageMenuOption(Integer id, P optionListener, int imageRes, int width, int height) {
        super(id, ApplicationHolder.getApplication(),
                DataBindingUtil.inflate(LayoutInflater.from(ApplicationHolder.getApplication()), R.layout.view_menu_options_image, null, false),
                optionListener, true);
        this.imageRes = imageRes;
        this.width = width;
        this.height = height;
        binding.setState(this);
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isClickable() {
        return clickable;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
        notifyPropertyChanged(154);
    }

    public String getLabel() {
        return label;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }


    public interface ImageOptionListener extends OptionClickListener {
    }
}
