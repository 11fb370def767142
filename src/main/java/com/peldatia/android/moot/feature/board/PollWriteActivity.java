/*
 * Lets a user create or edit a poll for a board post and returns it to the calling screen as the
 * "vote_param" extra. onCreate takes an incoming Post.Content.Poll, or builds a default one, and
 * setupViews copies it into the title field, one row per subject, the multi-select and hide
 * switches, and the period and correct-answer labels. Text watchers re-run validateInput(false) to
 * enable the attach menu item, and add a blank row once the newest row gets text. On attach,
 * submit validates with alerts, collectPollData writes the view state back into the same poll
 * object, and the activity finishes with RESULT_OK.
 */
package com.peldatia.android.moot.feature.board;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActVoteWriteBinding;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Handles clicks on the period and correct-answer labels itself; submitting goes through the
 * toolbar's attach option instead.
 */
public class PollWriteActivity extends BaseToolbarActivity<TextToolbar> implements View.OnClickListener {

    /**
     * 투표 기간 표현을 위한 단위
     */
    enum PeriodUnit {
        /**
         * formatVotingPeriod uses the unit to pick the plural resource, and updateVotingPeriodText
         * uses it to pick the divisor.
         */
        Hour, Day
    }
    private ActVoteWriteBinding binding;
    TextMenuOption attachMenuItem;
    List<SubjectItemHolder> subjectItems;
    EditText lastFocusedEditText = null;
    /**
     * modified is set only by the watchers after the first onResume, so the setText calls made
     * during setup are not counted; isEditing is true only when a poll came in through the intent.
     */
    private boolean modified, resumed, isEditing;
    private Post.Content.Poll poll;
    /**
     * Maps each period label to milliseconds; insertion order keeps the picker listing hours
     * before days, and collectPollData looks the label back up here, so the end-day text must
     * exactly match one of these keys.
     */
    private Map<String, Long> periodOptions = new LinkedHashMap<String, Long>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_vote_write);
        initPoll();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.ATTACH_VOTE);
    }

    @Override
    public void onBackPressed() {
        // An edited poll prompts only after the user has typed something, while a new poll prompts
        // whenever the title or any subject is non-blank.
        if(isEditing && modified) {
            DialogHelper.showConfirm(this, R.string.write_attach_modify_cancel_alert, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        } else if(!isEditing && hasUnsavedChanges()) {
            DialogHelper.showConfirm(this, R.string.write_attach_create_cancel_alert, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // attachMenuItem is created in setupViews, which runs in onCreate before the menu is
        // built.
        attachMenuItem.addToMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initPoll() {
        // A poll in the extra means an existing poll is being edited; with no extra, a new default
        // poll is started.
        poll = getIntent().getParcelableExtra("vote_param");
        if(poll == null) {
            poll = createDefaultPoll();
        } else {
            // 투표 수정하기
            isEditing = true;
        }
        initPeriodOptions();
    }

    private void initPeriodOptions() {
        if(periodOptions == null || periodOptions.size() <= 0) {
            // Adds 1 to 23 hours, then 1 to 30 days, for 53 entries; for example 3 hours maps to
            // 3*60*60*1000 = 10,800,000 ms, and the long literal keeps 30 days (2,592,000,000 ms)
            // from overflowing an int.
            for (int i = 1; i < 24; i++) {
                periodOptions.put(formatVotingPeriod(PeriodUnit.Hour, i), i * 60 * 60 * 1000l);
            }
            for (int j = 1; j < 31; j++) {
                periodOptions.put(formatVotingPeriod(PeriodUnit.Day, j), j * 24 * 60 * 60 * 1000l);
            }
        }
    }

    private void setupViews() {
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navibar_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }));
        binding.toolbar.setViewModel(new ToolbarTitle(getResources().getString(R.string.poll_title)));
        attachMenuItem = new TextMenuOption<>(0, new TextMenuOption.TextMenuOptionListener() {
            @Override
            public void onOptionSelected(int option) {
                submit();
            }
        }, R.string.attach, false);

        // Extends TitleWatcher, so the base marks the form modified before the attach item is
        // re-enabled or disabled.
        binding.titleEdit.addTextChangedListener(new TitleWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                attachMenuItem.setEnabled(validateInput(false));
            }
        });

        // 글 전체 투표 수정 시 해당 투표 정보 입력
        binding.titleEdit.setText(poll.getTitle());
        List<Post.Content.Poll.Subject> subjects = new ArrayList<>();
        if(poll.getSubjects() != null) {
            subjects.addAll(poll.getSubjects());
        }
        // 항목이 3개 미만이면 3개까지 채우고, 그 이상이면 빈 항목 하나를 추가
        int subjectViewSize = subjects.size() > 2 ? 1 : 3 - subjects.size();
        for (int i = 0; i < subjectViewSize; i++) {
            subjects.add(new Post.Content.Poll.Subject());
        }
        for(Post.Content.Poll.Subject s : subjects) {
            addSubjectItem(s);
        }
        // Text is set only after every row exists, so the rows' watchers see the newest row as
        // lastFocusedEditText, and resumed is still false, so the setup does not mark the form
        // modified.
        fillSubjects();
        binding.multiSelectSwitch.setChecked(poll.isMultiSelectAllowed());
        updateVotingPeriodText(poll.getVotingPeriod());
        binding.hideSwitch.setChecked(poll.isHide());

        // A stored answer number is shown in the label and turns multi-select off, as choosing an
        // answer in the picker does.
        if (poll.getAnswerSubjectNo() > 0){
            binding.correctAnswerText.setText(ResourceUtil.getString(R.string.vote_set_correct_answer_option,poll.getAnswerSubjectNo()));
            binding.multiSelectSwitch.setChecked(false);
            binding.multiSelectSwitch.setEnabled(false);
            binding.multiSelectLayout.setEnabled(false);
        }
        else {
            binding.multiSelectSwitch.setEnabled(true);
            binding.multiSelectLayout.setEnabled(true);
        }

        binding.endDayText.setOnClickListener(this);
        binding.correctAnswerText.setOnClickListener(this);

        binding.scrollView.scrollTo(0, 0);
    }

    private void markModified() {
        modified = true;
    }

    private void addSubjectItem(Post.Content.Poll.Subject s) {
        if(subjectItems == null) {
            subjectItems = new ArrayList<SubjectItemHolder>();
        }
        View newView = this.getLayoutInflater().inflate(R.layout.view_vote_write_item, null);
        SubjectItemHolder newSubjectItem = new SubjectItemHolder(newView);
        newSubjectItem.subject = s;
        // The order label is the row's 1-based position, the same number the answer picker and
        // answer parsing use.
        newSubjectItem.orderView.setText(String.valueOf(subjectItems.size() + 1));
        newSubjectItem.editView.addTextChangedListener(new SubjectWatcher(newSubjectItem.editView) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                attachMenuItem.setEnabled(validateInput(false));

                // Adds a row only when the newest row gets non-blank text, up to 100 rows; the new
                // row then becomes lastFocusedEditText, so the list grows one row at a time.
                if (lastFocusedEditText == getEditText() && !StringUtils.isEmpty(s) && subjectItems.size() < 100) {
                    addSubjectItem(null);
                }
            }
        });
        // Despite its name, this holds the most recently added row, not the focused one.
        lastFocusedEditText = newSubjectItem.editView;
        subjectItems.add(newSubjectItem);
        binding.subjectContainer.addView(newView);
    }

    private void fillSubjects() {
        for (SubjectItemHolder it : subjectItems) {
            if (it.subject != null) {
                it.editView.setText(it.subject.getSubject());
            }
        }
    }

    private void showMessage(int resId) {
        DialogHelper.showMessage(this, resId);
    }

    /**
     * 제목과 투표 리스트를 입력받아 intent로 반환하며 결과를 post할 액티비티로 되돌아간다.
     */
    private void submit() {
        if(!validateInput(true)) {
            return;
        }
        collectPollData();

        Intent intent = new Intent();
        intent.putExtra("vote_param", poll);
        setResult(Activity.RESULT_OK, intent);
        // Hides the keyboard before finishing so it does not stay open over the previous screen.
        hideKeyboard(getCurrentFocus());
        finish();
    }

    /**
     * 투표 데이터를 수집합니다.
     */
    private void collectPollData() {
        String title = binding.titleEdit.getText().toString().trim();
        poll.setTitle(title);
        poll.setMultiSelectAllowed(binding.multiSelectSwitch.isChecked());
        List<Post.Content.Poll.Subject> subjects = new ArrayList<>();
        // The answer is read back from the label text: the text is split on spaces and its second
        // word is parsed as the 1-based row number; a word that is not a number saves no answer
        // (0).
        String answerString = binding.correctAnswerText.getText().toString();
        if (StringUtils.isNotEmpty(answerString)){
            StringTokenizer st = new StringTokenizer(answerString," ");
            st.nextToken();
            String answerNo = st.nextToken(); // 정답 번호
            try {
                int answerNumber = Integer.valueOf(answerNo.trim());
                if (subjects.size() > answerNumber) {
                    answerNumber = subjects.size();
                }
                poll.setAnswerSubjectNo(answerNumber);
            } catch (NumberFormatException e) {
                poll.setAnswerSubjectNo(0);
            }
        }
        else
            poll.setAnswerSubjectNo(0);
        // The chosen number counts every row, blank or not, so each blank row at or before it
        // shifts it down by one. For example, rows "A", "", "C" with answer 3 save [A, C] with
        // answer 2.
        int originalAnswerNo = poll.getAnswerSubjectNo();
        for(int i = 0; i < subjectItems.size(); i++) {
            SubjectItemHolder subjectItem = subjectItems.get(i);
            String subject = subjectItem.editView.getText().toString().trim();
            if(StringUtils.isNotEmpty(subject)) {
                Post.Content.Poll.Subject s = new Post.Content.Poll.Subject();
                // A row built from a loaded subject keeps that subject's number; rows added while
                // typing have no subject and get none.
                if(subjectItem.subject != null) {
                    s.setSubjectNo(subjectItem.subject.getSubjectNo());
                }
                s.setSubject(subject);
                subjects.add(s);
            }
            else {
                if(poll.getAnswerSubjectNo() > 0) {
                    if (i + 1 <= originalAnswerNo) {
                        poll.setAnswerSubjectNo(poll.getAnswerSubjectNo() - 1);
                    }
                }
            }
        }
        poll.setSubjects(subjects);
        poll.setHide(binding.hideSwitch.isChecked());

        String option = binding.endDayText.getText().toString();
        // Turns the label back into milliseconds; the label always comes from formatVotingPeriod,
        // through updateVotingPeriodText or the picker.
        long period = periodOptions.get(option);
        poll.setVotingPeriod(period);
    }

    /**
     * Used only for new polls: any non-blank title or subject counts as unsaved input.
     */
    private boolean hasUnsavedChanges() {
        if(StringUtils.isNotEmpty(binding.titleEdit.getText().toString().trim())) {
            return true;
        }
        for(SubjectItemHolder subjectItem : subjectItems) {
            if(StringUtils.isNotEmpty(subjectItem.editView.getText().toString().trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks, in order, a non-blank title, that the chosen answer row is not blank, and that at
     * least one subject is non-blank; with alertOnFailure false it only decides whether the attach
     * item is enabled.
     */
    private boolean validateInput(boolean alertOnFailure) {
        if(StringUtils.isEmpty(binding.titleEdit.getText().toString().trim())) {
            if(alertOnFailure) {
                showMessage(R.string.vote_title_validation);
            }
            return false;
        } else {
            String answerString = binding.correctAnswerText.getText().toString();
            if (StringUtils.isNotEmpty(answerString)) {
                StringTokenizer stringTokenizer = new StringTokenizer(answerString, " ");
                stringTokenizer.nextToken();
                String answerNo = stringTokenizer.nextToken();
                try {
                    int answerNumber = Integer.valueOf(answerNo.trim());
                    // Only an in-range answer pointing at a blank row fails here; numbers out of
                    // range or not parsable pass this check.
                    if (answerNumber > 0 && answerNumber <= subjectItems.size()
                            && subjectItems.get(answerNumber - 1) != null
                            && StringUtils.isEmpty(subjectItems.get(answerNumber - 1).editView.getText().toString().trim())) {
                        //항목이 없는 번호를 정답으로 설정했을때
                        if (alertOnFailure) {
                            showMessage(R.string.vote_set_correct_answer_error);
                        }
                        return false;
                    }
                } catch (NumberFormatException e) {
                }
            }
        }
        if(subjectItems != null) {
            for (SubjectItemHolder subjectItem : subjectItems) {
                if (StringUtils.isNotEmpty(subjectItem.editView.getText().toString().trim())) {
                    return true;
                }
            }
        }
        if(alertOnFailure) {
            showMessage(R.string.vote_subject_validation);
        }
        return false;
    }

    private Post.Content.Poll createDefaultPoll() {
        Post.Content.Poll poll = new Post.Content.Poll();
        poll.setMultiSelectAllowed(true);
        // 7 days is 604,800,000 ms, which matches the 7-day key in periodOptions.
        poll.setVotingPeriod(7 * 24 * 60 * 60 * 1000l);
        return poll;
    }

    /**
     * Periods of a day or more are shown in whole days, and shorter ones in hours. For example, 36
     * hours (129,600,000 ms) becomes 1 day because integer division drops the rest, and 5 hours
     * shows as 5 hours.
     */
    private void updateVotingPeriodText(long period) {
        PeriodUnit unit = PeriodUnit.Hour;
        if(period <= 0) period = 7 * 24 * 60 * 60 * 1000l;
        if(period >= 24 * 60 * 60 * 1000l) unit = PeriodUnit.Day;
        int value = (int)(period / (unit.equals(PeriodUnit.Hour) ? (60 * 60 * 1000l) : (24 * 60 * 60 * 1000l)));
        binding.endDayText.setText(formatVotingPeriod(unit, value));
    }

    private String formatVotingPeriod(PeriodUnit unit, int value) {
        // The value is passed both as the plural quantity and as the format argument.
        return getResources().getQuantityString(PeriodUnit.Day.equals(unit) ? R.plurals.day : R.plurals.hour, value, value);
    }

    class TitleWatcher extends WordAwareTextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // Guarded by resumed so that text set during onCreate does not count as a user edit.
            if(resumed) {
                markModified();
            }
        }
    }

    /**
     * Keeps its own EditText so a row's watcher can tell whether it belongs to the newest row
     * (lastFocusedEditText).
     */
    class SubjectWatcher extends TitleWatcher {

        private EditText editText;

        SubjectWatcher(EditText editText) {
            super();
            this.editText = editText;
        }

        public EditText getEditText() {
            return editText;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only the period and correct-answer labels register this activity as their click
        // listener.
        if(id == R.id.vote_area_text_end_day) {
            showPeriodPicker();
        } else if(id == R.id.vote_area_text_correct_answer) {
            showAnswerPicker();
        }
    }

    private void showPeriodPicker() {
        // The picked text is copied straight into the label, so the label always stays a valid
        // periodOptions key.
        initPeriodOptions();
        String[] options = new String[periodOptions.size()];
        DialogHelper.showList(this, Arrays.asList(periodOptions.keySet().toArray(options)), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v instanceof TextView) {
                    binding.endDayText.setText(((TextView)v).getText());
                }
            }
        });
    }

    private void showAnswerPicker() {
        // Choices are numbered by position in the container, which matches subjectItems order;
        // blank rows are skipped but keep their numbers, so rows A, blank, C offer 1 and 3.
        int count = binding.subjectContainer.getChildCount();
        ArrayList<String> subjects = new ArrayList<>();
        subjects.add(ResourceUtil.getString(R.string.vote_set_correct_answer_none));
        for (int i = 0; i <count; i++) {
            View view = binding.subjectContainer.getChildAt(i);
            // 내용이 비어 있는 항목은 정답 후보에서 제외
            if (view == null || !(view.findViewById(R.id.vote_write_item_edit) instanceof EditText) || !StringUtils.isEmpty(((EditText) view.findViewById(R.id.vote_write_item_edit)).getText().toString())) {
                subjects.add(ResourceUtil.getString(R.string.vote_set_correct_answer_option, i + 1));
            }
        }

        DialogHelper.showList(this, subjects, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v instanceof TextView) {
                    TextView view = (TextView) v;
                    // "None" clears the label and re-enables multi-select, while any numbered
                    // choice unchecks and disables it.
                    if (StringUtils.isEqual(view.getText().toString(),ResourceUtil.getString(R.string.vote_set_correct_answer_none))) {
                            binding.correctAnswerText.setText(null);
                        binding.multiSelectLayout.setEnabled(true);
                        binding.multiSelectSwitch.setEnabled(true);
                    } else {
                        binding.correctAnswerText.setText(view.getText());
                        binding.multiSelectSwitch.setChecked(false);
                        binding.multiSelectSwitch.setEnabled(false);
                        binding.multiSelectLayout.setEnabled(false);
                    }
                    // Re-validates because the new answer can point at a row that is now blank.
                    attachMenuItem.setEnabled(validateInput(false));
                }
            }
        });
    }


    /**
     * Holds one subject row: subject is the loaded Subject, or null for a row added while typing.
     */
    private class SubjectItemHolder {
        public Post.Content.Poll.Subject subject;
        public TextView orderView;
        public EditText editView;

        public SubjectItemHolder(View v) {
            orderView = v.findViewById(R.id.vote_write_item_order);
            editView = v.findViewById(R.id.vote_write_item_edit);
            editView.setHint(R.string.vote_default_hint);
            // Each subject is limited to 200 characters.
            editView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(200) });
        }
    }
}
