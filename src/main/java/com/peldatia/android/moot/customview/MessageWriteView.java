/*
 * Message input row: inflates an edit field and a send area, and forwards taps on the send area to
 * a SendClickListener along with the field and its current text.
 */
package com.peldatia.android.moot.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.peldatia.android.moot.R;

public class MessageWriteView extends FrameLayout {

    View rootView;
    View sendArea;
    EditText editText;
    SendClickListener sendListener;

    public interface SendClickListener {
        void onSend(EditText editText, String message);
    }

    public MessageWriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageWriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout and returns this view, so the
        // lookups below search its children.
        rootView = inflate.inflate(R.layout.layout_common_message_write, this);
        sendArea = rootView.findViewById(R.id.area_send);
        editText = rootView.findViewById(R.id.edittext);
    }

    /**
     * The send area has no click handler until a listener is set; each call replaces the previous
     * handler.
     */
    public void setOnSendClickListener(SendClickListener sendListener){
        this.sendListener = sendListener;

        sendArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the field itself along with its text, which is read at tap time.
                sendListener.onSend(editText, editText.getText().toString());
            }
        });
    }
}
