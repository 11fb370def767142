/*
 * Edits one text block of a drag-drop post. The constructor adds a watcher that copies every text
 * change into whichever item is currently bound. bind sets the item as the view model, sets a new
 * UnfocusedViewPredicate as the presenter, and routes touch, focus and key events to the item's
 * ContentEditorCallback. If the item has a focus request pending, it is served once through
 * onReady. Dragging and dropping are allowed only when the field is unfocused and either has no
 * hint or holds non-blank text.
 */
package com.peldatia.android.moot.feature.board.create.holder;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.databinding.ViewRichpostWriteContentEditItemBinding;
import com.peldatia.android.moot.customview.board.create.ContentEditText;
import com.peldatia.android.moot.customview.board.create.ContentEditTextProvider;
import com.peldatia.android.moot.entity.board.create.DragDropContentItem;
import com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;

public class DragDropContentViewHolder extends DragDropViewHolder<ViewRichpostWriteContentEditItemBinding, DragDropContentItem, UnfocusedViewPredicate> implements ContentEditTextProvider {

    /**
     * This is the same view as binding.editText, kept in a field for the listeners and for
     * onReady.
     */
    public ContentEditText editText;

    public DragDropContentViewHolder(ViewRichpostWriteContentEditItemBinding binding) {
        super(binding);
        editText = binding.editText;

        editText.addTextChangedListener(new WordAwareTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher is added once in the constructor and survives rebinding, so it
                // writes to the current view model; before the first bind there is no view model
                // and it does nothing.
                if (getViewModel() != null) {
                    getViewModel().setText(s);
                }
            }
        });
    }


    @Override
    public View getClickableView() {
        // Returning null means this holder offers no separate clickable view.
        return null;
    }

    @Override
    public void bind(DragDropItem object) {
        if (object instanceof DragDropContentItem) {
            final DragDropContentItem item = (DragDropContentItem) object;

            setViewModel(item);
            setPresenter(new UnfocusedViewPredicate());
            // The callback and item are captured on each bind, and each setOn...Listener call
            // below replaces the one left by the previous bind.
            final ContentEditorCallback callback = item.getListener();

            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Acts only when the finger lifts, and focuses the view first so the callback
                    // sees it already focused. Returning false lets the EditText still handle the
                    // touch itself.
                    if (MotionEvent.ACTION_UP == event.getAction()) {
                        if (callback != null && v instanceof EditText) {
                            if (!v.hasFocus()) {
                                v.requestFocus();
                            }
                            callback.onTouched((EditText) v, item);
                        }
                    }
                    return false;
                }
            });


            this.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (null != callback && v instanceof ContentEditText) {
                        if (hasFocus) {
                            callback.onFocusGained((EditText) v, item);
                        } else {
                            callback.onFocusLost((EditText) v, item);
                        }
                    }
                }
            });

            this.editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (null != callback && v instanceof ContentEditText) {
                        // The callback's return value decides whether the key is consumed; without
                        // a callback no key is consumed.
                        return callback.onKeyPressed((EditText) v, keyCode, event, item);
                    } else {
                        return false;
                    }
                }
            });


            if (item.isFocusRequested()) {
                onReady();
                // The flag is cleared right after scheduling, so binding the same item again does
                // not grab focus a second time.
                item.setFocusRequested(false);
            }

        }
    }

    @Override
    public void onReady() {
        // Runs 50 ms later on the view's message queue. It focuses the field and puts the cursor
        // after the last character.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                editText.setSelection(editText.length());
            }
        }, 50);
    }

    @Override
    public void setSelected(boolean isSelected) {
    }

    @Override
    public int getVariableId() {

        return 306;
    }

    @Override
    public int getPresenterVariableId() {

        return 410;
    }


    @Override
    public boolean isMovable() {
        // Example: an unfocused field with hint "Write" and text "  " trims to empty, so it is not
        // movable. With text "hi" it is movable. A focused field is never movable.
        return !editText.hasFocus() && (StringUtils.isEmpty(editText.getHint()) || StringUtils.isNotEmpty(editText.getText().toString().trim()));
    }

    @Override
    public boolean isDropAllowed() {
        // Uses the same text rule as isMovable but without the focus check, so a focused field can
        // still accept a drop.
        return StringUtils.isEmpty(editText.getHint()) || StringUtils.isNotEmpty(editText.getText().toString().trim());
    }

    @Override
    public ContentEditText getEditText() {
        return binding.editText;
    }


    public interface ContentEditorCallback {
        void onFocusLost(EditText view, DragDropItem curItem);

        boolean onKeyPressed(EditText view, int keyCode, KeyEvent event, DragDropItem curItem);

        void onFocusGained(EditText view, DragDropItem curItem);

        void onTouched(EditText view, DragDropItem curItem);
    }


}
