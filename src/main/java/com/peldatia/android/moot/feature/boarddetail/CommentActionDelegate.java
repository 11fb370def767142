/*
 * Handles the clicks a comment binder raises in a BoardAdapter list and turns each into a screen
 * launch, a dialog or a comment API call. Each BinderCallback and CommentActionHandler method
 * casts the item to CommentBinder and forwards it to one public action method. API results arrive
 * through ToastApiCallback or ProgressApiCallback and are written back into the list on the
 * adapter's worker, mostly through applyCommentUpdate. That method rebinds the binder with the
 * returned comment, or marks it deleted when none came back, then dispatches a change. The host
 * Activity is held weakly and may also supply the post and take over replies.
 */
package com.peldatia.android.moot.feature.boarddetail;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.CommentService;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.etc.MemeBase;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.lounge.Permissions.Permission;
import com.peldatia.android.commons.util.ActivityResultHelper;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.span.ContentSpanFactory;
import com.peldatia.android.commons.util.span.SpanClickCallback;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.BoardItemStore;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.entity.RuntimePermission;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.ReportActivity;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentActionHandler;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentBinder;
import com.peldatia.android.moot.feature.comment.CommentCreateActivity;
import com.peldatia.android.moot.feature.crop.MemeEditActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.picture.viewer.PhotoViewerActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.util.PermissionHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class CommentActionDelegate extends BoardAdapterHelper<BoardItem> implements ActivityResultHelper.ResultListener, BinderCallback, CommentActionHandler {

	/**
	 * Optional capability of the host Activity, detected in the constructor. It gives the thread
	 * screen the post object and gives the edit screen the post title.
	 */
	public interface PostProvider {
		Post getPost();
	}

	/**
	 * Optional capability of the host Activity. When present, replyToComment hands the binder to
	 * it instead of fetching the comment and opening the reply screen itself.
	 */
	public interface CommentActionListener {
		void onCommentAction(CommentBinder binder);
	}

	/**
	 * Chooses the analytics event logged by translateComment and showOriginalComment: 0 and 1 pick
	 * different events, and any other value logs nothing.
	 */
	int translateMode = 0;
	/**
	 * These three gates start enabled and are only turned off through setDisplayFlags.
	 */
	boolean threadEnabled = true;
	boolean replyEnabled = true;
	boolean likeEnabled = true;

	WeakReference<Activity> activityRef;
	WeakReference<PostProvider> postProviderRef;
	WeakReference<CommentActionListener> listenerRef;

	/**
	 * Passed to binder.bind whenever a comment is rebound. Only WEB spans open a link through
	 * LinkNavigator; every other span type is ignored.
	 */
	SpanClickCallback urlOpener = new SpanClickCallback() {
		@Override
		public void onSpanClick(ContentSpanFactory.ContentSpanType spanType, String content) {
			switch (spanType) {
				case WEB : {
					LinkNavigator.openUrl(activityRef.get(), content);
				}
				break;
				default :
					break;
			}
		}
	};

	/**
	 * The post provider and listener references stay null unless the activity implements those
	 * interfaces, which is why later code checks them for null before use.
	 */
	public CommentActionDelegate(BoardAdapter adapter, Activity activity) {
		super(adapter);
		activityRef = new WeakReference<>(activity);
		if (activity instanceof PostProvider) {
			postProviderRef = new WeakReference<>((PostProvider) activity);
		}
		if (activity instanceof CommentActionListener) {
			listenerRef = new WeakReference<>((CommentActionListener) activity);
		}
	}

	/**
	 * Each set bit disables one feature. For example, flags 0x60 give (0x60 & 0x20) == 0x20, so
	 * threads are off; (0x60 & 0x40) == 0x40, so replies are off; (0x60 & 0x80) == 0, so likes
	 * stay on. Bits outside 0x20, 0x40 and 0x80 are ignored.
	 */
	public void setDisplayFlags(int displayFlags) {
		threadEnabled = (displayFlags & 0x20) != 0x20;
		replyEnabled = (displayFlags & 0x40) != 0x40;
		likeEnabled = (displayFlags & 0x80) != 0x80;
	}

	/**
	 * Expected values are 0 or 1; see the field for how they are used.
	 */
	public void setTranslateMode(int translateMode) {
		this.translateMode = translateMode;
	}

	@Override
	public void onLikeClick(View clickedView, BoardItem item) { showOriginalComment(clickedView, (CommentBinder) item); }

	@Override
	public void onDislikeClick(View clickedView, BoardItem item) { chooseTranslateLanguage(clickedView, (CommentBinder) item); }

	@Override
	public void onReplyClick(View clickedView, BoardItem item) {
		openMemeEditor(clickedView, (CommentBinder) item);
	}

	@Override
	public void onMoreClick(View clickedView, BoardItem item) {
		openPhotoViewer(clickedView, (CommentBinder) item);
	}

	@Override
	public void onReportClick(View clickedView, BoardItem item) {
		dislikeComment(clickedView, (CommentBinder) item);
	}

	@Override
	public void onDeleteClick(View clickedView, BoardItem item) {
		likeComment(clickedView, (CommentBinder) item);
	}

	/**
	 * The result comes from allowAction, which returns true for every binder.
	 */
	@Override
	public boolean onLongClick(View clickedView, BoardItem item) {
		return allowAction(clickedView, (CommentBinder) item);
	}

	@Override
	public void onImageClick(View clickedView, BoardItem item) {
		showCommentMenu(clickedView, (CommentBinder) item);
	}

	@Override
	public void onProfileClick(View clickedView, BoardItem item) {
		replyToComment(clickedView, (CommentBinder) item);
	}

	@Override
	public void onMentionClick(View clickedView, BoardItem item) {
		openCommentThread(clickedView, (CommentBinder) item);
	}

	@Override
	public void onBlockClick(View clickedView, BoardItem item) {
		openAuthorProfile(clickedView, (CommentBinder) item);
	}

	/**
	 * Opens ReportActivity for a plain report and does not wait for a result, unlike
	 * reportCommentDeletion.
	 */
	private void reportComment(Comment comment) {
		Intent intent = new Intent(activityRef.get(), ReportActivity.class);
		intent.putExtra("lounge_no", comment.getLoungeNo());
		intent.putExtra("board_no", comment.getBoardNo());
		intent.putExtra("comment_obj", comment);
		activityRef.get().startActivity(intent);
	}

	private void copyCommentText(Comment comment) {
		// The clip label is the app name string, and the text is the raw comment text, not any
		// translated rendering.
		ClipboardManager clipboard = (ClipboardManager) activityRef.get().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(ResourceUtil.getString(R.string.app_name_generated), comment.getText());
		clipboard.setPrimaryClip(clip);
		ToastUtil.show(R.string.board_menu_share_copy_success, Toast.LENGTH_LONG);
	}

	/**
	 * Used when someone who is not the author deletes a comment. The report screen opens in
	 * delete-reason mode with request code 129, and onActivityResult matches that code.
	 */
	private void reportCommentDeletion(final CommentBinder binder) {
		Comment comment = binder.getComment();
		Intent intent = new Intent(activityRef.get(), ReportActivity.class);
		intent.putExtra("lounge_no", comment.getLoungeNo());
		intent.putExtra("board_no", comment.getBoardNo());
		intent.putExtra("delete_reason", true);
		intent.putExtra("comment_obj", comment);
		activityRef.get().startActivityForResult(intent, 129);
		// Registration routes the activity's result back to this delegate; onActivityResult
		// unregisters on code 129, so each deletion report needs its own register call.
		ActivityResultHelper.getInstance().register(activityRef.get(), CommentActionDelegate.this);
	}

	private void deleteComment(final CommentBinder binder) {
		// The API call is sent only after the user confirms the dialog.
		DialogHelper.showMessage(activityRef.get(), R.string.post_delete_confirm, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				CommentService service = BangApiCaller.DirectService.COMMENT.get();
				ApiCallExecutor.getInstance().enqueue(service.deleteComment(binder.getComment().getLoungeNo(), binder.getComment().getBoardNo(), binder.getComment().getPostNo(), binder.getComment().getCommentNo()), new ToastApiCallback<Void>() {

						@Override
						public void onComplete(Void nothing) {
							super.onComplete(nothing);

							// The list is changed on the adapter's worker, not in the network
							// callback.
							adapter.executeOnWorker(new Runnable() {
								@Override
								public void run() {
									// The main list is tried first and the section (prefix) list
									// only when the binder is not in the main list, so at most one
									// copy is marked deleted. If neither lookup finds the binder,
									// nothing is updated.
									int index = adapter.indexOfItem(binder);
									int sectionIndex = adapter.indexOfSectionItem(binder);

									if (index >= 0) {
										binder.setDeletedByUser(true);
										adapter.applyAndDispatchAt(BoardAdapter.UpdateType.TYPE_CHANGE, binder, index, true); // rebind
									} else if (sectionIndex >= 0) {
										binder.setDeletedByUser(true);
										adapter.applyAndDispatchAt(BoardAdapter.UpdateType.TYPE_CHANGE_PREFIX, binder, sectionIndex, true); // rebind
									}
								}
							});

						}
				});
			}
		});
	}

	private void editComment(final Comment comment) {
		CommentService service = BangApiCaller.DirectService.COMMENT.get();

		// A reply comment has a positive parentCommentNo. The parent is fetched first so the edit
		// screen gets both comments; a null parent number, or 0 or less, takes the top-level
		// branch.
		if (comment.getParentCommentNo() != null && comment.getParentCommentNo() > 0) {
			ApiCallExecutor.getInstance().enqueue(service.getComment(comment.getLoungeNo(), comment.getBoardNo(), comment.getPostNo(), comment.getParentCommentNo()), new ToastApiCallback<Comment>() {
				@Override
				public void onComplete(Comment parentComment) {
					super.onComplete(parentComment);
					Intent intent = new Intent(activityRef.get(), CommentCreateActivity.class);
					intent.putExtra("lounge_no", comment.getLoungeNo());
					intent.putExtra("board_no", comment.getBoardNo());
					intent.putExtra("post_no", comment.getPostNo());
					intent.putExtra("comment_obj", comment);
					intent.putExtra("parent_comment_obj", parentComment);
					intent.putExtra("write_mode_edit", true);
					activityRef.get().startActivityForResult(intent, 1214);
				}
			});
		} else {
			Intent intent = new Intent(activityRef.get(), CommentCreateActivity.class);
			intent.putExtra("lounge_no", comment.getLoungeNo());
			intent.putExtra("board_no", comment.getBoardNo());
			intent.putExtra("post_no", comment.getPostNo());
			intent.putExtra("comment_obj", comment);
			// The post title is added only when a provider exists, is still alive and has a post;
			// otherwise the extra is simply absent.
			if (this.postProviderRef != null && this.postProviderRef.get() != null && this.postProviderRef.get().getPost() != null) {
				intent.putExtra("parent_post_title", this.postProviderRef.get().getPost().getTitle());
			}
			intent.putExtra("write_mode_edit", true);
			activityRef.get().startActivityForResult(intent, 1214);
		}
	}

	public void openPhotoViewer(View clickedView, final CommentBinder binder) {
		String url = binder.getImageUrl();
		// Only meme images carry a meme base number; any other image, including null, sends 0.
		int memebase_no = binder.getComment().getImage() instanceof Comment.Meme ? ((Comment.Meme) binder.getComment().getImage()).getMemeBaseNo() : 0;

		// The viewer always gets a one-element list, and the start index of 0 points at that
		// single photo.
		ArrayList imageUrls = new ArrayList<>();
		PhotoViewerActivity.PhotoForViewer photoForViewer = new PhotoViewerActivity.PhotoForViewer();
		photoForViewer.setUrl(url);
		photoForViewer.setMemeBaseNo(memebase_no);
		imageUrls.add(photoForViewer);
		Intent intent = new Intent(activityRef.get(), PhotoViewerActivity.class);
		intent.putParcelableArrayListExtra("photo_photo_obj", imageUrls);
		intent.putExtra("lounge_no", binder.getComment().getLoungeNo());
		intent.putExtra("board_no", binder.getComment().getBoardNo());
		intent.putExtra("post_no", binder.getComment().getPostNo());
		intent.putExtra("profile_obj", binder.getComment().getAuthor());
		intent.putExtra("post_create_at", binder.getComment().getCreatedAt());
		intent.putExtra("comment_obj", binder.getComment());
		intent.putExtra("photo_photo_view_index", 0);

		// For the shared-element transition, the transition name set on the view must equal the
		// name passed to makeSceneTransitionAnimation, both "photo" here.
		if (DeviceUtil.isLollipopOrAbove()) {
			clickedView.setTransitionName("photo");
			ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(activityRef.get(), clickedView, "photo");
			activityRef.get().startActivity(intent, transitionActivityOptions.toBundle());
		} else {
			activityRef.get().startActivity(intent);
		}
	}

	public void openCommentThread(View clickedView, final CommentBinder binder) {
		// Does nothing when threads are disabled by flag 0x20 or the comment is already deleted.
		if (threadEnabled && !binder.isDeleted()) {
			Comment comment = binder.getComment();
			Intent intent = new Intent(activityRef.get(), CommentThreadActivity.class);
			intent.putExtra("lounge_no", comment.getLoungeNo());
			intent.putExtra("board_no", comment.getBoardNo());
			intent.putExtra("post_no", comment.getPostNo());
			// The post extra is added whenever the provider is alive, even if getPost returns
			// null.
			if (this.postProviderRef != null && this.postProviderRef.get() != null) {
				intent.putExtra("post_obj", this.postProviderRef.get().getPost());
			}
			intent.putExtra("comment_obj", comment);
			intent.putExtra("from_where", 5);
			activityRef.get().startActivityForResult(intent, 1214);
		}
	}

	/**
	 * Checks run in order: the reply flag, then a nickname, which sends the user to
	 * AccountActivity when missing, then the listener. Only without a listener is the comment
	 * fetched here.
	 */
	public void replyToComment(View clickedView, final CommentBinder binder) {
		if (!replyEnabled) {
			return;
		}

		if (!UserInfo.hasNickname()) {
			AccountActivity.start(activityRef.get());
			return;
		}

        if (listenerRef != null) {
            listenerRef.get().onCommentAction(binder);
            return;
        }

		Comment comment = binder.getComment();
		CommentService service = BangApiCaller.DirectService.COMMENT.get();
		ApiCallExecutor.getInstance()
				.enqueue(service.getComment(comment.getLoungeNo(), comment.getBoardNo(), comment.getPostNo(), comment.getCommentNo()), new ProgressApiCallback<Comment>(activityRef.get()) {
					@Override
					public void onSuccess(Comment parentComment) {
						super.onSuccess(parentComment);
						if (parentComment != null) {
							Intent intent = new Intent(activityRef.get(), CommentCreateActivity.class);
							intent.putExtra("lounge_no", parentComment.getLoungeNo());
							intent.putExtra("board_no", parentComment.getBoardNo());
							intent.putExtra("post_no", parentComment.getPostNo());
							intent.putExtra("parent_comment_obj", parentComment);
							activityRef.get().startActivityForResult(intent, 1214);
						} else {
							// A null result is treated as the comment being gone. Only the main
							// list is searched, and the last argument is false, where the other
							// update paths pass true.
							adapter.executeOnWorker(new Runnable() {
								@Override
								public void run() {
									int index = adapter.indexOfItem(binder);

									if (index >= 0) {
										binder.setDeletedByUser(true);
										adapter.applyAndDispatchAt(BoardAdapter.UpdateType.TYPE_CHANGE, binder, index, false);
									}
								}
							});
						}
					}
				});
	}

	/** 좋아요 */
	public void likeComment(View clickedView, final CommentBinder binder) {
		// Like and dislike share the likeEnabled gate, flag 0x80.
		if (!likeEnabled) {
			return;
		}

		if (!UserInfo.hasNickname()) {
			AccountActivity.start(activityRef.get());
			return;
		}

		AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_COMMENT_LIKE);
        // The binder performs the like request itself. On success the returned comment is applied
        // collapsed; on error the message is shown and the comment is refetched from the server to
        // replace the local state.
        binder.onLikeClicked(clickedView, new ToastApiCallback<Comment>() {

            @Override
            public void onComplete(Comment comment) {
                super.onComplete(comment);
                applyCommentUpdate(binder, comment, false);
            }

            @Override
            public void onError(ApiError error) {
                ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
                reloadComment(binder);
            }
        });
	}

	/** 싫어요 */
	public void dislikeComment(View clickedView, final CommentBinder binder) {
		// Same gates, order and result handling as likeComment, but with the dislike analytics
		// event and binder.onDislikeClicked.
		if (!likeEnabled) {
			return;
		}

		if (!UserInfo.hasNickname()) {
			AccountActivity.start(activityRef.get());
			return;
		}

		AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_COMMENT_DISLIKE);
        binder.onDislikeClicked(clickedView, new ToastApiCallback<Comment>() {
            @Override
            public void onComplete(Comment comment) {
                super.onComplete(comment);
                applyCommentUpdate(binder, comment, false);
            }

            @Override
            public void onError(ApiError error) {
                ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
                reloadComment(binder);
            }
        });
	}

	/**
	 * Two permission lookups are nested: first the lounge's NOTICE_WRITE and NOTICE_DELETE map,
	 * then the board's COMMENT_DELETE check. The menu is built only after both return.
	 */
	public void showCommentMenu(View clickedView, final CommentBinder binder) {
		PermissionHelper.getPermissions(activityRef.get(),
				binder.getComment().getLoungeNo(), new PermissionHelper.PermissionMapCallback() {
					@Override
					public void onResult(Map<Permission, Boolean> permissionMap) {
						// A missing map or a missing entry counts as false, so the Boolean is
						// never unboxed when it is null.
						final boolean canNoticeWriteModule = permissionMap != null && permissionMap.get(Permission.NOTICE_WRITE) != null && permissionMap.get(Permission.NOTICE_WRITE);
						final boolean canNoticeDeleteModule = permissionMap != null && permissionMap.get(Permission.NOTICE_DELETE) != null && permissionMap.get(Permission.NOTICE_DELETE);
						// Pinning needs NOTICE_WRITE, while unpinning needs NOTICE_DELETE.
						final boolean canPinCommentModule = canNoticeWriteModule;

						PermissionHelper.checkBoardPermission(activityRef.get(),
								binder.getComment().getLoungeNo(),
								binder.getComment().getBoardNo(), Permission.COMMENT_DELETE,
								new PermissionHelper.PermissionResultCallback() {
									@Override
									public void onResult(boolean permitted, String message) {
										// Deleted comments get no menu at all, even though the
										// permission lookups already ran.
										if (binder.isDeleted()) {
											return;
										}
										ArrayList<String> options = new ArrayList<>();
										// Without a nickname, only copy, translation and pin
										// options can appear. Edit is for the author only, and
										// delete is for the author or anyone holding
										// COMMENT_DELETE.
										if (UserInfo.hasNickname()) {
											if (UserInfo.isCurrentUserProfile(binder.getComment().getAuthor())) {
												options.add(ResourceUtil.getString(R.string.board_menu_edit_post));
											}
											if (UserInfo.isCurrentUserProfile(binder.getComment().getAuthor()) || permitted) {
												options.add(ResourceUtil.getString(R.string.board_menu_delete_post));
											}
										}
										if (UserInfo.hasNickname() && !UserInfo.isCurrentUserProfile(binder.getComment().getAuthor())) {
											options.add(ResourceUtil.getString(R.string.board_menu_report));
										}
										options.add(ResourceUtil.getString(R.string.board_menu_comment_copy));
										// An expanded binder is showing a translation, so the
										// translate option is hidden there.
										if (!binder.isExpanded()) {
											options.add(ResourceUtil.getString(R.string.board_menu_see_translation));
										}
										// Pin state is read from the binder's live data. If that
										// is null or holds no value, neither pin nor unpin is
										// offered.
										if (binder.getCommentLiveData() != null && binder.getCommentLiveData().getValue() != null) {
											if (binder.getCommentLiveData().getValue().isPinned()) {
												if (canNoticeDeleteModule) {
													options.add(ResourceUtil.getString(R.string.board_menu_unpin_comment));
												}
											} else {
												if (canPinCommentModule) {
													options.add(ResourceUtil.getString(R.string.board_menu_pin_comment));
												}
											}
										}
										if (options.size() > 0) {

											DialogHelper.showList(activityRef.get(),
													options, new View.OnClickListener() {
														@Override
														public void onClick(View view) {
															// The choice is found by comparing the clicked row's
															// text with the same resource strings used to build
															// the list, so the menu labels must be distinct.
															if (view instanceof TextView) {
																TextView textView = (TextView) view;

																if (StringUtils.isEqual(textView.getText().toString(), ResourceUtil.getString(R.string.board_menu_edit_post))) {
																	editComment(binder.getComment());
																} else if (StringUtils.isEqual(textView.getText().toString(), ResourceUtil.getString(R.string.board_menu_delete_post))) {
																	// Authors delete directly; anyone else who sees
																	// delete got it through COMMENT_DELETE and goes
																	// through the deletion report screen instead.
																	if (UserInfo.isCurrentUserProfile(binder.getComment().getAuthor())) {
																		deleteComment(binder);
																	} else {
																		reportCommentDeletion(binder);
																	}
																} else if (StringUtils.isEqual(textView.getText().toString(), ResourceUtil.getString(R.string.board_menu_report))) {
																	reportComment(binder.getComment());
																} else if (StringUtils.isEqual(textView.getText().toString(), ResourceUtil.getString(R.string.board_menu_comment_copy))) {
																	copyCommentText(binder.getComment());
																} else if (StringUtils.isEqual(textView.getText().toString(), ResourceUtil.getString(R.string.board_menu_see_translation))) {
																	translateComment(binder);
																} else if (StringUtils.isEqual(textView.getText().toString(), ResourceUtil.getString(R.string.board_menu_unpin_comment))) {
																	setCommentPinned(binder, false);
																} else if (StringUtils.isEqual(textView.getText().toString(), ResourceUtil.getString(R.string.board_menu_pin_comment))) {
																	setCommentPinned(binder, true);
																}
															}
														}
													});
										}
									}
								});
					}
				}, Permission.NOTICE_WRITE, Permission.NOTICE_DELETE);
	}

	/**
	 * A binder may sit in both the section list and the main list, so both are checked and each
	 * copy found is updated. A null comment marks the binder deleted instead of rebinding. The
	 * expanded value is true after a translation and false otherwise.
	 */
	private void applyCommentUpdate(final CommentBinder binder, final Comment comment, final boolean expanded) {
		adapter.executeOnWorker(new Runnable() {
			@Override
			public void run() {

				int sectionIndex = adapter.indexOfSectionItem(binder);
				if (sectionIndex >= 0) {
					if (null != comment) {
						// bind needs the activity and urlOpener so that web links in the rebound
						// text stay clickable.
						binder.bind(activityRef.get(), comment, urlOpener);
						binder.setExpanded(expanded);
						adapter.applyAndDispatchAt(BoardAdapter.UpdateType.TYPE_CHANGE_PREFIX, binder, sectionIndex, true); // rebind
					} else {
						binder.setDeletedByUser(true);
						binder.setExpanded(expanded);
						adapter.applyAndDispatchAt(BoardAdapter.UpdateType.TYPE_CHANGE_PREFIX, binder, sectionIndex, true); // rebind
					}
				}

				int index = adapter.indexOfItem(binder);
				if (index >= 0) {
					if (null != comment) {
						binder.bind(activityRef.get(), comment, urlOpener);
						binder.setExpanded(expanded);
						adapter.applyAndDispatchAt(BoardAdapter.UpdateType.TYPE_CHANGE, binder, index, true); // rebind
					} else {
						binder.setDeletedByUser(true);
						binder.setExpanded(expanded);
						adapter.applyAndDispatchAt(BoardAdapter.UpdateType.TYPE_CHANGE, binder, index, true); // rebind
					}
				}
			}
		});
	}

	/**
	 * Refetches the comment by its four keys and applies it collapsed. It is used after a like or
	 * dislike error, after pin changes and to show the original text.
	 */
	public void reloadComment(final CommentBinder binder) {
		CommentService service = BangApiCaller.DirectService.COMMENT.get();
		ApiCallExecutor.getInstance()
				.enqueue(service.getComment(binder.getComment().getLoungeNo(), binder.getComment().getBoardNo(), binder.getComment().getPostNo(), binder.getComment().getCommentNo()), new ToastApiCallback<Comment>() {
					@Override
					public void onComplete(Comment comment) {
						super.onComplete(comment);
						applyCommentUpdate(binder, comment, false);
					}
				});
	}

	public void translateComment(final CommentBinder binder) {
		// Values of translateMode other than 0 or 1 still translate, but log nothing.
		if (translateMode == 0) {
			AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_TRANSLATE_COMMENT);
		} else if (translateMode == 1) {
			AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.COMMENT_DETAIL_TRANSLATE);
		}
		// The preference is seeded with the closedLanguage code when it is empty, so the request
		// below always carries a language code.
		if (StringUtils.isEmpty(LoungePreference.prefs().getLastTranslateLanguage())) {
			LoungePreference.prefs().setLastTranslateLanguage(Lounge.TRANSLATE_TYPE.closedLanguage().getCode());
		}

		CommentService service = BangApiCaller.DirectService.COMMENT.get();
		ApiCallExecutor.getInstance()
				.enqueue(service.getTranslateComment(binder.getComment().getPostNo(), binder.getComment().getCommentNo(), LoungePreference.prefs().getLastTranslateLanguage()), new ToastApiCallback<Comment>() {
					@Override
					public void onComplete(Comment comment) {
						super.onComplete(comment);
						// Applied with expanded true, which also hides the translate menu option
						// for this binder.
						applyCommentUpdate(binder, comment, true);
					}
				});
	}

	/** 고정 고정 해제 */
	public void setCommentPinned(final CommentBinder binder, boolean pin) {
		int translateMode = this.translateMode;
		// Seeds the translate language the same way translateComment does, although the pin calls
		// do not use it.
		if (StringUtils.isEmpty(LoungePreference.prefs().getLastTranslateLanguage())) {
			LoungePreference.prefs().setLastTranslateLanguage(Lounge.TRANSLATE_TYPE.closedLanguage().getCode());
		}
		CommentService service = BangApiCaller.DirectService.COMMENT.get();
		// Pin and unpin are keyed only by post and comment number, not by lounge or board.
		ApiCallImpl<Void> apiCallImpl = pin ? service.pinComment(binder.getComment().getPostNo(), binder.getComment().getCommentNo()) :
				service.unpinComment(binder.getComment().getPostNo(), binder.getComment().getCommentNo());

		ApiCallExecutor.getInstance()
				.enqueue(apiCallImpl, new ToastApiCallback<Void>() {
					@Override
					public void onComplete(Void v) {
						super.onComplete(v);
						ToastUtil.show("success");
						// The new pin state is shown by refetching the comment rather than by
						// changing the binder locally.
						reloadComment(binder);
					}
				});
	}

	public void openAuthorProfile(View clickedView, final CommentBinder binder) {
        // A comment without an author opens nothing.
        if (binder.getComment().getAuthor() != null) {
            LoungeProfileActivity.start(activityRef.get(), binder.getComment().getLoungeNo(), binder.getComment().getAuthor().getUserNo(), binder.getComment().getAuthor());
        }
	}

	public void openMemeEditor(View clickedView, final CommentBinder binder) {
		if (!UserInfo.hasNickname()) {
			AccountActivity.start(activityRef.get());
			return;
		}
		// The meme lookup runs from the permission callback, which receives isGranted.
		com.peldatia.android.commons.util.permission.PermissionHelper.requestPermission(activityRef.get(), RuntimePermission.STORAGE, new com.peldatia.android.commons.util.permission.PermissionHelper.PermissionResultCallback() {
			@Override
			public void onResult(boolean isGranted) {
				EtcService service = BangApiCaller.DirectService.ETC.get();
				ApiCallExecutor.getInstance()
						.enqueue(service.getMemeBases(binder.getComment().getLoungeNo(), binder.getMemeBaseNo()), new ProgressApiCallback<MemeBase>(activityRef.get()) {
							@Override
							public void onSuccess(MemeBase memeBase) {
								super.onSuccess(memeBase);
								// With no meme base returned, the editor starts from the comment's
								// own image and number; otherwise it uses the server meme base's
								// image URL and number.
								if (memeBase == null) {
									Intent intent = new Intent(activityRef.get(), MemeEditActivity.class);
									intent.putExtra("url", binder.getImageUrl());
									intent.putExtra("meme_base_no", binder.getMemeBaseNo());
									intent.putExtra("comment_obj", binder.getComment());
									activityRef.get().startActivityForResult(intent, 3060);
								} else {
									Intent intent = new Intent(activityRef.get(), MemeEditActivity.class);
									intent.putExtra("url", memeBase.getImageUrl());
									intent.putExtra("meme_base_no", memeBase.getMemeBaseNo());
									intent.putExtra("comment_obj", binder.getComment());
									activityRef.get().startActivityForResult(intent, 3060);
								}
							}
						});
			}
		});
	}

	public void chooseTranslateLanguage(View clickedView, final CommentBinder binder) {
		// Lists every translate type's title in enum order.
		ArrayList<String> sizeList = new ArrayList<>();
		for (Lounge.TRANSLATE_TYPE type : Lounge.TRANSLATE_TYPE.values()) {
			sizeList.add(type.getTitle());
		}

		// Preselects the saved language, or closedLanguage when none is saved yet.
		Lounge.TRANSLATE_TYPE currentType = StringUtils.isEmpty(LoungePreference.prefs().getLastTranslateLanguage()) ?
				Lounge.TRANSLATE_TYPE.closedLanguage() :
				Lounge.TRANSLATE_TYPE.codeOf(LoungePreference.prefs().getLastTranslateLanguage());

		DialogHelper.showPicker(activityRef.get(), sizeList, currentType.getTitle(), ResourceUtil.getString(R.string.cancel), ResourceUtil.getString(R.string.board_menu_see_translation), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (view instanceof TextView) {
					// The picked title is mapped back with nameOf, so titles must be unique. The
					// code is saved before translating, so translateComment uses the new choice.
					Lounge.TRANSLATE_TYPE type = Lounge.TRANSLATE_TYPE.nameOf(((TextView) view).getText().toString());
					LoungePreference.prefs().setLastTranslateLanguage(type.getCode());
					translateComment(binder);
				}
			}
		});
	}

	public void showOriginalComment(View view, CommentBinder binder) {
		// Shows the original by refetching through getComment, not getTranslateComment, and
		// applying it with expanded false.
		reloadComment(binder);
		if (translateMode == 0) {
			AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_TRANSLATE_COMMENT_ORIGINAL);
		} else if (translateMode == 1) {
			AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.COMMENT_DETAIL_TRANSLATE_ORIGINAL);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 129:
				// Unregisters before checking the result, so a cancelled or failed report also
				// ends the registration made in reportCommentDeletion.
				ActivityResultHelper.getInstance().unregister(activityRef.get());

				if (resultCode == Activity.RESULT_OK && data.hasExtra("comment_obj")) {
					final Comment comment = data.getParcelableExtra("comment_obj");
					// The lookup key joins four numbers with underscores. For example, lounge 3,
					// board 12, post 450 and comment 9001 give "3_12_450_9001".
					final String key = String.format("%s_%s_%s_%s", comment.getLoungeNo(), comment.getBoardNo(), comment.getPostNo(), comment.getCommentNo());

					adapter.executeOnWorker(new Runnable() {
						@Override
						public void run() {
							// Takes the first CONTENT item stored under that key, and marks it
							// deleted by admin only if it is also found in the main list.
							CommentBinder binder = (CommentBinder) adapter.getRelatedItems(BoardItemStore.SectionType.CONTENT, key).get(0);
							int index = adapter.indexOfItem(binder);
							if (index >= 0) {
								binder.setDeletedByAdmin(true);
								adapter.applyAndDispatchAt(BoardAdapter.UpdateType.TYPE_CHANGE, binder, index, true);
							}
						}
					});
				}

				break;
			default :
				break;
		}
	}

	/**
	 * Returns true for any binder; onLongClick passes this value back as its result.
	 */
	public boolean allowAction(View clickedView, CommentBinder binder) {
		return true;
	}

}
