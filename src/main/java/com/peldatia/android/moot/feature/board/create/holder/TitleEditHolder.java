/*
 * Shows the post title as an editable field that stays fixed at its place in the drag-and-drop
 * editor. The constructor registers one watcher that pushes each text change into the current view
 * model. bind uses the DragDropTitleItem's content as the view model, installs touch, focus and
 * key listeners that report to the item's ContentEditorCallback, and consumes the item's expanded
 * flag as a one-time request for focus. Text selection is switched on by touch or by
 * requestTitleFocus and switched off when focus is lost, so it is only enabled while the title is
 * being edited.
 */
package com.peldatia.android.moot.feature.board.create.holder;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.binding.TitleItemBindingBase;
import com.peldatia.android.moot.customview.board.create.ContentEditText;
import com.peldatia.android.moot.entity.board.create.DragDropTitleItem;
import com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;

/**
 * Draggable content holder class
 */
public class TitleEditHolder extends DragDropViewHolder<TitleItemBindingBase, Post.Content.Text, UnfocusedViewPredicate> {
    /**
     * Created once in the constructor and registered on the title field.
     */
    public WordAwareTextWatcher textWatcher;

    public TitleEditHolder(TitleItemBindingBase binding) {
        super(binding);
        if (textWatcher == null) {
            textWatcher = new WordAwareTextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // This only delegates, so WordAwareTextWatcher's behaviour before a change is
                    // kept.
                    super.beforeTextChanged(s, start, count, after);
                }

                @Override
                public void onTextChanged(final CharSequence s, int start, int before, int count) {
                    // The base handling runs first, then the change is copied into the model.
                    super.onTextChanged(s, start, before, count);
                    // Before bind there is no view model and the change is not stored.
                    if (TitleEditHolder.this.getViewModel() != null) {
                        TitleEditHolder.this.getViewModel().setText(s);
                    }
                }

                // This empty override does not call super, so WordAwareTextWatcher's
                // afterTextChanged never runs for the title.
                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            binding.editText.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void bind(DragDropItem item) {
        if (item instanceof DragDropTitleItem) {
            final DragDropTitleItem titleItem = (DragDropTitleItem) item;
            // The view model is the item's content, not the item itself, so title edits are stored
            // in that content object.
            setViewModel(titleItem.getContent());
            setPresenter(new UnfocusedViewPredicate());

            // The touch, focus and key setters below replace the previous bind's listeners, so a
            // recycled holder reports only this titleItem.
            final DragDropContentViewHolder.ContentEditorCallback callback = titleItem.getListener();
            binding.editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEvent.ACTION_UP == event.getAction()) {
                        if (callback != null && v instanceof EditText) {
                            EditText editText = (EditText) v;
                            // Selection is enabled on finger-up and disabled again when focus is
                            // lost.
                            editText.setTextIsSelectable(true);
                            if (!v.hasFocus()) {
                                v.requestFocus();
                            }
                            callback.onTouched(editText, titleItem);
                        }
                    }
                    // Returning false leaves normal EditText touch handling in place.
                    return false;
                }
            });
            binding.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The focus and key callbacks fire only when the view is a ContentEditText;
                    // for any other EditText type they are skipped.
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
            binding.editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (callback != null && v instanceof ContentEditText) {
                        return callback.onKeyPressed((EditText) v, keyCode, event, titleItem);
                    }
                    return false;
                }
            });
            // The expanded flag is cleared after focus is requested, so later rebinds of the same
            // item do not refocus the title.
            if (titleItem.isExpanded()) {
                requestTitleFocus();
                titleItem.setExpanded(false);
            }
        }
    }

    public void requestTitleFocus() {
        // Runs 50 ms later, after bind returns. Selection is enabled before focus is taken. The
        // cursor position is left as it is.
        binding.editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.editText.setTextIsSelectable(true);
                binding.editText.requestFocus();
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

    /**
     * The title can neither be dragged nor receive drops, so it keeps its place.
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
