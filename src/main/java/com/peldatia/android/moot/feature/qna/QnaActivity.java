/*
 * Hosts the Qna list screen. It reads an optional category number from the launching intent, sets
 * up a close button, a title and a search menu option, and places one QnaListFragment in its
 * container. The search option forwards its id to that fragment, and the activity slides in from
 * the right and back out to the right on finish.
 */
package com.peldatia.android.moot.feature.qna;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ActNewsBoardBinding;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.menu.ImageMenuOption;
import com.peldatia.android.moot.feature.toolbar.menu.MenuOptionsWrapper;

public class QnaActivity extends BaseToolbarActivity<TextToolbar> {
    ActNewsBoardBinding binding;

    /**
     * Zero when the intent carries no "qna_category_no" extra, which leaves the list unfiltered.
     */
    long categoryNo;

    QnaListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.splash_finish_in);
        binding = DataBindingUtil.setContentView(this, R.layout.act_news_board);
        // readExtras must run first because setupToolbar uses categoryNo when it creates the list
        // fragment.
        readExtras();
        setupToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation replaces the default one.
        overridePendingTransition(R.anim.splash_finish_in, R.anim.slide_out_to_right);
    }

    public void readExtras() {
        Intent intent = getIntent();
        categoryNo = intent.getLongExtra("qna_category_no", 0L);
    }

    /**
     * Built in setupToolbar during onCreate and read in onCreateOptionsMenu, so the menu depends
     * on setupToolbar having run.
     */
    MenuOptionsWrapper menuManager;

    public void setupToolbar() {
        TextToolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(toolbar,
                R.drawable.ico_navibar_close_30,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }));
        toolbar.setViewModel(new ToolbarTitle(getString(R.string.qna_home_title)));

        menuManager = new MenuOptionsWrapper(this);
        menuManager.addOption(new ImageMenuOption(0,
                                                  new ImageMenuOption.ImageOptionListener() {
                                                      @Override
                                                      public void onOptionSelected(int optionId) {
                                                          // listFragment is assigned later in this method,
                                                          // either found or newly added, before any option can
                                                          // be selected.
                                                          listFragment.onOptionSelected(optionId);
                                                      }
                                                  },
                                                  R.drawable.ico_navibar_search_30));

        // Only creates and adds the list once: a turned screen takes back the one in its container.
        listFragment = (QnaListFragment) getSupportFragmentManager().findFragmentById(R.id.act_news_fragment_fl);
        if (listFragment == null) {
            listFragment = new QnaListFragment();
            Bundle bundle = new Bundle();
            // The list is only narrowed to a category when one was passed in
            if (categoryNo > 0L) {
                // Arguments are set only in this case, so an unfiltered list gets none at all.
                bundle.putLong("qna_categories", categoryNo);
                listFragment.setArguments(bundle);
            }

            // commitAllowingStateLoss does not throw if the state was already saved; the add can
            // then be lost on restore.
            getSupportFragmentManager().beginTransaction()
                                       .add(R.id.act_news_fragment_fl, listFragment)
                                       .commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuManager.addToMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }
}
