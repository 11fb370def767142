/*
 * Wraps one game review for data-bound rows. It exposes the review's fields, builds the display
 * text with a styled mention prefix, and tracks the viewer's like locally. The like state comes
 * from the review's viewer emotion string, which is parsed into a private enum. setLiked changes
 * both that viewer and the like count on the same review object, then notifies the bound views.
 */
package com.peldatia.android.moot.feature.rating.detail;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.rating.home.RatingGameReview;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.feature.board.binders.UserProfileItem;
import com.peldatia.android.moot.util.spannable.CustomTypefaceSpan;

public class RatingReviewViewModel extends BaseObservable {

  private RatingGameReview review;
  private UserProfileItem authorBinder;
  private RatingGameDetailActivity.ViewMode mode;

  public RatingReviewViewModel(RatingGameReview review, RatingGameDetailActivity.ViewMode mode) {
    this.review = review;
    this.mode = mode;

    this.authorBinder = new UserProfileItem(review.getAuthor());
  }

  public RatingGameReview getReview() {
    return review;
  }

  public long getReviewNo() {
    return this.review.getReviewNo();
  }

  public long getGameNo() {
    return this.review.getGameNo();
  }

  public long getUserNo() {
    return this.review.getUserNo();
  }

  public long getCreatedAt() {
    return this.review.getCreatedAt();
  }

  public CharSequence getDisplayText() {
    // Without a mention author, the raw text is returned unstyled.
    if (getReview().getMentionAuthor() == null) return this.review.getText();

    String mention = "@" + getReview().getMentionAuthor().getUserName();
    // The typeface is loaded from assets again on every call.
    Typeface font =
        Typeface.createFromAsset(ResourceUtil.getAssets(), "Roboto-Medium.ttf");
    // For mention user name "abc" and text "hi" this builds "@abc hi". Both spans cover indexes 0
    // to 4, only the "@abc" part, and because they are exclusive at both ends they do not spread
    // to text inserted at their edges.
    SpannableStringBuilder sb = new SpannableStringBuilder(mention + " " + this.review.getText());
    sb.setSpan(new CustomTypefaceSpan("", font), 0, mention.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    sb.setSpan(new ForegroundColorSpan(Color.parseColor("#3972b4")), 0, mention.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return sb;
  }

  public Long getParentReviewNo() {
    return this.review.getParentReviewNo();
  }

  public String getLikeCountText() {
    return String.valueOf(this.review.getLikeCount());
  }

  public float getRating() {
    return this.review.getRating();
  }

  public boolean isEditable() {
    // Only the EDITABLE view mode counts as editable.
    return mode == RatingGameDetailActivity.ViewMode.EDITABLE;
  }

  public boolean isLiked() {
    // A missing viewer passes null to parse, which gives UNKNOWN, so the review reads as not
    // liked.
    return ReviewEmotion.parse(
        this.review.getReviewViewer() == null ? null : this.review.getReviewViewer().getEmotion())
        == ReviewEmotion.LIKE;
  }

  public void setLiked(boolean liked) {
    // Each call moves the count by exactly one in the given direction without checking the current
    // state, so callers call it once per change; unliking clears the viewer entirely.
    if (liked) {
      this.review.setReviewViewer(
          new RatingGameReview.ReviewViewer(ReviewEmotion.LIKE.name()));
      this.review.setLikeCount(this.review.getLikeCount() + 1);
    } else {
      this.review.setReviewViewer(null);
      this.review.setLikeCount(this.review.getLikeCount() - 1);
    }
    notifyPropertyChanged(411);
    notifyPropertyChanged(222);
  }

  public UserProfile getAuthor() {
    return this.review.getAuthor();
  }

  public boolean isParent() {
    return this.review.isParent();
  }

  public interface ReviewActionListener {
    void onReplyClick(View v, RatingReviewViewModel viewModel);

    void onMentionClick(View v, RatingReviewViewModel viewModel);

    void onLikeClick(View v, RatingReviewViewModel viewModel);

    void onMoreClick(View v, RatingReviewViewModel viewModel);

    boolean onItemLongClick(View v, RatingReviewViewModel viewModel);
  }

  private enum ReviewEmotion {
    LIKE,
    UNKNOWN;

    public static ReviewEmotion parse(String type) {
      // Null or empty input, and any name that matches no constant, both give UNKNOWN.
      if (StringUtils.isEmpty((CharSequence) type)) return UNKNOWN;

      for (ReviewEmotion e : ReviewEmotion.values()) {
        if (StringUtils.isEqual(type, e.name())) return e;
      }

      return UNKNOWN;
    }
  }
}
