/*
 * Shows the shared report list for one game review and, depending on a mode flag passed in at
 * start, either reports the review or deletes it with a reason. The base activity drives the
 * screen: it restores state, builds the toolbar from the title and button text chosen here,
 * fetches report or delete reason types and hands them to onOptionsLoaded. onOptionsLoaded puts a
 * header with the review's author and text above the options. When the user confirms an option,
 * onReportOptionSelected sends the report call or, after a confirmation dialog, the delete call.
 * The launch intent and the saved state use the same keys.
 */
package com.peldatia.android.moot.feature.rating.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.service.bang.RatingService;
import com.peldatia.android.api.service.bang.entity.etc.ReportOption;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingGameReview;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingReviewDeleteParams;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingReviewReportParams;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.report.BaseReportActivity;
import com.peldatia.android.moot.feature.report.ReportHeaderViewModel;

import java.util.List;

public class RatingReportActivity extends BaseReportActivity {

  long gameNo;
  long reviewNo;
  RatingGameReview review;
  UserProfile author;
  /**
   * Selects between the two flows; it also picks the button text, the option list request and
   * which call onReportOptionSelected makes.
   */
  boolean deleteMode = false;
  /**
   * Built in onOptionsLoaded, so it is null until the options have arrived; hasSelection reads its
   * content.
   */
  ReportHeaderViewModel reportHeader;

