/*
 * Shows an editable question-and-answer text block in the drag-and-drop post editor, backed by a
 * DragDropContentItem. The constructor adds two watchers once. The first writes each text change
 * into the current view model. The second hands the text to a UrlTextWatcher that reports to the
 * hosting context. bind makes the item the view model, replaces the touch, focus and key listeners
 * with ones that forward to the item's ContentEditorCallback, and serves a pending focus request
 * through onReady. The drag checks read the field's current focus, hint and text.
 */
package com.peldatia.android.moot.feature.board.create.holder;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.text.UrlTextWatcher;
import com.peldatia.android.moot.binding.DragDropContentBaseBinding;
import com.peldatia.android.moot.customview.board.create.ContentEditText;
import com.peldatia.android.moot.customview.board.create.ContentEditTextProvider;
import com.peldatia.android.moot.entity.board.create.DragDropContentItem;
import com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;

/**
 * Draggable content holder class
 */
public class QuestionAnswerContentViewHolder extends DragDropViewHolder<DragDropContentBaseBinding, DragDropContentItem, UnfocusedViewPredicate> implements ContentEditTextProvider {
    public ContentEditText editText;
    private UrlTextWatcher textWatcher;

    public QuestionAnswerContentViewHolder(DragDropContentBaseBinding binding) {
        super(binding);
        // This is the single field on which the listeners, onReady and the drag checks all work.
        editText = binding.contentEditText;
        // The watcher is added here and not in bind, because added watchers accumulate. It reads
        // getViewModel on every change, so edits follow whichever item is bound now.
        editText.addTextChangedListener(new WordAwareTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Until bind runs there is no view model, and changes are ignored.
                if (QuestionAnswerContentViewHolder.this.getViewModel() != null) {
                    QuestionAnswerContentViewHolder.this.getViewModel().setText(s);
                }
            }
        });
        if (textWatcher == null) {
            // Building the holder needs a context that implements UrlTextWatcher.Listener;
            // otherwise this cast throws ClassCastException.
            textWatcher = new UrlTextWatcher((UrlTextWatcher.Listener) binding.getRoot().getContext());
            binding.contentEditText.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void bind(DragDropItem item) {
        if (item instanceof DragDropContentItem) {
            final DragDropContentItem contentItem = (DragDropContentItem) item;
            // The view model is set first, so text typed after any later focus lands in this item.
            setViewModel(contentItem);
            setPresenter(new UnfocusedViewPredicate());

            final DragDropContentViewHolder.ContentEditorCallback callback = contentItem.getListener();
            // These setters replace the listeners from the last bind, so events on a recycled
            // holder carry only the current contentItem.
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEvent.ACTION_UP == event.getAction()) {
                        if (callback != null && v instanceof EditText) {
                            // Focus is taken on finger-up before onTouched, so the callback finds
                            // the field focused.
                            if (!v.hasFocus()) {
                                v.requestFocus();
                            }
                            callback.onTouched((EditText) v, contentItem);
                        }
                    }
                    // Returning false lets the EditText go on with normal touch handling such as
                    // cursor placement.
                    return false;
                }
            });
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (callback != null && v instanceof ContentEditText) {
                        if (hasFocus) {
                            callback.onFocusGained((EditText) v, contentItem);
                        } else {
                            callback.onFocusLost((EditText) v, contentItem);
                        }
                    }
                }
            });
            editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (callback != null && v instanceof ContentEditText) {
                        // Whether a key is consumed is left to the callback; without a callback it
                        // is never consumed here.
                        return callback.onKeyPressed((EditText) v, keyCode, event, contentItem);
                    }
                    return false;
                }
            });
            // This is a one-shot request: it is cleared after onReady is scheduled, so rebinding
            // the same item later does not steal focus.
            if (contentItem.isFocusRequested()) {
                onReady();
                contentItem.setFocusRequested(false);
            }
        }
    }

    @Override
    public ContentEditText getEditText() {
        return editText;
    }

    @Override
    public void onReady() {
        // A 50 ms post moves the focus request out of the bind call onto the view's queue.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                // The cursor goes after the last character, e.g. for "abc" the selection becomes
                // 3.
                editText.setSelection(editText.length());
            }
        }, 50);
    }

    @Override
    public boolean isMovable() {
        // The block can move only when unfocused and when it has no hint or has non-blank text.
        // With a hint and only spaces typed, trim yields "" and dragging is refused; with no hint
        // an empty block can still be dragged.
        return !editText.hasFocus() && (StringUtils.isNullOrEmpty(editText.getHint()) ||
                StringUtils.isNotEmpty(editText.getText().toString().trim()));
    }

    @Override
    public boolean isDropAllowed() {
        // The focus check is left out here, so a block being edited can still take a drop if its
        // text rule passes.
        return StringUtils.isNullOrEmpty(editText.getHint()) || StringUtils.isNotEmpty(editText.getText().toString().trim());
    }

    /**
     * Selection changes nothing visible, and getClickableView returns null, so there is no extra
     * tap target.
     */
    @Override
    public void setSelected(boolean selected) {
    }

    @Override
    public View getClickableView() {
        return null;
    }

    @Override
    public int getVariableId() {
        return 306;
    }

    @Override
    public int getPresenterVariableId() {
        return 410;
    }
}
