/*
 * Edits the hashtag text of a question block and offers recommended tags. The edit text gets a
 * HashTagWatcher for highlighting. It also gets a selection listener that, while focused, passes
 * the word at the cursor to the item's filterTags. A second watcher copies the text into the
 * content's hashtags and adds '#' to the word being typed. findWordAtCursor is the shared helper:
 * it finds the space-delimited word around the cursor and hands its range to a callback. Tag
 * clicks arrive through the listener set on the binding in bind; they replace the word at the
 * cursor, or append the tag when the field is unfocused.
 */
package com.peldatia.android.moot.feature.board.create.holder;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.service.bang.entity.qna.QnaCategory;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.text.HashTagWatcher;
import com.peldatia.android.moot.binding.DragDropQuestionBaseBinding;
import com.peldatia.android.moot.binding.QuestionItemBindingBase;
import com.peldatia.android.moot.customview.BindableItem;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.Identifiable;
import com.peldatia.android.moot.customview.MultilineHorizontalDataBindingViewHolder;
import com.peldatia.android.moot.entity.board.create.DragDropQuestionItem;
import com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate;
import com.peldatia.android.moot.util.binding.Presenter;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;
import com.peldatia.android.posting.dragdrop.presenter.DragDropPresenter;

public class DragDropQuestionViewHolder extends DragDropViewHolder<QuestionItemBindingBase, DragDropQuestionItem, DragDropPresenter> {

    private Logger logger = Logger.forTag("DragDropQuestionViewHolder");
    private WordAwareTextWatcher tagTextWatcher;
    private HashTagWatcher hashTagTextWatcher;

    /**
     * There is one listener per holder, given to the binding on each bind, and getViewHolder
     * builds a new tag view on every call.
     */
    private RecommendedHashTagClickListener recommendedTagClickListener = new RecommendedHashTagClickListener() {
        @Override
        public RecommendedHashTagViewHolder getViewHolder() {
            return createViewHolder();
        }

        @Override
        public void onTagClick(View v, RecommendedHashTagViewModel item) {
            // When focused, the word at the cursor is deleted and the tag is inserted at the
            // cursor. When unfocused, the tag is appended, with a leading space unless the text is
            // empty or already ends in a space. Example unfocused: text "#a" with tag "b" becomes
            // "#a b ".
            findWordAtCursor(binding.editText, new HashTagRangeCallback() {
                @Override
                public void onWordReplaced(int start, int end, String word) {
                    StringBuilder sb = new StringBuilder(item.getText());
                    if (getBinding().editText.isFocused()) {
                        if (StringUtils.isNotEmpty(word)) {
                            binding.editText.getEditableText().delete(start, end);
                        }
                        String fullTxt = binding.editText.getEditableText().toString();

                        // A trailing space is added only when the cursor is at the very end of the
                        // text.
                        if (binding.editText.getSelectionEnd() == fullTxt.length()) {
                            sb.append(" ");
                        }
                        binding.editText.getEditableText().insert(binding.editText.getSelectionEnd(), sb);
                        // If exactly one character follows the cursor after the insert, such as
                        // the space just added, the cursor steps past it.
                        if (binding.editText.getSelectionEnd() + 1 == binding.editText.getEditableText().toString().length()) {
                            binding.editText.setSelection(binding.editText.getSelectionEnd() + 1);
                        }
                    } else {
                        String fullTxt = binding.editText.getEditableText().toString();
                        if (fullTxt.length() > 0 && !lastCharacter(fullTxt).equals(" ")) {
                            sb.insert(0, " ");
                        }
                        sb.append(" ");
                        // The tag watcher reworks words only while focused, so this unfocused
                        // append is kept as written.
                        binding.editText.getEditableText().append(sb);
                    }
                }
            });
        }

        public RecommendedHashTagViewHolder createViewHolder() {
            return new RecommendedHashTagViewHolder(ApplicationHolder.getApplication());
        }
    };


