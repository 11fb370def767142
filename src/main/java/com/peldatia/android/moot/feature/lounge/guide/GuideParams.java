/*
 * An observable holder of placement and content settings for one guide bubble. A GuideStep fills
 * it once, GuideWindow reads its anchor gravity and offsets to position the popup, and the default
 * GuideStep.createView binds it to the bubble layout. The setters for arrow offset, anchor
 * gravity, gravity, width, text and icon raise a data-binding change notification with a numeric
 * property id. The content-gravity, x-offset and y-offset setters raise none, so a change to those
 * reaches bound views only when the object is bound again.
 */
package com.peldatia.android.moot.feature.lounge.guide;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;

public class GuideParams extends BaseObservable {
    /**
     * Distance of the bubble's arrow from the bubble's edge. GuideWindow subtracts it for LEFT
     * anchors and adds it for RIGHT anchors, so the arrow, not the bubble edge, lines up with the
     * anchor plus xOffset.
     */
    private int arrowOffset;
    private int xOffset;
    private int yOffset;
    /**
     * The gravities default to LEFT and the width to WRAP_CONTENT. Offsets and iconRes start at 0
     * and text at null whenever a step leaves them unset.
     */
    private int anchorGravity = Gravity.LEFT;
    private int gravity = Gravity.LEFT;
    private int contentGravity = Gravity.LEFT;
    /**
     * Steps that set this store pixels from dpToPx in place of the WRAP_CONTENT constant.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private String text;
    private int iconRes;

    public int getArrowOffset() {
        return arrowOffset;
    }

    public void setArrowOffset(int arrowOffset) {
        this.arrowOffset = arrowOffset;
        notifyPropertyChanged(107);
    }

    public int getAnchorGravity() {
        return anchorGravity;
    }

    public void setAnchorGravity(int anchorGravity) {
        this.anchorGravity = anchorGravity;
        notifyPropertyChanged(166);
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        notifyPropertyChanged(419);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
        notifyPropertyChanged(394);
    }

    public int getContentGravity() {
        return contentGravity;
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(275);
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        notifyPropertyChanged(154);
    }

    public int getXOffset() {
        return xOffset;
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }
}
