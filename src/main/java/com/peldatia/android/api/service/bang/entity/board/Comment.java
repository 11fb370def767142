/*
 * Models a board comment: where it sits in a post's thread (root, parent, mention, depth, ancestor
 * path), its author, counters, attached image and moderation flags. It moves between Android
 * components through a Parcel, with every field written and read in one fixed sequence. escapeHtml
 * copies the fields into a CommentCreateParams with the text HTML-escaped and a Sticker reduced to
 * its number, while getText unescapes on read. The nested Image types each parcel their parent's
 * fields first and then their own. CommentDeserializer uses the JSON "imageType" value to pick
 * which concrete Image class Gson builds.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.call.converter.GsonSingleton;
import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.util.ParcelValues;
import com.peldatia.android.commons.util.StringUtils;

import java.lang.reflect.Type;

public class Comment implements Parcelable {

	/**
	 * Kept only in memory: writeToParcel and the Parcel constructor skip it, and escapeHtml reads
	 * sticker numbers from image instead of this field.
	 */
	Sticker sticker;
	/**
	 * Not parceled either, so it is null on a Comment rebuilt from a Parcel.
	 */
	String targetCommentViewId;

	long loungeNo;
	long boardNo;	
	long postNo;
	/**
	 * The thread-position numbers are boxed so they can be absent, and they go through
	 * ParcelValues rather than plain writeLong/readLong.
	 */
	Long commentNo;
	Long depth;
	Long rootCommentNo;
	Long parentCommentNo;
	Long mentionCommentNo;
	
	String loungeName;
	String boardName;
	String postTitle;
	Integer postTotalCommentCount;
	
	String ancestorPath;
	LoungeUserProfile author;
	String text;

	/**
	 * Boxed, but getCreatedAt returns a primitive long, so it must be set before that getter is
	 * called or unboxing throws NullPointerException.
	 */
	Long createdAt;

	/**
	 * These counters are boxed, while their getters return int; reading one while it is null
	 * throws NullPointerException.
	 */
	Integer likeCount;
	Integer dislikeCount;
	Integer commentCount;
	Integer rankingPoint;

	Image image;
	LoungeUserProfile mentionCommentAuthor;
	Post.Viewer viewer;
	
	boolean userDeletion = false;
	boolean forcedDeletion = false;
	boolean publicationStop = false;
	/**
	 * postHidden and postDeleted have getters but are neither parceled nor copied by escapeHtml.
	 */
	boolean postHidden = false;
	boolean postDeleted = false;
	boolean pinned = false;
	
	String deleteReason;
	String reportFlagCode;
	/**
	 * Stored as the raw server string and turned into a Board.Type only when getBoardType is
	 * called.
	 */
	String boardType;

	public Comment(long loungeNo, long boardNo, long postNo) {
		this.loungeNo = loungeNo;
		this.boardNo = boardNo;
		this.postNo = postNo;
	}

	/**
	 * Builds the request model from this comment. It copies most fields one by one and
	 * HTML-escapes the text. postHidden, postDeleted, boardType, sticker and targetCommentViewId
	 * are not carried over, because CommentCreateParams has no fields for them.
	 */
	public CommentCreateParams escapeHtml() {

		// The constructor already receives the three location numbers; it is created without a
		// concrete type argument, so image accepts any Comment.Image.
		CommentCreateParams comment = new CommentCreateParams<>(loungeNo, boardNo, postNo);

		comment.loungeNo = this.loungeNo;
		comment.boardNo = this.boardNo;
		comment.postNo = this.postNo;
		comment.commentNo = this.commentNo;
		comment.depth = this.depth;
		comment.rootCommentNo = this.rootCommentNo;
		comment.parentCommentNo = this.parentCommentNo;
		comment.mentionCommentNo = this.mentionCommentNo;
		comment.ancestorPath = this.ancestorPath;
		comment.author = this.author;
		comment.boardName = this.boardName;
		comment.postTitle = this.postTitle;
		comment.postTotalCommentCount = this.postTotalCommentCount;
		// Only the text is escaped here, while getText unescapes on every read, so the request
		// always carries the escaped form of whatever setText stored.
		comment.text = StringUtils.escapeHtml(text);
		comment.likeCount = this.likeCount;
		comment.dislikeCount = this.dislikeCount;
		comment.commentCount = this.commentCount;
		comment.rankingPoint = this.rankingPoint;
		comment.createdAt = this.createdAt;
		comment.userDeletion = this.userDeletion;
		comment.forcedDeletion = this.forcedDeletion;
		comment.publicationStop = this.publicationStop;
		comment.viewer = this.viewer;
		comment.mentionCommentAuthor = this.mentionCommentAuthor;
		comment.deleteReason = this.deleteReason;
		comment.loungeName = this.loungeName;
		comment.reportFlagCode = this.reportFlagCode;
		comment.pinned = this.pinned;

		// A Sticker travels only as its number and leaves the request's image null; any other
		// image is passed as the same object. For example, an image of new Sticker(12) gives
		// stickerNo 12 and image null. With no image, stickerNo stays 0.
		if (getImage() != null) {
			if (image instanceof Sticker) {
				comment.stickerNo = ((Sticker) image).getStickerNo();				
			} else {
				comment.image = image;
			}
		}
		return comment;
	}

	/**
	 * @return the targetCommentViewId
	 */
	public String getTargetCommentViewId() {
		return targetCommentViewId;
	}

	/**
	 * @param targetCommentViewId
	 *            the targetCommentViewId to set
	 */
	public void setTargetCommentViewId(String targetCommentViewId) {
		this.targetCommentViewId = targetCommentViewId;
	}

	public String getBoardName() {
		return boardName;
	}

	public long getLoungeNo() {
		return loungeNo;
	}

	public long getBoardNo() {
		return boardNo;
	}

	public long getPostNo() {
		return postNo;
	}

	public Long getCommentNo() {
		return commentNo;
	}
	
	public Long getDepth() {
		return depth;
	}
	
	public String getPostTitle() {
		return postTitle;
	}
	
	public Integer getPostTotalCommentCount() {
		return postTotalCommentCount;
	}

	public Long getRootCommentNo() {
		return rootCommentNo;
	}
	
	public Long getParentCommentNo() {
		return parentCommentNo;
	}

	public String getAncestorPath() {
		return ancestorPath;
	}
	
	public LoungeUserProfile getAuthor() {
		return author;
	}

	public String getText() {
		// Unescapes on each call rather than once, so the stored field keeps whatever form it was
		// set or parceled in.
		return StringUtils.unescapeHtml(text);
	}
	
	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(Integer likeCount) {
		this.likeCount = likeCount;
	}

	public int getDislikeCount() {
		return dislikeCount;
	}

	public void setDislikeCount(Integer dislikeCount) {
		this.dislikeCount = dislikeCount;
	}

	public int getCommentCount() {
		return commentCount;
	}
	
	public int getRankingPoint() {
		return rankingPoint;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public Image getImage() {
		return image;
	}

	public Sticker getSticker() {
		return sticker;
	}
	
	public boolean isUserDeletion() {
		return userDeletion;
	}

	public boolean isForcedDeletion() {
		return forcedDeletion;
	}

	public boolean isPublicationStop() {
		return publicationStop;
	}	
	
	public void setUserDeletion(boolean userDeletion) {
		this.userDeletion = userDeletion;
	}
	
	public boolean isPostHidden() {
		return postHidden;
	}
	
	public boolean isPostDeleted() {
		return postDeleted;
	}
	
	public void setPublicationStop(boolean publicationStop) {
		this.publicationStop = publicationStop;
	}
	
	public void setCommentNo(Long commentNo) {
		this.commentNo = commentNo;
	}
	public void setText(String text) {
		this.text = text;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public void setMentionCommentNo(long mentionNo) {
		this.mentionCommentNo = mentionNo;
	}

	public Board.Type getBoardType() {
		// The string is converted on every call through Board.Type.nameOf.
		return Board.Type.nameOf(this.boardType);
	}
	
	public String getLoungeName() {
		return loungeName;
	}

	public String getDeleteReason() {
		return deleteReason;
	}

	public LoungeUserProfile getMentionCommentAuthor() {
		return mentionCommentAuthor;
	}

	public Post.Viewer.EMOTION getViewerEmotion() {
		// With no viewer object there is no emotion, so null is returned instead of a default.
		return this.viewer != null ? this.viewer.getEmotion() : null;
	}
	
	public void setViewerEmotion(Post.Viewer.EMOTION emotion) {
		// A null emotion clears the viewer; otherwise a new Viewer replaces any previous one,
		// along with anything else it held.
		this.viewer = emotion != null ? new Post.Viewer(emotion) : null;
	}
	
	/**
	 * Matches the stored code against enum names, ignoring case; null or unmatched strings fall
	 * back to NONE.
	 */
	public Post.REPORT_STATE getReportFlagCode() {
		for (Post.REPORT_STATE code : Post.REPORT_STATE.values()) {
			if (code.name().equalsIgnoreCase(this.reportFlagCode)) {
				return code;
			}
		}
		return Post.REPORT_STATE.NONE;
	}
	
	public boolean isPinned(){
		return pinned;
	}

	///////////////////////////////////////////////////////////////////////
	// Parcelable
	///////////////////////////////////////////////////////////////////////
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here is the contract with the Parcel constructor, which reads the same
	 * fields in exactly this sequence. A new field has to be appended at the same point in both
	 * methods, or every value after it is read into the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelValues.writeLong(dest, loungeNo);
		ParcelValues.writeLong(dest, boardNo);
		ParcelValues.writeLong(dest, postNo);
		ParcelValues.writeLong(dest, commentNo);
		ParcelValues.writeLong(dest, depth);
		ParcelValues.writeLong(dest, rootCommentNo);
		ParcelValues.writeLong(dest, parentCommentNo);
		ParcelValues.writeLong(dest, mentionCommentNo);

		dest.writeString(this.loungeName);
		dest.writeString(this.boardName);
		dest.writeString(this.postTitle);
		ParcelValues.writeInteger(dest, postTotalCommentCount);

		dest.writeString(this.ancestorPath);
		// writeParcelable stores the object's class name along with its data, so readParcelable
		// can rebuild the concrete subclass later.
		dest.writeParcelable(this.author, flags);
		dest.writeString(this.text);

		ParcelValues.writeInteger(dest, this.likeCount);
		ParcelValues.writeInteger(dest, this.dislikeCount);
		ParcelValues.writeInteger(dest, this.commentCount);
		ParcelValues.writeInteger(dest, this.rankingPoint);
		ParcelValues.writeLong(dest, this.createdAt);
		// Image is abstract; because the concrete class name is written, the Photo, Giphy, Meme or
		// Sticker CREATOR rebuilds it on read.
		dest.writeParcelable(this.image, flags);
		
		dest.writeParcelable(this.mentionCommentAuthor, flags);
		dest.writeParcelable(this.viewer, flags);
		
		// Booleans are written as single bytes, 1 for true and 0 for false.
		dest.writeByte(this.userDeletion ? (byte) 1 : (byte) 0);
		dest.writeByte(this.forcedDeletion ? (byte) 1 : (byte) 0);
		dest.writeByte(this.publicationStop ? (byte) 1 : (byte) 0);
		dest.writeString(this.deleteReason);
		dest.writeString(this.reportFlagCode);
		dest.writeString(this.boardType);
		// pinned is the last value written, matching the last value the constructor reads.
		dest.writeByte(pinned ? (byte)1 : 0);
	}


	/**
	 * Mirrors writeToParcel value for value. The nested Parcelables are read with their declared
	 * classes' loaders so the recorded class name can be resolved.
	 */
	protected Comment(Parcel in) {
		this.loungeNo = ParcelValues.readLong(in);
		this.boardNo = ParcelValues.readLong(in);
		this.postNo = ParcelValues.readLong(in);
		this.commentNo = ParcelValues.readLong(in);
		this.depth = ParcelValues.readLong(in);
		this.rootCommentNo = ParcelValues.readLong(in);
		this.parentCommentNo = ParcelValues.readLong(in);
		this.mentionCommentNo = ParcelValues.readLong(in);

		this.loungeName = in.readString();
		this.boardName = in.readString();
		this.postTitle = in.readString();
		this.postTotalCommentCount = ParcelValues.readInteger(in);
		
		this.ancestorPath = in.readString();
		this.author = in.readParcelable(LoungeUserProfile.class.getClassLoader());
		this.text = in.readString();

		this.likeCount = ParcelValues.readInteger(in);
		this.dislikeCount = ParcelValues.readInteger(in);
		this.commentCount = ParcelValues.readInteger(in);
		this.rankingPoint = ParcelValues.readInteger(in);
		this.createdAt = ParcelValues.readLong(in);
		this.image = in.readParcelable(Image.class.getClassLoader());
		
		this.mentionCommentAuthor = in.readParcelable(LoungeUserProfile.class.getClassLoader());
		this.viewer = in.readParcelable(Post.Viewer.class.getClassLoader());

		// Only a byte of 1 reads as true, which matches the 1/0 that writeToParcel writes.
		this.userDeletion = in.readByte() == 1;
		this.forcedDeletion = in.readByte() == 1;
		this.publicationStop = in.readByte() == 1;
		this.deleteReason = in.readString();
		this.reportFlagCode = in.readString();
		this.boardType = in.readString();
		this.pinned = in.readByte() == 1;
	}

	/**
	 * Base for every attachment kind: URL, type name, creation time, size metadata and an attached
	 * flag. Each subclass calls super first in both Parcel directions, so these five values always
	 * lead the Parcel layout and the subclass fields follow.
	 */
	public static abstract class Image implements Parcelable {
		String imageUrl;
		/**
		 * Holds a TYPE name as text; the public constructor stores a name, but a setter or Gson
		 * can store any string.
		 */
		String imageType;

		long createdAt;
		PhotoMetadata metadata;

		boolean isAttached = false;
		
		public enum TYPE {
			STICKER,
			PHOTO,
			MEME,
			GIPHY,
			
			// for default
			UNKNOWN;
			
			/**
			 * Never returns null. A null or empty string, or one that matches no constant under
			 * StringUtils.isEqual, gives UNKNOWN. For example, "GIPHY" gives GIPHY and "" gives
			 * UNKNOWN.
			 */
			public static TYPE parseOf(String aType) {
				if (StringUtils.isNotEmpty(aType)) {
					for (TYPE type : TYPE.values()) {
						if (StringUtils.isEqual(type.name(), aType)) {
							return type;
						}
					}
				} 
				return UNKNOWN;
			}
			
		}

		/**
		 * Reads in the same order as writeToParcel: url, type, time, metadata, then the attached
		 * byte.
		 */
		protected Image(Parcel in) {
			this.imageUrl = in.readString();
			this.imageType = in.readString();
			this.createdAt = in.readLong();
			this.metadata = in.readParcelable(PhotoMetadata.class.getClassLoader());
	    	 // Any non-zero byte counts as attached, which agrees with the 1/0 that writeToParcel
	    	 // produces.
	    	 this.isAttached = in.readByte() != 0;
			
		}

		public Image(TYPE type, boolean isAttached) {
			// A null type is stored as the name "UNKNOWN", so this constructor never leaves
			// imageType null.
			this.imageType = (type == null ? Image.TYPE.UNKNOWN : type).name();
			this.isAttached = isAttached;
		}
		
		public void setAttached(boolean isAttached) {
			this.isAttached = isAttached;
		}

		
		/**
		 * @return the attached
		 */
		public boolean isAttached() {
			return isAttached;
		}
		
		public String getImageUrl() {
			return imageUrl;
		}
		
		public String getImageType() {
			return imageType;
		}
		
		public long getCreatedAt() {
			return createdAt;
		}

		public PhotoMetadata getMetadata() {
			return metadata;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setImageType(String type) {
			this.imageType = type;
		}

		public void setMetadata(PhotoMetadata metadata) {
			this.metadata = metadata;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.imageUrl);
			dest.writeString(this.imageType);
			dest.writeLong(this.createdAt);
			dest.writeParcelable(this.metadata, flags);
			dest.writeByte(isAttached ? (byte) 1 : (byte) 0);
		}
		
	}

	/**
	 * Adds the lounge, board, post and comment numbers the photo belongs to, written and read
	 * after the base Image fields.
	 */
	public static class Photo extends Image {
		long loungeNo;
		long boardNo;
		long postNo;
		long commentNo;

		public Photo(boolean isAttached) {
			super(TYPE.PHOTO, isAttached);
		}

		/**
		 * Lets subclasses such as Giphy and Meme record their own TYPE while keeping Photo's
		 * fields and Parcel layout.
		 */
		public Photo(TYPE type, boolean isAttached) {
			super(type, isAttached);
		}

		public long getLoungeNo() {
			return loungeNo;
		}

		public long getBoardNo() {
			return boardNo;
		}

		public long getPostNo() {
			return postNo;
		}
		
		public long getCommentNo() {
			return commentNo;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeLong(this.loungeNo);
			dest.writeLong(this.boardNo);
			dest.writeLong(this.postNo);
			dest.writeLong(this.commentNo);
		}

		/**
		 * After the base fields, reads the four numbers in the same order writeToParcel wrote
		 * them.
		 */
		protected Photo(Parcel in) {
			super(in);
			this.loungeNo = in.readLong();
			this.boardNo = in.readLong();
			this.postNo = in.readLong();
			this.commentNo = in.readLong();
		}

		public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
			public Photo createFromParcel(Parcel source) {
				return new Photo(source);
			}

			public Photo[] newArray(int size) {
				return new Photo[size];
			}
		};
	}

	/**
	 * Always typed GIPHY and starts unattached. Its Parcel layout is the base Image fields, then
	 * the four Photo numbers, then the still image URL.
	 */
	public static class Giphy extends Photo {

		String stillImageUrl;

		public Giphy() {
			super(Image.TYPE.GIPHY, false);
		}

		public String getStillImageUrl() {
			return stillImageUrl;
		}

		public void setStillImageUrl(String stillImageUrl) {
			this.stillImageUrl = stillImageUrl;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Photo writes its fields first, so the still URL is the last value; the Parcel
			// constructor reads it last too.
			super.writeToParcel(dest, flags);
			dest.writeString(this.stillImageUrl);
		}

		protected Giphy(Parcel in) {
			super(in);
			this.stillImageUrl = in.readString();
		}

		public static final Parcelable.Creator<Giphy> CREATOR = new Parcelable.Creator<Giphy>() {
			public Giphy createFromParcel(Parcel source) {
				return new Giphy(source);
			}

			public Giphy[] newArray(int size) {
				return new Giphy[size];
			}
		};
	}

	/**
	 * Typed MEME. Its Parcel layout adds the base number and then the base object after the Photo
	 * fields.
	 */
	public static class Meme extends Photo {
		int memeBaseNo;
		MemeBase memeBase;

		public Meme(boolean isAttached) {
			super(TYPE.MEME, isAttached);
		}

		public int getMemeBaseNo() {
			return memeBaseNo;
		}

		public void setMemeBaseNo(int memeBaseNo) {
			this.memeBaseNo = memeBaseNo;
		}

		public MemeBase getMemeBase() {
			return this.memeBase;
		}

		public void setMemeBase(MemeBase memeBase) {
			this.memeBase = memeBase;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(this.memeBaseNo);
			dest.writeParcelable(this.memeBase, flags);
		}

		protected Meme(Parcel in) {
			super(in);
			this.memeBaseNo = in.readInt();
			// Read with MemeBase's class loader so the object written by writeParcelable can be
			// rebuilt.
			this.memeBase = in.readParcelable(MemeBase.class.getClassLoader());
		}

		public static final Parcelable.Creator<Meme> CREATOR = new Parcelable.Creator<Meme>() {
			public Meme createFromParcel(Parcel source) {
				return new Meme(source);
			}

			public Meme[] newArray(int size) {
				return new Meme[size];
			}
		};
	}

	/**
	 * Derives directly from Image, so it carries none of Photo's location numbers; escapeHtml
	 * sends only its stickerNo.
	 */
	public static class Sticker extends Image {
		long stickerNo;
		String stickerName;

		@Override
		public int describeContents() {
			return 0;
		}

		public Sticker(long stickerNo) {
			super(Image.TYPE.STICKER, false);
			this.stickerNo = stickerNo;
		}

		public long getStickerNo() {
			return stickerNo;
		}

		public String getStickerName() {
			return stickerName;
		}
		
		@Override
		public String getImageType() {
			// When the type name is missing, for example after a Parcel carried a null string,
			// STICKER is stored into the field the first time this is called, so the getter also
			// mutates the object.
			if (super.getImageType() == null) {
				setImageType(Image.TYPE.STICKER.name());
			}
			return super.getImageType();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			// Written after the base Image fields and read back in the same order by the Parcel
			// constructor.
			dest.writeLong(this.stickerNo);
			dest.writeString(this.stickerName);
		}

		protected Sticker(Parcel in) {
			super(in);
			this.stickerNo = in.readLong();
			this.stickerName = in.readString();
		}

		public static final Parcelable.Creator<Sticker> CREATOR = new Parcelable.Creator<Sticker>() {
			public Sticker createFromParcel(Parcel source) {
				return new Sticker(source);
			}

			public Sticker[] newArray(int size) {
				return new Sticker[size];
			}
		};
	}


	public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
		public Comment createFromParcel(Parcel source) {
			return new Comment(source);
		}

		public Comment[] newArray(int size) {
			return new Comment[size];
		}
	};
	
	/**
	 * Turns a JSON object into the Image subclass named by its "imageType" field, parsing it again
	 * through the shared Gson instance as that concrete class. Only GIPHY, MEME and PHOTO produce
	 * an object. STICKER, UNKNOWN, a missing imageType or a JSON null all return null. For
	 * example, {"imageType":"MEME"} yields a Meme.
	 */
	public static class CommentDeserializer implements com.google.gson.JsonDeserializer<Image> {
		@Override
		public Image deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) throws com.google.gson.JsonParseException {
			com.google.gson.JsonObject o = json.getAsJsonObject();
			com.google.gson.JsonElement imgType = o.get("imageType");

			Image image = null;
			if (imgType != null && !imgType.isJsonNull()) {
				// The text is matched to a TYPE constant; any value that matches none becomes
				// UNKNOWN and yields null below.
				final Image.TYPE type = Image.TYPE.parseOf(imgType.getAsString());
				if (type != null) {
					switch (type) {
					case GIPHY:
						image = GsonSingleton.getGson().fromJson(json, Giphy.class);
						break;
						
					case MEME:
						image = GsonSingleton.getGson().fromJson(json, Meme.class);
						break;
						
					case PHOTO:
						image = GsonSingleton.getGson().fromJson(json, Photo.class);
						break;
					
					case STICKER:
					case UNKNOWN:
						break;
					}
				}
			}
			return image;
		}
	}
}
