/*
 * Attachment summary card for the write screen, with a header icon, type, status, title, subtitle
 * and empty-state texts, plus an outline. initViews inflates the layout attached to this view,
 * looks up each child by id, and reads the GR04 and GR10 colors into protected fields. Every text
 * setter follows one rule: a non-empty string is shown, while an empty or null one hides the view
 * and leaves its old text in place.
 */
package com.peldatia.android.moot.customview.board.create;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;

public class WriteAttachView extends LinearLayout {

    ImageView headerIcon;
    TextView attachTypeText;
    TextView statusText;
    TextView titleText;
    TextView subTitleText;
    TextView emptyText;
    View outline;

    protected int primaryColor;
    protected int secondaryColor;

    public WriteAttachView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflation must come before the findViewById calls, since the children exist only once the
     * layout is attached.
     */
    private void initViews() {
        DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_rich_write_attach, this, true);
        headerIcon = (ImageView) findViewById(R.id.attach_icon_image_view);
        attachTypeText = (TextView) findViewById(R.id.attach_type_text_view);
        statusText = (TextView) findViewById(R.id.attach_status_text_view);
        titleText = (TextView) findViewById(R.id.attach_title_text_view);
        subTitleText = (TextView) findViewById(R.id.attach_subtitle_text_view);
        emptyText = (TextView) findViewById(R.id.attach_empty_text_view);
        outline = findViewById(R.id.outline);

        primaryColor = getResources().getColor(R.color.GR04);
        secondaryColor = getResources().getColor(R.color.GR10);
    }

    /**
     * Takes a drawable resource id.
     */
    public void setHeaderIcon(int icon) {
        headerIcon.setImageResource(icon);
    }

    public void setAttachTypeText(String text) {
        if( StringUtils.isNotEmpty(text) ) {
            attachTypeText.setText(text);
            attachTypeText.setVisibility(VISIBLE);
        } else {
            attachTypeText.setVisibility(GONE);
        }
    }

    public void setTitleText(String text) {
        if( StringUtils.isNotEmpty(text) ) {
            titleText.setText(text);
            titleText.setVisibility(VISIBLE);
        } else {
            titleText.setVisibility(GONE);
        }
    }

    public void setSubTitleText(String text) {
        if( StringUtils.isNotEmpty(text) ) {
            subTitleText.setText(text);
            subTitleText.setVisibility(VISIBLE);
        } else {
            subTitleText.setVisibility(GONE);
        }
    }

    public void setStatusText(String text) {
        if( StringUtils.isNotEmpty(text) ) {
            statusText.setText(text);
            statusText.setVisibility(VISIBLE);
        } else {
            statusText.setVisibility(GONE);
        }
    }

    /**
     * Empty-state message; like the other texts, it is hidden when the string is empty.
     */
    public void setEmptyText(String text) {
        if( StringUtils.isNotEmpty(text) ) {
            emptyText.setText(text);
            emptyText.setVisibility(VISIBLE);
        } else {
            emptyText.setVisibility(GONE);
        }
    }

    public void setOutlineVisible(boolean visible) {
        outline.setVisibility(visible ? VISIBLE : GONE);
    }
}
