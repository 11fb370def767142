/*
 * Request model for creating a comment, filled field by field by Comment.escapeHtml through its
 * package-private fields. T restricts image to a Comment.Image subtype, and a sticker is sent as
 * stickerNo instead of an image. The constructor sets only the lounge, board and post numbers, so
 * the remaining fields keep their defaults until they are copied in.
 */
package com.peldatia.android.api.service.bang.entity.board;

import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;

/**
 * 댓글 새 글 작성에 필요한 정보 담는 모델 
 */
public class CommentCreateParams<T extends Comment.Image> {

	long loungeNo;
	long boardNo;	
	long postNo;
	Long commentNo;
	Long depth;
	Long rootCommentNo;
	Long parentCommentNo;
	Long mentionCommentNo;
	String ancestorPath;
	LoungeUserProfile author;

	String loungeName;
	String boardName;
	String postTitle;
	Integer postTotalCommentCount;
	
	String text;
	Integer likeCount;
	Integer dislikeCount;
	Integer commentCount;
	Integer rankingPoint;
	Long createdAt;

	/**
	 * Left null when the source comment's image was a Sticker; that case fills stickerNo instead.
	 */
	T image;
	/**
	 * A primitive, so it stays 0 unless escapeHtml found a Sticker image.
	 */
	long stickerNo;

	LoungeUserProfile mentionCommentAuthor;	
	
	Post.Viewer viewer;
	
	String deleteReason;
	String reportFlagCode;
	
	/**
	 * These flags start false; escapeHtml copies userDeletion, forcedDeletion, publicationStop and
	 * pinned from the source comment.
	 */
	boolean userDeletion = false;
	boolean forcedDeletion = false;
	boolean publicationStop = false;
	
	boolean pinned = false;

	public CommentCreateParams(long loungeNo, long boardNo, long postNo) {
		this.loungeNo = loungeNo;
		this.boardNo = boardNo;
		this.postNo = postNo;
	}
}
