/*
 * Shows the post title as a fixed editable field of the drag-and-drop editor, with a live length
 * counter. A single watcher added in the constructor updates the counter and copies the text into
 * the current view model. bind makes the DragDropTitleItem's content the view model, swaps in
 * touch, focus and key listeners that forward to the item's ContentEditorCallback, and turns the
 * item's expanded flag into one delayed focus request. Text selection is enabled on touch or on a
 * focus request and disabled again when focus is lost.
 */
package com.peldatia.android.moot.feature.board.create.holder;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.databinding.ViewRichpostWriteTitleEditItemBinding;
import com.peldatia.android.moot.customview.board.create.ContentEditText;
import com.peldatia.android.moot.entity.board.create.DragDropTitleItem;
import com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;

/**
 * Draggable content holder class
 */
public class TitleViewHolder extends DragDropViewHolder<ViewRichpostWriteTitleEditItemBinding, Post.Content.Text, UnfocusedViewPredicate> {
    public ContentEditText editText;

    public TitleViewHolder(ViewRichpostWriteTitleEditItemBinding binding) {
        super(binding);
        editText = binding.editText;
        // The watcher is added once here, because watchers accumulate and bind may run many times
        // on the same holder.
        editText.addTextChangedListener(new WordAwareTextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                if (getBinding() != null) {
                    // Null or empty text hides the counter completely, and it does not take up
                    // layout space.
                    if (s == null || s.toString().length() == 0) {
                        getBinding().lengthText.setVisibility(View.GONE);
                    } else {
                        getBinding().lengthText.setVisibility(View.VISIBLE);
                        // The counter shows the current length over the maximum from resources.
                        // For example, 12 characters with a resource value of 40 gives "(12/40)".
                        String valueToDisplay = "(" + s.length() + "/" +
                                itemView.getContext().getResources().getInteger(R.integer.posting_edittext_title_max_length) + ")";
                        getBinding().lengthText.setText(valueToDisplay);
                    }
                }

                // The model is updated after the counter, and only once bind has set a view model.
                if (TitleViewHolder.this.getViewModel() != null) {
                    TitleViewHolder.this.getViewModel().setText(s);
                }
            }
        });
    }


    @Override
    public void bind(DragDropItem item) {
        if (item instanceof DragDropTitleItem) {
            final DragDropTitleItem titleItem = (DragDropTitleItem) item;
            // Title edits are stored in the item's content object, not in the DragDropTitleItem.
            setViewModel(titleItem.getContent());
            setPresenter(new UnfocusedViewPredicate());

            final DragDropContentViewHolder.ContentEditorCallback callback = titleItem.getListener();
            // Each bind replaces the touch, focus and key listeners, so events on a recycled
            // holder refer to the current titleItem.
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEvent.ACTION_UP == event.getAction()) {
                        if (callback != null && v instanceof EditText) {
                            EditText editText = (EditText) v;
                            // Selection is enabled on finger-up, and focus is taken before
                            // onTouched so the callback sees a focused field.
                            editText.setTextIsSelectable(true);
                            if (!v.hasFocus()) {
                                v.requestFocus();
                            }
                            callback.onTouched(editText, titleItem);
                        }
                    }
                    // Returning false lets the EditText handle the touch as usual.
                    return false;
                }
            });
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The callbacks run only for a ContentEditText view; losing focus also turns
                    // selection off again.
                    if (callback != null && v instanceof ContentEditText) {
                        if (hasFocus) {
                            callback.onFocusGained((EditText) v, titleItem);
                        } else {
                            callback.onFocusLost((EditText) v, titleItem);
                            ((ContentEditText) v).setTextIsSelectable(false);
                        }
                    }
                }
            });
            editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (callback != null && v instanceof ContentEditText) {
                        // Whether the key is consumed is decided by the callback; with no callback
                        // it passes through.
                        return callback.onKeyPressed((EditText) v, keyCode, event, titleItem);
                    }
                    return false;
                }
            });
            // The expanded flag is a one-shot focus request, cleared so a later rebind does not
            // refocus the title.
            if (titleItem.isExpanded()) {
                requestTitleFocus();
                titleItem.setExpanded(false);
            }
        }
    }

    public void requestTitleFocus() {
        // Deferred by 50 ms so it runs after bind, on the view's message queue.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setTextIsSelectable(true);
                editText.requestFocus();
                // The cursor is placed at the end, e.g. for "Hi" the selection becomes 2.
                editText.setSelection(editText.length());
            }
        }, 50);
    }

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

    /*
     * Item don't movable / not accept Drop
     */
    @Override
    public boolean isMovable() {
        return false;
    }

    @Override
    public boolean isDropAllowed() {
        return false;
    }
}
