/*
 * Shows an editable text block of the drag-and-drop post editor and keeps it in sync with a
 * DragDropContentItem. The constructor adds two text watchers once per holder. One copies every
 * change into whichever item is currently the view model. The other feeds the text to a
 * UrlTextWatcher whose listener is the hosting context. Each bind makes the item the view model,
 * installs fresh touch, focus and key listeners that report to the item's ContentEditorCallback,
 * and runs onReady once if the item asked for focus. isMovable and isDropAllowed read the live
 * EditText, so the drag rules follow what the user has typed.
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
import com.peldatia.android.moot.binding.ContentItemBindingBase;
import com.peldatia.android.moot.customview.board.create.ContentEditText;
import com.peldatia.android.moot.customview.board.create.ContentEditTextProvider;
import com.peldatia.android.moot.entity.board.create.DragDropContentItem;
import com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;

/**
 * Draggable content holder class
 */
public class ContentEditAltHolder extends DragDropViewHolder<ContentItemBindingBase, DragDropContentItem, UnfocusedViewPredicate> implements ContentEditTextProvider {
    public ContentEditText editText;
    private UrlTextWatcher textWatcher;

    public ContentEditAltHolder(ContentItemBindingBase binding) {
        super(binding);
        // The listeners, onReady and the drag checks all work on this one view.
        editText = binding.contentEditText;
        // Text watchers pile up instead of replacing each other, so they are added here once
        // rather than in bind. This one looks up getViewModel on each change, so after a rebind
        // the edits go to the newly bound item.
        editText.addTextChangedListener(new WordAwareTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Before the first bind there is no view model, and any text change is dropped.
                if (ContentEditAltHolder.this.getViewModel() != null) {
                    ContentEditAltHolder.this.getViewModel().setText(s);
                }
            }
        });
        if (textWatcher == null) {
            // The root view's context must implement UrlTextWatcher.Listener; any other context
            // makes this cast throw ClassCastException while the holder is being built.
            textWatcher = new UrlTextWatcher((UrlTextWatcher.Listener) binding.getRoot().getContext());
            binding.contentEditText.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void bind(DragDropItem item) {
        if (item instanceof DragDropContentItem) {
            final DragDropContentItem contentItem = (DragDropContentItem) item;
            // The view model is set before the listeners, so the text watcher already writes into
            // this item when focus or key handling starts.
            setViewModel(contentItem);
            setPresenter(new UnfocusedViewPredicate());

            final DragDropContentViewHolder.ContentEditorCallback callback = contentItem.getListener();
            // Each setOn...Listener call replaces the listener from the previous bind, so a
            // recycled holder reports touches, focus and keys only for the item bound last.
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEvent.ACTION_UP == event.getAction()) {
                        if (callback != null && v instanceof EditText) {
                            // On finger-up, focus is taken before the callback runs, so the
                            // callback always sees a focused field.
                            if (!v.hasFocus()) {
                                v.requestFocus();
                            }
                            callback.onTouched((EditText) v, contentItem);
                        }
                    }
                    // Returning false leaves the touch to the EditText itself, for example to
                    // place the cursor.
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
                        // The callback's answer decides whether the key is consumed; with no
                        // callback the key goes on to the EditText.
                        return callback.onKeyPressed((EditText) v, keyCode, event, contentItem);
                    }
                    return false;
                }
            });
            // The request is cleared once it is served, so a later rebind of the same item, such
            // as after scrolling back, does not pull focus again.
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
        // Posted with a 50 ms delay, so the focus request runs after bind has returned instead of
        // inside it.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                // Moves the cursor to the end, e.g. with text "hello" the selection becomes 5.
                editText.setSelection(editText.length());
            }
        }, 50);
    }

    @Override
    public boolean isMovable() {
        // The block can be dragged only when it is not focused and either has no hint or holds
        // non-blank text. Example: with a hint set and text "  ", trim gives "", so the block
        // cannot move. With no hint, even an empty block can move.
        return !editText.hasFocus() && (StringUtils.isNullOrEmpty(editText.getHint()) ||
                StringUtils.isNotEmpty(editText.getText().toString().trim()));
    }

    @Override
    public boolean isDropAllowed() {
        // This is the same text rule without the focus check, so a block that is being edited can
        // still accept a drop.
        return StringUtils.isNullOrEmpty(editText.getHint()) || StringUtils.isNotEmpty(editText.getText().toString().trim());
    }

    /**
     * Selection has no visible effect on a text block, and getClickableView returns null, so there
     * is no separate tap target.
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