    public DragDropQuestionViewHolder(QuestionItemBindingBase binding) {
        super(binding);
        binding.getRoot().setOnClickListener(this);
        binding.attachView.setRestore(false);


        // Both fields are still null inside the constructor, so each watcher is added exactly once
        // per holder.
        if (hashTagTextWatcher == null) {
            hashTagTextWatcher = new HashTagWatcher(null, R.color.posting_write_question_tag_hightlight);
            binding.editText.addTextChangedListener(hashTagTextWatcher);
        }

        binding.editText.setSelectionChangedListener(new CustomStyleEditText.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int selStart, int selEnd) {
                // Selection changes while the field is unfocused, such as those from the unfocused
                // append above, do not filter the tags.
                if (!binding.editText.isFocused()) {
                    return;
                }

                findWordAtCursor(binding.editText, new HashTagRangeCallback() {
                    @Override
                    public void onWordReplaced(int start, int end, String word) {
                        binding.getItem().filterTags(word);
                    }
                });
            }
        });

        if (tagTextWatcher == null) {
            tagTextWatcher = new WordAwareTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (getViewModel() != null) {
                        // The whole text is stored as the hashtag string on every change, not only
                        // the word being edited.
                        getViewModel().getContent().setHashtags(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(final Editable s) {
                    super.afterTextChanged(s);
                    // Drops the word when the cursor sits at its start, otherwise prefixes it with '#'
                    findWordAtCursor(binding.editText, new HashTagRangeCallback() {
                        @Override
                        public void onWordReplaced(int start, int end, String word) {
                            // Inserting '#' runs this watcher again. Example: typing "a" into an
                            // empty focused field gives word "a" at range 0..1 with the cursor at
                            // 1, so '#' is inserted to make "#a". The next pass sees "#a" and
                            // stops.
                            int curPos = binding.editText.getSelectionEnd();

                            if (binding.editText.isFocused()) {
                                if (curPos == start) {
                                    s.delete(start, end);
                                } else if (StringUtils.isNotEmpty(word) && !word.startsWith("#")) {
                                    s.insert(start, "#");
                                }
                            }
                        }
                    });
                }
            };
            binding.editText.addTextChangedListener(tagTextWatcher);
        }

    }

    /**
     * Returns the last character as a string, or "" for empty input.
     */
    public String lastCharacter(String sql) {
        if (StringUtils.isEmpty(sql)) {
            return "";
        }
        return Character.toString(sql.charAt(sql.length() - 1));
    }

    // Collects the space-delimited word around the cursor and reports its range
    public void findWordAtCursor(EditText editText, HashTagRangeCallback hashTagRangeCallback) {
        // Uses the selection end, so with a range selected the word is found around its end.
        int curPos = editText.getSelectionEnd();
        String fullText = editText.getEditableText().toString();

        StringBuilder word = new StringBuilder();

        int startIdx = curPos;
        // The forward scan appends characters from the cursor up to the first space or the end of
        // the text; startIdx ends as the exclusive end of the word.
        while (startIdx < fullText.length()) {
            String character = Character.toString(fullText.charAt(startIdx));
            if (character.equals(" ")) {
                break;
            }
            word.append(character);
            startIdx++;
        }

        int endIdx = curPos - 1;
        // The backward scan prepends characters from cursor - 1 until a space. Only ' ' delimits
        // words, so tabs and newlines count as word characters. Example: "ab cd" with the cursor
        // at 4 gives the range 3..5 and the word "cd".
        while (endIdx >= 0) {
            String character = Character.toString(fullText.charAt(endIdx));
            if (character.equals(" ")) {
                break;
            }
            word.insert(0, character);
            endIdx--;
        }
        // The callback runs synchronously every time, even with an empty word when the cursor sits
        // between spaces or at the edges of the text.
        hashTagRangeCallback.onWordReplaced(endIdx + 1, startIdx, word.toString());
    }


    public interface HashTagRangeCallback {
        void onWordReplaced(int start, int end, String word);
    }

    @Override
    public View getClickableView() {
        // Returns attachDivider as the clickable view, while taps on the root go to this holder.
        return binding.attachDivider;
    }

    @Override
    public void bind(DragDropItem object) {
        if (object instanceof DragDropQuestionItem) {
            DragDropQuestionItem item = (DragDropQuestionItem) object;
            setViewModel(item);
            // A new predicate is created on every bind, and the tag listener is handed to the
            // binding again.
            setPresenter(new UnfocusedViewPredicate());
            getBinding().setHolder(recommendedTagClickListener);
        }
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
        // The question block is never movable.
        return false;
    }


    public interface RecommendedHashTagClickListener extends BindableItem<RecommendedHashTagViewHolder> {

        void onTagClick(View v, RecommendedHashTagViewModel item);
    }


    public static class RecommendedHashTagViewHolder extends MultilineHorizontalDataBindingViewHolder<DragDropQuestionBaseBinding, RecommendedHashTagViewModel, Presenter> {
        public RecommendedHashTagViewHolder(Context context) {
            super(context);
        }

        public RecommendedHashTagViewHolder(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public RecommendedHashTagViewHolder(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.view_question_recommend_hashtag;
        }
    }


    /**
     * Wraps one recommended tag's text and an optional QnaCategory. Its search methods return
     * fixed values: the text for keyword and title, 0 for the board and lounge numbers, no icon,
     * and false for every flag.
     */
    public static class RecommendedHashTagViewModel extends BaseObservable implements SoundSearchAware, Identifiable {
        private String text;
        private boolean flagged;
        private QnaCategory category;

        public RecommendedHashTagViewModel(String text) {
            this.text = text;
        }

        public RecommendedHashTagViewModel(QnaCategory category) {
            // The text comes from the category name, so getId throws if that name is null.
            this.text = category.getCategoryName();
            this.category = category;

        }

        @Override
        public long getId() {
            // The id is the hash of the text, so tags with the same text share an id.
            return text.hashCode();
        }

        @Override
        public long getBoardNo() {
            return 0;
        }

        @Override
        public long getLoungeNo() {
            return 0;
        }

        @Override
        public String getKeyword() {
            return getText();
        }

        @Override
        public String getTitle() {
            return getText();
        }

        @Override
        public String getIconUrl() {
            return null;
        }

        @Override
        public boolean isNew() {
            return false;
        }

        @Override
        public boolean isPinned() {
            return false;
        }

        @Override
        public boolean isPlugLounge() {
            return false;
        }

        @Override
        public void updatePinned(boolean pinned) {

        }

        @Override
        public boolean hasCategoryCode(int categoryCode) {
            return false;
        }

        public String getText() {
            return text;
        }

        public boolean hasCategory() {
            return null != category;
        }

        public QnaCategory getCategory() {
            return category;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the text and flag are written, so a model read back from a Parcel has no
            // category and hasCategory returns false.
            dest.writeString(this.text);
            dest.writeByte(this.flagged ? (byte) 1 : (byte) 0);
        }

        protected RecommendedHashTagViewModel(Parcel in) {
            this.text = in.readString();
            this.flagged = in.readByte() != 0;
        }

        public static final Parcelable.Creator<RecommendedHashTagViewModel> CREATOR = new Parcelable.Creator<RecommendedHashTagViewModel>() {
            @Override
            public RecommendedHashTagViewModel createFromParcel(Parcel source) {
                return new RecommendedHashTagViewModel(source);
            }

            @Override
            public RecommendedHashTagViewModel[] newArray(int size) {
                return new RecommendedHashTagViewModel[size];
            }
        };
    }


}
