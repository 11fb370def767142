/*
 * Offers two ways to use a chosen meme image, as an attachment to a new comment or as the content
 * of a new post, and then hands over to the matching editor. All its values come from intent
 * extras in onCreate, with 0 or null when an extra is missing. The comment path builds a
 * Comment.Meme with the image's measured size and starts CommentCreateActivity, using the parent
 * comment's lounge, board and post numbers when replying to a comment and the extras otherwise.
 * The post path saves a one-item draft post and opens PostCreateActivity, then closes this popup.
 * A meme base number above 0 links to an existing base; otherwise a new base is made from the
 * original URL.
 */
package com.peldatia.android.moot.feature.picture;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.MemeBase;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.helper.ImageHelper;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActMemeUploadBinding;
import com.peldatia.android.moot.feature.board.create.PostCreateActivity;
import com.peldatia.android.moot.feature.comment.CommentCreateActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.HashMap;

public class PhotoMemeUploadPopup extends BaseActivity {
    ActMemeUploadBinding binding;
    long loungeNo;
    long boardNo;
    long postNo;
    Comment parentComment;

    String parentPostTitle;
    /**
     * Passed on unchanged to the comment editor under the same key.
     */
    HashMap navigationPaging;
    int memeBaseNo;
    String imageUrl;
    String originalUrl;

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning from the comment editor logs the scene again.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SELECT_ATTACH_MEME, loungeNo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.act_meme_upload);

        readExtras();

        setupListeners();
    }

    public void readExtras() {
        loungeNo = getIntent().getLongExtra("lounge_no", 0);
        boardNo = getIntent().getLongExtra("board_no", 0);
        postNo = getIntent().getLongExtra("post_no", 0);
        parentComment = getIntent().getParcelableExtra("comment_obj");
        parentPostTitle = getIntent().getStringExtra("parent_post_title");
        navigationPaging = (HashMap) getIntent().getSerializableExtra("navigation_paging");
        memeBaseNo = getIntent().getIntExtra("meme_base_no", 0);
        imageUrl = getIntent().getStringExtra("url");
        originalUrl = getIntent().getStringExtra("original_url");
    }

    public void setupListeners() {
        this.binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup with no result set.
                finish();
            }
        });

        this.binding.textFirst.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The size is measured from imageUrl; if it can't be found or the URL is null,
                // only an error toast is shown and nothing is started.
                Point imgBound = ImageHelper.getImageSize(imageUrl);
                if (imgBound == null || imageUrl == null) {
                    ToastUtil.show(R.string.message_unknown_error, Toast.LENGTH_LONG);
                    return;
                }

                Comment.Meme imagePhoto = new Comment.Meme(true);
                imagePhoto.setImageUrl(imageUrl);
                imagePhoto.setMetadata(new PhotoMetadata(imgBound.x, imgBound.y));

                // A positive number refers to an existing meme base; 0, the default when the extra
                // is missing, makes a new base from originalUrl with the same width and height as
                // the image.
                if (memeBaseNo > 0) {
                    imagePhoto.setMemeBaseNo(memeBaseNo);
                } else {
                    imagePhoto.setMemeBase(new MemeBase(originalUrl, new PhotoMetadata(imgBound.x, imgBound.y), true));
                }

                // Replying to a comment takes the lounge, board and post from that comment and
                // passes it as the parent; otherwise the numbers and post title from the extras
                // are used.
                if (parentComment != null) {
                    Intent intent = new Intent(PhotoMemeUploadPopup.this, CommentCreateActivity.class);
                    intent.putExtra("lounge_no", parentComment.getLoungeNo());
                    intent.putExtra("board_no", parentComment.getBoardNo());
                    intent.putExtra("post_no", parentComment.getPostNo());
                    intent.putExtra("parent_comment_obj", parentComment);
                    intent.putExtra("write_mode_chaining", true);
                    intent.putExtra("navigation_paging",
                                    PhotoMemeUploadPopup.this.navigationPaging);
                    intent.putExtra("extra_image_photo", imagePhoto);
                    startActivityForResult(intent, 1214);
                } else {
                    Intent intent = new Intent(PhotoMemeUploadPopup.this, CommentCreateActivity.class);
                    intent.putExtra("lounge_no", PhotoMemeUploadPopup.this.loungeNo);
                    intent.putExtra("board_no", PhotoMemeUploadPopup.this.boardNo);
                    intent.putExtra("post_no", PhotoMemeUploadPopup.this.postNo);
                    intent.putExtra("parent_post_title",
                                    PhotoMemeUploadPopup.this.parentPostTitle);
                    intent.putExtra("write_mode_chaining", true);
                    intent.putExtra("navigation_paging",
                                    PhotoMemeUploadPopup.this.navigationPaging);
                    intent.putExtra("extra_image_photo", imagePhoto);
                    startActivityForResult(intent, 1214);
                }
            }

        });

        this.binding.textSecond.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The new post goes in the parent comment's lounge and board when there is one,
                // else in the ones from the extras; the post number is not used here.
                if (parentComment != null) {
                    final Post post = new Post(parentComment.getLoungeNo(), parentComment.getBoardNo());
                    post.setTitle("");
                    if (memeBaseNo > 0) {
                        post.addContent(new Post.MemeContent(
                            new Post.Content.Meme(imageUrl, true).setMemeBaseNo(memeBaseNo)));
                    } else {
                        post.addContent(new Post.MemeContent(new Post.Content.Meme(imageUrl, true)));
                    }
                    // The draft is saved first so the post editor opened next can pick it up, and
                    // the popup closes without waiting for a result.
                    PostCreateActivity.saveUnsentPost(post);
                    PostCreateActivity.startCreate(PhotoMemeUploadPopup.this, parentComment.getLoungeNo());
                    finish();
                } else {
                    final Post post = new Post(PhotoMemeUploadPopup.this.loungeNo,
                                               PhotoMemeUploadPopup.this.boardNo);
                    post.setTitle("");
                    if (memeBaseNo > 0) {
                        post.addContent(new Post.MemeContent(
                            new Post.Content.Meme(imageUrl, true).setMemeBaseNo(memeBaseNo)));
                    } else {
                        post.addContent(new Post.MemeContent(new Post.Content.Meme(imageUrl, true)));
                    }
                    PostCreateActivity.saveUnsentPost(post);
                    PostCreateActivity.startCreate(PhotoMemeUploadPopup.this,
                                                   PhotoMemeUploadPopup.this.loungeNo);
                    finish();

                }
            }
        });
    }
}