  /**
   * Starts the report screen for a review.
   *
   * @param activity the activity
   * @param gameNo the game no
   * @param reviewNo the review no
   * @param review the review
   * @param deleteMode whether the review is deleted instead of reported
   */
  public static void start(Activity activity, long gameNo, long reviewNo,
      RatingGameReview review, boolean deleteMode) {
    Intent intent = new Intent(activity, RatingReportActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("game_no", gameNo);
    intent.putExtra("review_no", reviewNo);
    intent.putExtra("review_obj", review);
    // The mode flag travels under the "delete_reason" key, the same key restoreState and saveState
    // use.
    intent.putExtra("delete_reason", deleteMode);
    // The review must be non-null here, because its author is read into a separate extra.
    intent.putExtra("user_profile", review.getAuthor());
    // The result comes back to the caller's onActivityResult under request code 3072; only a
    // successful delete sets RESULT_OK.
    activity.startActivityForResult(intent, 3072);
  }

  @Override
  protected void restoreState(Bundle savedInstanceState) {
    // A fresh start reads the launch extras, and a recreated activity reads the bundle written by
    // saveState under the same keys; missing values fall back to 0, false or null.
    if (savedInstanceState == null) {
      gameNo = getIntent().getLongExtra("game_no", 0);
      reviewNo = getIntent().getLongExtra("review_no", 0);
      review = getIntent().getParcelableExtra("review_obj");
      deleteMode = getIntent().getBooleanExtra("delete_reason", false);
      author = getIntent().getParcelableExtra("user_profile");
    } else {
      gameNo = savedInstanceState.getLong("game_no", 0);
      reviewNo = savedInstanceState.getLong("review_no", 0);
      review = savedInstanceState.getParcelable("review_obj");
      deleteMode = savedInstanceState.getBoolean("delete_reason", false);
      author = savedInstanceState.getParcelable("user_profile");
    }
  }

  @Override
  protected void saveState(Bundle outState) {
    outState.putLong("game_no", gameNo);
    outState.putLong("review_no", reviewNo);
    outState.putParcelable("review_obj", review);
    outState.putBoolean("delete_reason", deleteMode);
    outState.putParcelable("user_profile", author);
  }

  @Override
  protected void onReportOptionSelected(ReportOption option) {
    if (deleteMode) {
      deleteReview(option);
    } else {
      submitReport(option);
    }
  }

  /**
   * Submit report.
   *
   * @param option the option
   */
  public void submitReport(final ReportOption option) {
    // Only the option's type number is sent; the free-text reason is not part of a report.
    RatingReviewReportParams params = new RatingReviewReportParams(option.getTypeNo());

    RatingService ratingService = BangApiCaller.getInstance().create(RatingService.class);
    ApiCallExecutor.getInstance().executeSync(
        ratingService.reportReview(gameNo, reviewNo, params), new ProgressApiCallback(this) {
          @Override
          public void onSuccess(Object object) {
            super.onSuccess(object);
            // The screen closes without setResult, so the caller gets the default cancelled result
            // rather than RESULT_OK.
            ToastUtil.show(R.string.request_success, Toast.LENGTH_SHORT);
            RatingReportActivity.this.finish();
          }
        });
  }

  public void deleteReview(ReportOption option) {
    // The parameters, including any free-text reason, are captured now, before the dialog opens,
    // and the delete call sends them as they are at this point.
    final RatingReviewDeleteParams ratingReviewDeleteParams =
        new RatingReviewDeleteParams(option.getReason(), option.getTypeNo());
    // type 100 is the free-text "other" option
    if (option.getTypeNo() == 100) {
      // This text was typed into the other-option row and stored through setReasonOther. It is
      // trimmed again and attached only if something remains, so a reason of "  " sends no detail
      // reason.
      String reason = StringUtils.trim(option.getReasonOther());
      if (StringUtils.isNotEmpty((CharSequence) reason)) {
        ratingReviewDeleteParams.setDeleteDetailReason(reason);
      }
    }
    // Nothing is sent unless the user confirms the dialog.
    DialogHelper.showConfirm(
        this, ResourceUtil.getString(R.string.post_delete_confirm), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            RatingService ratingService = BangApiCaller.getInstance().create(RatingService.class);
            ApiCallExecutor.getInstance()
                .executeSync(ratingService.deleteReview(gameNo, reviewNo, ratingReviewDeleteParams),
                    new ProgressApiCallback(RatingReportActivity.this) {
                      @Override
                      public void onSuccess(Object object) {
                        ToastUtil.show(R.string.post_delete_complete, Toast.LENGTH_SHORT);
                        // The deleted review goes back in the result so the caller can act on that
                        // object; without one, the result is a plain RESULT_OK.
                        if (review != null) {
                          Intent intent = new Intent();
                          intent.putExtra("review_obj", review);
                          RatingReportActivity.this.setResult(RESULT_OK, intent);
                          RatingReportActivity.this.finish();
                        } else {
                          RatingReportActivity.this.setResult(RESULT_OK);
                          RatingReportActivity.this.finish();
                        }
                      }
                    });
          }
        });
  }

  @Override
  protected String getTitleText() {
    return ResourceUtil.getString(R.string.report_title);
  }

  @Override
  protected String getButtonText() {
    return deleteMode ? ResourceUtil.getString(R.string.delete) : ResourceUtil.getString(R.string.done);
  }

  @Override
  protected ApiCallImpl<List<ReportOption>> getOptionsCall() {
    // Delete mode asks for delete reason types and report mode for report types; the base class
    // runs this call in loadOptions.
    return deleteMode ? etcService.getDeletePostTypes() : etcService.getReportTypes();
  }

  @Override
  public void onOptionsLoaded(List<ReportOption> options) {
    // Falls back to the no-user string when the review or its author is missing.
    String authorName = ResourceUtil.getString(R.string.no_user);
    if (review != null && review.getAuthor() != null) {
      authorName = review.getAuthor().getUserName();
    }
    String content = null;
    if (review != null && StringUtils.isNotEmpty((CharSequence) review.getText())) {
      content = review.getText();
    }

    reportHeader = new ReportHeaderViewModel(authorName);
    // Without review text the content row is hidden and content stays null, so getContent returns
    // an empty string.
    reportHeader.setContentVisible(StringUtils.isNotEmpty((CharSequence) content));
    reportHeader.setContent(content);
    // Keeps the header's input from taking focus when the row is bound.
    reportHeader.setFocusOnBind(false);

    // The header is added only together with options, so a null list adds no rows.
    if (options != null) {
      items.add(reportHeader);
      for (ReportOption option : options) {
        items.add(new ReportOptionItem(option));
      }
    }
    this.adapter.setItems(items);
  }

  @Override
  public boolean hasSelection() {
    // An option alone is not enough: the header's trimmed content must also be non-empty. For
    // example, a review with empty text gives content "", so setEnabled(false) is passed to the
    // button until text is typed into the header, whose watcher copies it into content.
    return super.hasSelection() && reportHeader.getContent().length() > 0;
  }
}
