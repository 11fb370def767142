/*
 * Models a board post: Gson fills Post from server JSON, and the whole object graph moves between
 * Android components as Parcelables. A post's body is an ordered list of typed content blocks.
 * PostDeserializer reads each block's contentType and builds the matching Content subclass, whose
 * generic payload (Text, Photo, Poll, Lfg and so on) holds the data. The question, answer and
 * category getters on Post scan that list in order. Each Parcelable here depends on its
 * writeToParcel and its Parcel constructor using the same field order, and Post writes each
 * block's class name ahead of it so reading can choose a class loader first.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.call.converter.GsonSingleton;
import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.entity.DragDropItemViewType;
import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.SupportHeaderFooterAware;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.api.service.bang.entity.user.LfgUserProfile;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.util.ParcelValues;
import com.peldatia.android.commons.util.StringUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 게시글 모델
 */
public class Post implements Parcelable, SupportHeaderFooterAware {

	/** 게시글이 속한 그룹 ID */
	String groupId;
	/** 게시글이 속한 라운지 명 */
	String loungeName;
	/** 게시글이 속한 라운지 아이콘 */
	String loungeIconUrl;
	/** 게시글이 속한 게시판 명 */
	String boardName;
	/** 게시글이 속한 라운지 번호 */
	long loungeNo;
	/** 게시글이 속한 게시판 번호 */
	long boardNo;
	/** 게시글 번호 */
	long postNo;
	/** 읽은 수 */
	int readCount;
	/** 좋아요 수 */
	int likeCount;
	/** 싫어요 수 */
	int dislikeCount;
	/** 댓글 수 */
	int commentCount;
	/** 사용한 미디어 수 */
	int mediaCount;
	/** 등록 일시 */
	long createdAt;
	/** 공유 URL */
	String shareUrl;
	/** 게시글 조회자의 반응 정보 {@link Viewer.EMOTION} */
	Viewer viewer;
	/** 게시글 제목 */
	String title;
	/** 게시글 작성자 정보 */
	LoungeUserProfile author;
	/** 컨텐츠 정보 목록 */
	List<Content> contents;

	/** 댓글 */
	List<Comment> comments;

	/** 사용자 정의 요청 파라미터 */
	HashMap<String, String> postRequestParams;
	/** true: 가림 false: 노출 */
	boolean hidden;
	/** true: 삭제됨 false: 삭제안됨 */
	boolean deleted;
	/** 개인 인기도에 따라 정렬된 상태에 붙여진 태그 */
	TAG sortingTag;
	/** 삭제 사유 */
	String deleteReason;
	/** 신고 상태 */
	String reportFlagCode;
	/** 질문형 게시글 번호 */
	long tempQuestionNo;
	/** Board Type */
	String boardType;
	/** 반응 사용자 정보 */
	List<ReactionUser> userReactionList;
	/**
	 * Gson builds Post through its no-argument constructor, so false holds when the JSON has no
	 * normal field. The field is not among the parcelled ones, so a post rebuilt from a Parcel
	 * reports false from isNormal.
	 */
	boolean normal = false;

	/** 팅 코인 정보 */
	long tippingCoin;

	/**
	 * Set through setContainsLfg or from JSON, and carried through the parcel as one byte right
	 * after loungeIconUrl.
	 */
	boolean containsLfg = false;

	/**
	 * Gson calls this constructor and then fills fields by reflection, so initializers such as
	 * normal = false and containsLfg = false apply before the JSON values.
	 */
	public Post() {
	}

	/**
	 * Builds an empty post tied to a lounge and board. postNo stays 0 until setPostNo, so calling
	 * getGroupId first with lounge 5 and board 9 would cache "5_9_0".
	 */
	public Post(long loungeNo, long boardNo) {
		this.loungeNo = loungeNo;
		this.boardNo = boardNo;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. A field added on one side must
	 * go in at the same position on the other, or every later read lands on the wrong bytes.
	 */
	protected Post(Parcel in) {
		groupId = in.readString();
		loungeName = in.readString();
		boardName = in.readString();
		loungeNo = in.readLong();
		boardNo = in.readLong();
		postNo = in.readLong();
		readCount = in.readInt();
		likeCount = in.readInt();
		dislikeCount = in.readInt();
		commentCount = in.readInt();
		mediaCount = in.readInt();
		createdAt = in.readLong();
		shareUrl = in.readString();
		viewer = in.readParcelable(Viewer.class.getClassLoader());
		title = in.readString();
		author = in.readParcelable(LoungeUserProfile.class.getClassLoader());
		// Always a fresh list, so a post written with null contents comes back with an empty list,
		// never null.
		contents = new ArrayList<Content>();
		final int size = in.readInt();
		for (int i = 0; i< size; i++) {
			// This name only picks a class loader. readParcelable then finds the CREATOR from the
			// class name that Parcel stored alongside the object.
			String className = in.readString();
			ClassLoader classLoader;
			try {
				try {
					classLoader = Class.forName(className).getClassLoader();
				} catch (ClassNotFoundException e) {
					// A name that no longer resolves falls back to the loader of UnknownContent,
					// which is nested in Post itself.
					classLoader = UnknownContent.class.getClassLoader();
				}
			} catch (Throwable e) {
				// On any other failure during the lookup, the block is still read with the default
				// loader and added before the error is rethrown, which ends this restore.
				contents.add(in.readParcelable(null));
				throw e;
			}
			// Reached after a successful lookup or the ClassNotFoundException fallback; each block
			// consumes exactly the bytes writeToParcel wrote for it.
			contents.add(in.readParcelable(classLoader));
		}
		comments = in.createTypedArrayList(Comment.CREATOR);
		// Unchecked cast: writeSerializable stored a HashMap of Strings, or null, which reads back
		// as null.
		postRequestParams = (HashMap<String, String>) in.readSerializable();
		hidden = in.readByte() == 1;
		deleted = in.readByte() == 1;
		// TAG is an enum and therefore Serializable. A null tag is written and read back as null.
		sortingTag = (TAG) in.readSerializable();
		deleteReason = in.readString();
		loungeIconUrl = in.readString();
		containsLfg = in.readByte() == 1;
		reportFlagCode = in.readString();
		tempQuestionNo = in.readLong();
		boardType = in.readString();
		tippingCoin = in.readLong();
		userReactionList = new ArrayList<>();
		// readList appends into the list created just above, so a null list stored by writeList
		// comes back empty rather than null.
		in.readList(userReactionList, ReactionUser.class.getClassLoader());
	}

	/**
	 * Escapes HTML in place in the title, each Text block's text and each Poll block's title.
	 * Other block types and Poll subjects are untouched. The matching getters unescape again, so
	 * display code sees the plain form.
	 */
	public void escapeHtml() {
		this.title = StringUtils.escapeHtml(this.title);
		int i = 0;
		for (int size = contents.size(); i < size; i++) {
			// The wrapper type is not checked; the payload type alone decides which field is
			// escaped.
			if (contents.get(i).getContent() instanceof Content.Text) {
				((Content.Text) contents.get(i).getContent()).text = StringUtils.escapeHtml(((Content.Text) contents.get(i).getContent()).text);
			} else if (contents.get(i).getContent() instanceof Content.Poll) {
				((Content.Poll) contents.get(i).getContent()).title = StringUtils.escapeHtml(((Content.Poll) contents.get(i).getContent()).title);
			}
		}
	}

	/**
	 * Built on first call and cached. With lounge 12, board 3 and post 456 it gives "12_3_456". A
	 * later setPostNo or setBoardNo does not change a cached id, and a groupId already read from
	 * JSON or a parcel is returned as is.
	 */
	public String getGroupId() {
		if (groupId == null) {
			groupId = String.format("%s_%s_%s", this.loungeNo, this.boardNo, this.postNo);
		}
		return groupId;
	}

	public String getLoungeName() {
		return loungeName;
	}

	public String getBoardName() {
		return boardName;
	}

	public String getLoungeIconUrl() {
		return loungeIconUrl;
	}

	public long getLoungeNo() {
		return loungeNo;
	}

	public void setLoungeNo(long loungeNo) {
		this.loungeNo = loungeNo;
	}

	public long getBoardNo() {
		return boardNo;
	}

	public void setBoardNo(long boardNo) {
		this.boardNo = boardNo;
	}

	public long getPostNo() {
		return postNo;
	}

	public void setPostNo(long postNo) {
		this.postNo = postNo;
	}

	public void setTempQuestionNo(long tempQuestionNo) {
		this.tempQuestionNo = tempQuestionNo;
	}

	/**
	 * Checks the wrapper class, not the payload, so only blocks built as QuestionContent count.
	 */
	public boolean hasQuestionContent() {
		if (getContents() != null) {
			for (Content content : getContents()) {
				if (content instanceof QuestionContent) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Precedence: a positive tempQuestionNo wins; otherwise the first Question or Answer block in
	 * list order supplies the number; otherwise -1. Example: tempQuestionNo 0 and blocks [Text,
	 * Answer with questionNo 77, Question with questionNo 12] returns 77.
	 */
	public long getQuestionNo() {
		if (tempQuestionNo > 0) {
			return tempQuestionNo;
		}
		if (getContents() != null) {
			for (Content content : getContents()) {
				if (content instanceof QuestionContent) {
					return ((Content.Question) content.getContent()).getQuestionNo();
				} else if (content instanceof AnswerContent) {
					return ((Content.Answer) content.getContent()).getQuestionNo();
				}
			}
		}
		return -1;
	}

	/**
	 * Payload of the first QuestionContent in the list, or null when the post has none.
	 */
	public Content.Question getQuestionContent () {
		if (getContents() != null) {
			for (Content content : getContents()) {
				if (content instanceof QuestionContent) {
					return (Content.Question) content.getContent();
				}
			}
		}
		return null;
	}

	/**
	 * Only a question block is consulted, even though Answer payloads also carry a categoryNo. -1
	 * means the post has no question block.
	 */
	public long getCategoryNo() {
		if (getContents() != null) {
			for (Content content : getContents()) {
				if (content instanceof QuestionContent) {
					return ((Content.Question) content.getContent()).getCategoryNo();
				}
			}
		}
		return -1;
	}

	/**
	 * answerNo of the first AnswerContent, or -1 when the post has no answer block.
	 */
	public long getAnswerNo () {
		if (getContents() != null) {
			for (Content content : getContents()) {
				if (content instanceof AnswerContent) {
					return ((Content.Answer) content.getContent()).getAnswerNo();
				}
			}
		}
		return -1;
	}

	/**
	 * An answer block counts only when its questionNo is above 0. A post whose only answer block
	 * has questionNo 0 returns false.
	 */
	public boolean isAnswerPost () {
		if (getContents() != null) {
			for (Content content : getContents()) {
				if (content instanceof AnswerContent && ((Content.Answer) content.getContent()).getQuestionNo() > 0L) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Cleaned on every call: tags stripped, entities unescaped, then trimmed. The stored title
	 * stays raw, and setTitle stores its argument unchanged.
	 */
	public String getTitle() {
		return StringUtils.trim(StringUtils.unescapeHtml(StringUtils.stripTags(title)));
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public LoungeUserProfile getAuthor() {
		return author;
	}

	public int getReadCount() {
		return readCount;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public int getDislikeCount() {
		return dislikeCount;
	}

	public void setDislikeCount(int dislikeCount) {
		this.dislikeCount = dislikeCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getMediaCount() {
		return mediaCount;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public Viewer getViewer() {
		return viewer;
	}


	public void setViewer(Viewer viewer) {
		this.viewer = viewer;
	}

	public long getTippingCoin() {
		return tippingCoin;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	/**
	 * A null field yields a new empty list that is not stored, so anything added to that returned
	 * list is lost. addContent creates and keeps the list instead.
	 */
	public List<Content> getContents() {
		if (contents == null) {
			return new ArrayList<>();
		}
		return contents;
	}

	public void setContents(List<Content> contents) {
		this.contents = contents;
	}

	public List<Comment> getComments() {
		return comments;
	}

	/**
	 * Returns the stored map itself, so changes by the caller change this post.
	 */
	public HashMap<String, String> getPostRequestParams() {
		return postRequestParams;
	}

	public boolean isHidden() {
		return hidden;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public String getDeleteReason() {
		return deleteReason;
	}

	public boolean isNormal() {
		return normal;
	}

	public TAG getSortingTag() {
		return sortingTag;
	}

	/**
	 * Converts the stored string through Board.Type.nameOf on every call.
	 */
	public Board.Type getBoardType() {
		return Board.Type.nameOf(boardType);
	}

	/**
	 * Creates the list on first use, so posts built with either code constructor can receive
	 * blocks.
	 */
	public void addContent(Content content) {
		if (this.contents == null) {
			this.contents = new ArrayList<>();
		}
		this.contents.add(content);
	}

	/**
	 * The model id given to SupportHeaderFooterAware is the post number, which is 0 until set.
	 */
	@Override
	public long getModelId() {
		return postNo;
	}

	public boolean isContainsLfg() {
		return containsLfg;
	}

	public void setContainsLfg(boolean containsLfg) {
		this.containsLfg = containsLfg;
	}

	/**
	 * Matches the stored code against each enum constant's name, ignoring case. A null or
	 * unmatched code gives NONE.
	 */
	public REPORT_STATE getReportFlagCode() {
		for (REPORT_STATE value : REPORT_STATE.values()) {
			if (value.name().equalsIgnoreCase(reportFlagCode)) {
				return value;
			}
		}
		return REPORT_STATE.NONE;
	}

	public List<ReactionUser> getUserReactionList() {
		return userReactionList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Must mirror Post(Parcel) field for field; see that constructor for the order rule.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(groupId);
		dest.writeString(loungeName);
		dest.writeString(boardName);
		dest.writeLong(loungeNo);
		dest.writeLong(boardNo);
		dest.writeLong(postNo);
		dest.writeInt(readCount);
		dest.writeInt(likeCount);
		dest.writeInt(dislikeCount);
		dest.writeInt(commentCount);
		dest.writeInt(mediaCount);
		dest.writeLong(createdAt);
		dest.writeString(shareUrl);
		dest.writeParcelable(viewer, flags);
		dest.writeString(title);
		dest.writeParcelable(author, flags);
		// A null list is written as size 0.
		final int size = contents == null ? 0 : contents.size();
		dest.writeInt(size);
		for (int i = 0; i < size; i++) {
			// Each block's className is written before the block so the reader can pick a class
			// loader before unparcelling it.
			dest.writeString(contents.get(i).className);
			dest.writeParcelable(contents.get(i), flags);
		}
		dest.writeTypedList(comments);
		// Written as one Serializable rather than a typed map; null survives as null.
		dest.writeSerializable(postRequestParams);
		dest.writeByte((byte) (hidden ? 1 : 0));
		dest.writeByte((byte) (deleted ? 1 : 0));
		dest.writeSerializable(sortingTag);
		dest.writeString(deleteReason);
		dest.writeString(loungeIconUrl);
		dest.writeByte((byte) (containsLfg ? 1 : 0));
		dest.writeString(reportFlagCode);
		dest.writeLong(tempQuestionNo);
		dest.writeString(boardType);
		dest.writeLong(tippingCoin);
		dest.writeList(userReactionList);
	}

	/**
	 * Android finds this static field to rebuild a Post from a Parcel; newArray serves typed array
	 * reads.
	 */
	public static final Creator<Post> CREATOR = new Creator<Post>() {
		@Override
		public Post createFromParcel(Parcel in) {
			return new Post(in);
		}

		@Override
		public Post[] newArray(int size) {
			return new Post[size];
		}
	};

	/**
	 * 게시글 타입에 따라 복잡한 해석이 필요한 컨텐츠의 deserialize 룰을 포함한다. 
	 *
	 */
	public static class PostDeserializer implements JsonDeserializer<Content> {

		/**
		 * Chooses the concrete Content subclass from the JSON contentType, matched without regard
		 * to case through TYPE.parseOf, so "photo" produces a PhotoContent. The same JSON is then
		 * parsed again as that class with the shared Gson instance. initialize() runs last because
		 * Gson may create objects without running their constructors, which leaves the transient
		 * className unset.
		 */
		@Override
		public Content deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			JsonElement contentTypeElement = json.getAsJsonObject().get("contentType");
			Content result = null;
			if (contentTypeElement != null && !contentTypeElement.isJsonNull()) {
				Content.TYPE contentType = Content.TYPE.parseOf(contentTypeElement.getAsString());
				// parseOf returns UNKNOWN rather than null for unrecognised names, so every
				// contentType string reaches a case, and unknown types become UnknownContent.
				if (contentType != null) {
					switch (contentType) {				
						case TEXT:
							result = GsonSingleton.getGson().fromJson(json, TextContent.class);
							break;
						case PHOTO:
							result = GsonSingleton.getGson().fromJson(json, PhotoContent.class);
							break;
						case MEME:
							result = GsonSingleton.getGson().fromJson(json, MemeContent.class);
							break;
						case GIPHY:
							result = GsonSingleton.getGson().fromJson(json, GiphyContent.class);
							break;
						case VIDEO:
							result = GsonSingleton.getGson().fromJson(json, VideoContent.class);
							break;
						case POLL:
							result = GsonSingleton.getGson().fromJson(json, PollContent.class);
							break;
						case SNIPPET:
							result = GsonSingleton.getGson().fromJson(json, SnippetContent.class);
							break;
						case LFG:
							result = GsonSingleton.getGson().fromJson(json, LfgContent.class);
							break;
						case TRADING:
							result = GsonSingleton.getGson().fromJson(json, TradingContent.class);
							break;
						case QUESTION:
							result = GsonSingleton.getGson().fromJson(json, QuestionContent.class);
							break;
						case ANSWER:
							result = GsonSingleton.getGson().fromJson(json, AnswerContent.class);
							break;
						case UNKNOWN:
							result = GsonSingleton.getGson().fromJson(json, UnknownContent.class);
							break;								
					}
				}
			}
			result.initialize();
			return result;
		}

	}

	/**
	 * 알 수 없는 타입의 컨텐츠
	 */
	public static class UnknownContent extends Content<Content.Unknown> {

		/**
		 * Gson can build this class through this constructor, which runs the className initializer
		 * and Content().
		 */
		public UnknownContent() {
		}

		/**
		 * Returns this class's own name; Content writes it ahead of the block so Post(Parcel) can
		 * find a loader.
		 */
		@Override
		protected String getClassName() {
			return UnknownContent.class.getName();
		}

		@Override
		public DragDropItemViewType getEditViewType() {
			return DragDropItemViewType.POST_UNKNOWN;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
		}

		protected UnknownContent(Parcel in) {
			super(in);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<UnknownContent> CREATOR = new Creator<UnknownContent>() {
			@Override
			public UnknownContent createFromParcel(Parcel in) {
				return new UnknownContent(in);
			}

			@Override
			public UnknownContent[] newArray(int size) {
				return new UnknownContent[size];
			}
		};
	}

	/**
	 * 질문형 컨텐츠
	 */
	public static class QuestionContent extends Content<Content.Question> {

		@Override
		protected String getClassName() {
			return QuestionContent.class.getName();
		}

		/**
		 * Sets contentType to QUESTION so the block deserialises back to this class and the
		 * question getters on Post find it.
		 */
		public QuestionContent(Content.Question content) {
			super(Content.TYPE.QUESTION.name(), content);
		}

		@Override
		public DragDropItemViewType getEditViewType() {
			return DragDropItemViewType.POST_QUESTION;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
		}
		
		protected QuestionContent(Parcel in) {
			super(in);
		}

		@Override
		public int describeContents() {
			return 0;
		}
						
		public static final Creator<QuestionContent> CREATOR = new Creator<QuestionContent>() {
			@Override
			public QuestionContent createFromParcel(Parcel in) {
				return new QuestionContent(in);
			}

			@Override
			public QuestionContent[] newArray(int size) {
				return new QuestionContent[size];
			}
		};
	}

	/**
	 * 답글형 컨텐츠
	 */
	public static class AnswerContent extends Content<Content.Answer> {

		@Override
		protected String getClassName() {
			return AnswerContent.class.getName();
		}

		/**
		 * Sets contentType to ANSWER, which is what getAnswerNo, isAnswerPost and getQuestionNo
		 * look for through the wrapper type.
		 */
		public AnswerContent(Content.Answer content) {
			super(Content.TYPE.ANSWER.name(), content);
		}

		@Override
		public DragDropItemViewType getEditViewType() {
			return DragDropItemViewType.POST_ANSWER;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
		}

		protected AnswerContent(Parcel in) {
			super(in);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<AnswerContent> CREATOR = new Creator<AnswerContent>() {
			@Override
			public AnswerContent createFromParcel(Parcel in) {
				return new AnswerContent(in);
			}

			@Override
			public AnswerContent[] newArray(int size) {
				return new AnswerContent[size];
			}
		};
	}

	/**
	 * 거래형 컨텐츠
	 */
	public static class TradingContent extends Content<Content.Trading> {

		@Override
		protected String getClassName() {
			return TradingContent.class.getName();
		}

		/**
		 * Wraps a Trading payload under contentType TRADING; Content(Parcel) reads that payload
		 * with Trading's loader.
		 */
		public TradingContent(Content.Trading content) {
			super(Content.TYPE.TRADING.name(), content);
		}
		
		public TradingContent(Parcel in) {
			super(in);
		}

		@Override
		public DragDropItemViewType getEditViewType() {
			return DragDropItemViewType.POST_TRADING;
		}

		public static final Creator<TradingContent> CREATOR = new Creator<TradingContent>() {
			@Override
			public TradingContent createFromParcel(Parcel in) {
				return new TradingContent(in);
			}

			@Override
			public TradingContent[] newArray(int size) {
				return new TradingContent[size];
			}
		};
	}

	/**
	 * Lfg 컨텐츠
	 */
	public static class LfgContent extends Content<Content.Lfg> {

		public LfgContent(Content.Lfg content) {
			super(Content.TYPE.LFG.name(), content);
		}

		@Override
		protected String getClassName() {
			return SnippetContent.class.getName();
		}

		public LfgContent(Parcel in) {
			super(in);
		}

		@Override
		public DragDropItemViewType getEditViewType() {
			return DragDropItemViewType.POST_LFG;
		}

		public static final Creator<LfgContent> CREATOR = new Creator<LfgContent>() {
			@Override
			public LfgContent createFromParcel(Parcel in) {
				return new LfgContent(in);
			}

			@Override
			public LfgContent[] newArray(int size) {
				return new LfgContent[size];
			}
		};
	}

	/**
	 * Snippet 컨텐츠
	 */
	public static class SnippetContent extends Content<Content.Snippet> {

		public SnippetContent(Content.Snippet content) {
			super(Content.TYPE.SNIPPET.name(), content);
		}

		@Override
		protected String getClassName() {
			return SnippetContent.class.getName();
		}

		public SnippetContent(Parcel in) {
			super(in);
		}

		@Override
		public DragDropItemViewType getEditViewType() {
			return DragDropItemViewType.POST_SNIPPET;
		}

		public static final Creator<SnippetContent> CREATOR = new Creator<SnippetContent>() {
			@Override
			public SnippetContent createFromParcel(Parcel in) {
				return new SnippetContent(in);
			}

			@Override
			public SnippetContent[] newArray(int size) {
				return new SnippetContent[size];
			}
		};
	}

	/**
	 * 설문조사 컨텐츠
	 */
	public static class PollContent extends Content<Content.Poll> {

		public PollContent(Content.Poll content) {
			super(Content.TYPE.POLL.name(), content);
		}

		@Override
		protected String getClassName() {
			return PollContent.class.getName();
		}

		public PollContent(Parcel in) {
			super(in);
		}

		@Override
		public DragDropItemViewType getEditViewType() {
			return DragDropItemViewType.POST_POLL;
		}

		public static final Creator<PollContent> CREATOR = new Creator<PollContent>() {
			@Override
			public PollContent createFromParcel(Parcel in) {
				return new PollContent(in);
			}

			@Override
			public PollContent[] newArray(int size) {
				return new PollContent[size];
			}
		};
	}

	/**
	 * 동영상 컨텐츠
	 */
	public static class VideoContent extends Content<Content.Video> {

		public VideoContent(Content.Video content) {
			super(Content.TYPE.VIDEO.name(), content);
		}

		@Override
		protected String getClassName() {
			return VideoContent.class.getName();
		}

		public VideoContent(Parcel in) {
			super(in);
		}

		@Override
		public DragDropItemViewType getEditViewType() {
			return DragDropItemViewType.POST_VIDEO;
		}

		public static final Creator<VideoContent> CREATOR = new Creator<VideoContent>() {
			@Override
			public VideoContent createFromParcel(Parcel in) {
				return new VideoContent(in);
			}

			@Override
			public VideoContent[] newArray(int size) {
				return new VideoContent[size];
			}
		};
	}

	/**
	 * Giphy 컨텐츠
	 */
	public static class GiphyContent extends Content<Content.Giphy> {

		public GiphyContent(Content.Giphy content) {
			super(Content.TYPE.GIPHY.name(), content);
		}

		@Override
		protected String getClassName() {
			return GiphyContent.class.getName();
		}

		public GiphyContent(Parcel in) {
			super(in);
		}

		/**
		 * Giphy blocks reuse the photo edit view type.
		 */
		@Override
		public DragDropItemViewType getEditViewType() {
			return DragDropItemViewType.POST_PHOTO;
		}

		public static final Creator<GiphyContent> CREATOR = new Creator<GiphyContent>() {
			@Override
			public GiphyContent createFromParcel(Parcel in) {
				return new GiphyContent(in);
			}

			@Override
			public GiphyContent[] newArray(int size) {
				return new GiphyContent[size];
			}
		};
	}

	/**
	 * Meme 컨텐츠
	 */
	public static class MemeContent extends Content<Content.Meme> {

		public MemeContent(Content.Meme content) {
			super(Content.TYPE.MEME.name(), content);
		}

		@Override
		protected String getClassName() {
			return MemeContent.class.getName();
		}

		public MemeContent(Parcel in) {
			super(in);
		}

		/**
		 * Meme blocks also reuse the photo edit view type.
		 */
		@Override
		public DragDropItemViewType getEditViewType() {
			return DragDropItemViewType.POST_PHOTO;
		}

		public static final Creator<MemeContent> CREATOR = new Creator<MemeContent>() {
			@Override
			public MemeContent createFromParcel(Parcel in) {
				return new MemeContent(in);
			}

			@Override
			public MemeContent[] newArray(int size) {
				return new MemeContent[size];
			}
		};
	}

	/**
	 * 사진 컨텐츠
	 */
	public static class PhotoContent extends Content<Content.Photo> {

		public PhotoContent(Content.Photo content) {
			super(Content.TYPE.PHOTO.name(), content);
		}

		@Override
		protected String getClassName() {
			return PhotoContent.class.getName();
		}

		public PhotoContent(Parcel in) {
			super(in);
		}

		@Override
		public DragDropItemViewType getEditViewType() {
			return DragDropItemViewType.POST_PHOTO;
		}

		public static final Creator<PhotoContent> CREATOR = new Creator<PhotoContent>() {
			@Override
			public PhotoContent createFromParcel(Parcel in) {
				return new PhotoContent(in);
			}

			@Override
			public PhotoContent[] newArray(int size) {
				return new PhotoContent[size];
			}
		};
	}

	/**
	 * 텍스트 컨텐츠
	 */
	public static class TextContent extends Content<Content.Text> {

		public TextContent(Content.Text content) {
			super(Content.TYPE.TEXT.name(), content);
		}

		@Override
		protected String getClassName() {
			return TextContent.class.getName();
		}

		public TextContent(Parcel in) {
			super(in);
		}

		/**
		 * Delegates to Text.getText, which returns the unescaped text, or "" when the text is
		 * empty.
		 */
		public String getText() {
			return content.getText();
		}

		/**
		 * Passes the CharSequence through so the payload keeps both the plain string and any
		 * spans.
		 */
		public void setText(CharSequence text) {
			content.setText(text);
		}

		@Override
		public DragDropItemViewType getEditViewType() {
			return DragDropItemViewType.POST_CONTENT;
		}

		public static final Creator<TextContent> CREATOR = new Creator<TextContent>() {
			@Override
			public TextContent createFromParcel(Parcel in) {
				return new TextContent(in);
			}

			@Override
			public TextContent[] newArray(int size) {
				return new TextContent[size];
			}
		};
	}

	/**
	 * 게시글 보기 컨텐츠 모델
	 * 
	 * @param <T> 실제 컨텐츠 모델 타입
	 */
	public static abstract class Content<T extends Parcelable> extends BaseObservable implements DragDropItem {

		/** 클래스 명 */
		transient String className = UnknownContent.class.getName();
		/** 컨텐츠 번호 */
		long contentNo;
		/** 컨텐츠 타입 */
		String contentType;
		/** 실제 컨텐츠 모델 (예 : TEXT 타입일 경우 Text, PHOTO 타입일 경우 Photo, ... ) */
		T content;
		
		/**
		 * Calls the subclass's getClassName from the constructor; each override here only returns
		 * a class-name constant, so no subclass state is needed yet.
		 */
		public Content() {
			className = getClassName();
		}

		/**
		 * 파셀 복원 시 클래스 로더를 찾기 위해 쓰인다.
		 * @return 해당 dto의 클래스 명
		 */
		protected abstract String getClassName();
		
		/**
		 * Parsed on each call; null, empty or unmatched strings give UNKNOWN.
		 */
		public TYPE getContentType() {
			return TYPE.parseOf(contentType);
		}

		public long getContentNo() {
			return contentNo;
		}

		public T getContent() {
			return content;
		}

		/**
		 * Constructor for blocks built in code. contentType must be a TYPE name so that parceling
		 * and deserialising pick the matching payload class.
		 */
		public Content(String contentType, T content) {
			this();
			this.contentType = contentType;
			this.content = content;
		}

		/**
		 * Restores className after Gson has filled the object; PostDeserializer calls it on each
		 * block it builds.
		 */
		public void initialize() {
		    this.className = getClassName();
		}

		/**
		 * Reads in writeToParcel's order. this() first sets className from getClassName, then the
		 * stored value replaces it.
		 */
		protected Content(Parcel in) {
			this();
			className = in.readString();
			contentNo = in.readLong();
			contentType = in.readString();
			// contentType only chooses the class loader for the payload. Any type without its own
			// case, including QUESTION, ANSWER and UNKNOWN, uses Unknown's loader, which belongs
			// to the same outer class; the Parcel's stored class name still decides which CREATOR
			// runs.
			switch (TYPE.parseOf(contentType)) {
				case TEXT:
					content = in.readParcelable(Text.class.getClassLoader());
					break;
				case PHOTO:
					content = in.readParcelable(Photo.class.getClassLoader());
					break;				
				case MEME:
					content = in.readParcelable(Meme.class.getClassLoader());
					break;
				case GIPHY:
					content = in.readParcelable(Giphy.class.getClassLoader());
					break;
				case VIDEO:
					content = in.readParcelable(Video.class.getClassLoader());
					break;
				case POLL:
					content = in.readParcelable(Poll.class.getClassLoader());
					break;
				case SNIPPET:
					content = in.readParcelable(Snippet.class.getClassLoader());
					break;
				case LFG:
					content = in.readParcelable(Lfg.class.getClassLoader());
					break;
                case TRADING:
                    content = in.readParcelable(Trading.class.getClassLoader());
                    break;
				default: {
				    content = in.readParcelable(Unknown.class.getClassLoader());
					break;
				}
			}
		}

		public void setContent(T content) {
			this.content = content;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {			
			dest.writeString(className);
			dest.writeLong(contentNo);
			dest.writeString(contentType);
			// The payload is written with flags 0 rather than the caller's flags.
			dest.writeParcelable(content, 0);
		}
		
		
		/**
		 * Holds every field of a block whose type has no model as a plain map, so that data
		 * survives parceling.
		 */
		public static class Unknown extends HashMap<String, Object> implements Parcelable {

			public Unknown() {
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				// Writes the whole map as one Serializable, so every value put into it must be
				// Serializable or the write throws.
				dest.writeSerializable(this);
			}

			protected Unknown(Parcel in) {
				// readSerializable returns a deserialised Unknown; its entries are copied into
				// this newly constructed one.
				putAll((Map<String, Object>) in.readSerializable());
			}

			public static final Creator<Unknown> CREATOR = new Creator<Unknown>() {
				@Override
				public Unknown createFromParcel(Parcel in) {
					return new Unknown(in);
				}

				@Override
				public Unknown[] newArray(int size) {
					return new Unknown[size];
				}
			};
		}

		/**
		 * 질문 컨텐츠 모델
		 */
		public static class Question extends BaseObservable implements Parcelable {

			long questionNo;
			long postNo;
			long userNo;
			boolean spoiler;
			String hashtags;
			long categoryNo;
			long rankingPoint;
			/** 진행 상태 {@link STATUS} */
			String executionStatusType;
			int wonderCount;
			int answerCount;
			String categoryName;
			String categoryIconUrl;
			boolean hasAccepted;

			public Question() {
			}

			public long getPostNo() {
				return postNo;
			}

			public void setPostNo(long postNo) {
				this.postNo = postNo;
			}

			public long getUserNo() {
				return userNo;
			}

			public void setUserNo(long userNo) {
				this.userNo = userNo;
			}

			public boolean isSpoiler() {
				return spoiler;
			}

			public void setSpoiler(boolean spoiler) {
				this.spoiler = spoiler;
			}

			public String getHashtags() {
				return hashtags;
			}

			public void setHashtags(String hashtags) {
				this.hashtags = hashtags;
			}

			public long getQuestionNo() {
				return questionNo;
			}

			public void setQuestionNo(long questionNo) {
				this.questionNo = questionNo;
			}

			/**
			 * Converts executionStatusType into STATUS on every call; see STATUS.nameOf for the
			 * fallback.
			 */
			public STATUS getStatus() {
				return STATUS.nameOf(executionStatusType);
			}

			public long getCategoryNo() {
				return categoryNo;
			}

			public void setCategoryNo(long categoryNo) {
				this.categoryNo = categoryNo;
			}

			public long getRankingPoint() {
				return rankingPoint;
			}

			public int getWonderCount() {
				return wonderCount;
			}

			public int getAnswerCount() {
				return answerCount;
			}

			public String getCategoryName() {
				return categoryName;
			}

			public String getCategoryIconUrl() {
				return categoryIconUrl;
			}

			public boolean isHasAccepted() {
				return hasAccepted;
			}

			/**
			 * Written in declaration order; Question(Parcel) reads in the same order.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeLong(questionNo);
				dest.writeLong(postNo);
				dest.writeLong(userNo);
				dest.writeByte((byte) (spoiler ? 1 : 0));
				dest.writeString(hashtags);
				dest.writeLong(categoryNo);
				dest.writeLong(rankingPoint);
				dest.writeString(executionStatusType);
				dest.writeInt(wonderCount);
				dest.writeInt(answerCount);
				dest.writeString(categoryName);
				dest.writeString(categoryIconUrl);
				dest.writeByte((byte) (hasAccepted ? 1 : 0));
			}

			protected Question(Parcel in) {
				questionNo = in.readLong();
				postNo = in.readLong();
				userNo = in.readLong();
				spoiler = in.readByte() != 0;
				hashtags = in.readString();
				categoryNo = in.readLong();
				rankingPoint = in.readLong();
				executionStatusType = in.readString();
				wonderCount = in.readInt();
				answerCount = in.readInt();
				categoryName = in.readString();
				categoryIconUrl = in.readString();
				hasAccepted = in.readByte() != 0;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			public static final Creator<Question> CREATOR = new Creator<Question>() {
				@Override
				public Question createFromParcel(Parcel in) {
					return new Question(in);
				}

				@Override
				public Question[] newArray(int size) {
					return new Question[size];
				}
			};

			/**
			 * 질문 진행 상태 (알 수 없는 값은 OPEN)
			 */
			public enum STATUS {
				OPEN,
				REQUESTED,
				LIKE_CLOSED,
				USER_ACCEPTED;

				/**
				 * Compares each constant name with StringUtils.isEqual, so only an exact match
				 * picks a constant.
				 */
				static STATUS nameOf(String name) {
					for (STATUS status : values()) {
						if (StringUtils.isEqual(status.name(), name)) {
							return status;
						}
					}
					return OPEN;
				}
			}
		}

		/**
		 * 답변 컨텐츠 모델
		 */
		public static class Answer implements Parcelable {

			long questionNo;
			boolean acceptByUser;
			boolean acceptByLike;
			long answerNo;
			long categoryNo;

			public Answer() {
			}

			public long getQuestionNo() {
				return questionNo;
			}

			public boolean isAcceptByUser() {
				return acceptByUser;
			}

			public boolean isAcceptByLike() {
				return acceptByLike;
			}

			public long getAnswerNo() {
				return answerNo;
			}

			public long getCategoryNo() {
				return categoryNo;
			}

			public void setQuestionNo(long questionNo) {
				this.questionNo = questionNo;
			}

			public void setAcceptByUser(boolean acceptByUser) {
				this.acceptByUser = acceptByUser;
			}

			public void setAcceptByLike(boolean acceptByLike) {
				this.acceptByLike = acceptByLike;
			}

			public void setAnswerNo(long answerNo) {
				this.answerNo = answerNo;
			}

			public void setCategoryNo(long categoryNo) {
				this.categoryNo = categoryNo;
			}

			/**
			 * Order is questionNo, the two accept flags, answerNo, categoryNo; Answer(Parcel)
			 * reads the same sequence.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeLong(questionNo);
				dest.writeByte((byte) (acceptByUser ? 1 : 0));
				dest.writeByte((byte) (acceptByLike ? 1 : 0));
				dest.writeLong(answerNo);
				dest.writeLong(categoryNo);
			}

			protected Answer(Parcel in) {
				questionNo = in.readLong();
				acceptByUser = in.readByte() != 0;
				acceptByLike = in.readByte() != 0;
				answerNo = in.readLong();
				categoryNo = in.readLong();
			}

			@Override
			public int describeContents() {
				return 0;
			}

			public static final Creator<Answer> CREATOR = new Creator<Answer>() {
				@Override
				public Answer createFromParcel(Parcel in) {
					return new Answer(in);
				}

				@Override
				public Answer[] newArray(int size) {
					return new Answer[size];
				}
			};
		}
		
		/**
		 * 사진 컨텐츠 모델
		 */
		public static class Photo extends BaseObservable implements Parcelable, PhotoUploadAware {

			/** 이미지 타입 (예 : PHOTO, MEME, GIPHY 등등) */
			String imageType;
			/** 이미지 URL */
			String imageUrl;
			/** 컨텐츠 추가 정보 */
			PhotoMetadata metadata;
			/** 새로 올리는 사진인가? */
			transient boolean isNew;
			/** 원본 사용한다고 체크했나? */
			transient boolean original;
			
			/**
			 * Photo keeps the inherited hashCode, so the key is tied to this object rather than to
			 * its URL or metadata.
			 */
			@Override
			public String getKey() {
				return String.valueOf(hashCode());
			}

			@Override
			public String getImageUrl() {
				return imageUrl;
			}

			@Override
			public void setImageUrl(String imageUrl) {
				this.imageUrl = imageUrl;
			}

			@Override
			public PhotoMetadata getMetadata() {
				return metadata;
			}

			@Override
			public void setMetadata(PhotoMetadata metadata) {
				this.metadata = metadata;
			}

			public boolean isOriginal() {
				return original;
			}

			public void setOriginal(boolean original) {
				this.original = original;
			}

			@Override
			public boolean isNew() {
				return isNew;
			}

			/**
			 * True when there is no metadata or both dimensions are 0 or less. Width 0 with height
			 * 300 counts as set and returns false.
			 */
			public boolean notSetMetadata() {
				return metadata == null || (metadata.getWidth() <= 0 && metadata.getHeight() <= 0);
			}

			/**
			 * imageType starts as PHOTO; the Meme and Giphy constructors overwrite it after
			 * calling this one. isNew and original are transient, so Gson neither reads nor writes
			 * them, but the Parcel carries them.
			 */
			public Photo(String imageUrl, boolean isNew) {
				this.imageUrl = imageUrl;
				this.isNew = isNew;
                this.imageType = "PHOTO";
			}

			@Override
			public int describeContents() {
				return 0;
			}

			/**
			 * Order is imageType, imageUrl, metadata, isNew, original; Meme and Giphy append their
			 * own fields after this.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(imageType);
				dest.writeString(imageUrl);
				dest.writeParcelable(metadata, flags);
				dest.writeByte((byte) (isNew ? 1 : 0));
				dest.writeByte((byte) (original ? 1 : 0));
			}

			protected Photo(Parcel in) {
				imageType = in.readString();
				imageUrl = in.readString();
				metadata = in.readParcelable(PhotoMetadata.class.getClassLoader());
				isNew = in.readByte() != 0;
				original = in.readByte() != 0;
			}

			public static final Creator<Photo> CREATOR = new Creator<Photo>() {
				@Override
				public Photo createFromParcel(Parcel in) {
					return new Photo(in);
				}

				@Override
				public Photo[] newArray(int size) {
					return new Photo[size];
				}
			};
		}

		/**
		 * 동영상 컨텐츠 모델
		 */
	    public static class Video extends BaseObservable implements Parcelable, VideoUploadAware {
	        /** 동영상 id */
	        String videoId;
	        /** 썸네일 이미지 URL */
	        String imageUrl;
	        /** 새로 올리는 동영상인가? */
	        transient boolean isNew;
	        /** 컨텐츠 추가 정보 */
	        PhotoMetadata metadata;

			@Override
			public String getVideoId() {
				return videoId;
			}

			@Override
			public void setVideoId(String videoId) {
				this.videoId = videoId;
			}

			@Override
			public String getImageUrl() {
				return imageUrl;
			}

			@Override
			public void setImageUrl(String imageUrl) {
				this.imageUrl = imageUrl;
			}

			@Override
			public boolean isNew() {
				return isNew;
			}

			@Override
			public String getKey() {
				return String.valueOf(hashCode());
			}

			@Override
			public PhotoMetadata getMetadata() {
				return metadata;
			}

			@Override
			public void setMetadata(PhotoMetadata metadata) {
				this.metadata = metadata;
			}

			/**
			 * Same rule as Photo: no metadata, or both width and height at 0 or below.
			 */
			public boolean notSetMetadata() {
				return metadata == null || (metadata.getWidth() <= 0 && metadata.getHeight() <= 0);
			}

			/**
			 * Leaves videoId null until setVideoId.
			 */
			public Video(String imageUrl, boolean isNew) {
	            this.imageUrl = imageUrl;
	            this.isNew = isNew;
	        }

	        @Override
	        public int describeContents() {
	            return 0;
	        }

	        /**
	         * Unlike Photo, isNew comes before metadata here; Video(Parcel) must keep this order.
	         */
	        @Override
	        public void writeToParcel(Parcel dest, int flags) {
	            dest.writeString(videoId);
	            dest.writeString(imageUrl);
	            dest.writeByte((byte) (isNew ? 1 : 0));
	            dest.writeParcelable(metadata, flags);
	        }

	        protected Video(Parcel in) {
	            videoId = in.readString();
	            imageUrl = in.readString();
	            isNew = in.readByte() != 0;
	            metadata = in.readParcelable(PhotoMetadata.class.getClassLoader());
	        }

	        /**
	         * Fixed to false for every video.
	         */
	        public boolean isExpired() {
				return false;
			}

	        public static final Creator<Video> CREATOR = new Creator<Video>() {
	            @Override
	            public Video createFromParcel(Parcel in) {
	                return new Video(in);
	            }

	            @Override
	            public Video[] newArray(int size) {
	                return new Video[size];
	            }
	        };
	    }

	    /**
		 * Meme 컨텐츠 모델
		 */
		public static class Meme extends Photo {

			int memeBaseNo;
			MemeBase memeBase;
			
			/**
			 * Photo's constructor sets imageType to PHOTO first; this one then replaces it with
			 * MEME.
			 */
			public Meme(String imageUrl, boolean isNew) {
				super(imageUrl, isNew);
                this.imageType = "MEME";
			}
			
			public Meme(String imageUrl, MemeBase memeBase, boolean isNew) {
				this(imageUrl, isNew);
				this.memeBase = memeBase;
			}

			/**
			 * Returns this so the call can be chained after construction.
			 */
			public Meme setMemeBaseNo(int memeBaseNo) {
				this.memeBaseNo = memeBaseNo;
				return this;
			}

			public int getMemeBaseNo() {
				return memeBaseNo;
			}

			public MemeBase getMemeBase() {
				return memeBase;
			}

			/**
			 * Photo's fields come first, then memeBaseNo and memeBase; Meme(Parcel) reads them in
			 * that order after super(in).
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				super.writeToParcel(dest, flags);
				dest.writeInt(memeBaseNo);
				dest.writeParcelable(memeBase, flags);
			}

			protected Meme(Parcel in) {
				super(in);
				memeBaseNo = in.readInt();
				memeBase = in.readParcelable(MemeBase.class.getClassLoader());
			}

			public static final Creator<Meme> CREATOR = new Creator<Meme>() {
				@Override
				public Meme createFromParcel(Parcel in) {
					return new Meme(in);
				}

				@Override
				public Meme[] newArray(int size) {
					return new Meme[size];
				}
			};
		}

		/**
		 * Giphy 컨텐츠 모델
		 */
		public static class Giphy extends Photo {

			String stillImageUrl;
			
			/**
			 * Photo's constructor sets imageType to PHOTO first, then GIPHY replaces it.
			 * stillImageUrl holds a second image URL beside imageUrl.
			 */
			public Giphy(String imageUrl, String stillImageUrl, boolean isNew) {
				super(imageUrl, isNew);
				this.stillImageUrl = stillImageUrl;
                this.imageType = "GIPHY";
			}

			public String getStillImageUrl() {
				return stillImageUrl;
			}

			/**
			 * Photo's fields first, then stillImageUrl; Giphy(Parcel) reads in the same order.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				super.writeToParcel(dest, flags);
				dest.writeString(stillImageUrl);
			}

			protected Giphy(Parcel in) {
				super(in);
				stillImageUrl = in.readString();
			}

			public static final Creator<Giphy> CREATOR = new Creator<Giphy>() {
				@Override
				public Giphy createFromParcel(Parcel in) {
					return new Giphy(in);
				}

				@Override
				public Giphy[] newArray(int size) {
					return new Giphy[size];
				}
			};
		}

		/**
		 * 설문조사 컨텐츠 모델
		 */
		public static class Poll extends BaseObservable implements Parcelable {
			
			/** 투표 타이틀 */
			String title;
			/** 투표사항 */
			List<Poll.Subject> subjects;
			/** 멀티 선택 허용 여부 */
			boolean multiSelectAllowed;
			/** 투표 기한 */
			long votingPeriod;
			/** 종료여부 */
			boolean closed;
			/** 투표수 */
			int voteCount;
			/** 투표 시작일시 */
			long createdAt;
			/** 내가 투표한 항목 */
			List<Integer> myVotes;
			/** 정답 선지 번호 */
			int answerSubjectNo;
			/** 수정 가능 여부 */
			boolean modifiable = true;
			/** 공개 여부 */
			boolean hide;
			
			/**
			 * Unescaped on read; Post.escapeHtml escapes this title in place.
			 */
			public String getTitle() {
				return StringUtils.unescapeHtml(title);
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public List<Poll.Subject> getSubjects() {
				return subjects;
			}

			public void setSubjects(List<Poll.Subject> subjects) {
				this.subjects = subjects;
			}

			/**
			 * myVotes holds subject numbers. contains boxes subjectNo to Integer and compares
			 * values, so subject 3 matches when 3 is in the list. Null myVotes gives false.
			 */
			public boolean isMyVote(int subjectNo) {
				return myVotes != null && myVotes.contains(subjectNo);
			}
			
			public boolean isMultiSelectAllowed() {
				return multiSelectAllowed;
			}

			public void setMultiSelectAllowed(boolean multiSelectAllowed) {
				this.multiSelectAllowed = multiSelectAllowed;
			}

			public long getCreatedAt() {
				return createdAt;
			}

			public long getVotingPeriod() {
				return votingPeriod;
			}

			public void setVotingPeriod(long votingPeriod) {
				this.votingPeriod = votingPeriod;
			}
			
			
			public int getVoteCount() {
				return voteCount;
			}
			
			public boolean isClosed() {
				return closed;
			}

			public void setClosed(boolean closed) {
				this.closed = closed;
			}

			public boolean isModifiable() {
				return modifiable;
			}

			public void setModifiable(boolean modifiable) {
				this.modifiable = modifiable;
			}

			public int getAnswerSubjectNo() {
				return answerSubjectNo;
			}

			public void setAnswerSubjectNo(int answerSubjectNo) {
				this.answerSubjectNo = answerSubjectNo;
			}

			public boolean isHide() {
				return hide;
			}

			public void setHide(boolean hide) {
				this.hide = hide;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			/**
			 * Order differs from declaration order: modifiable follows closed. Poll(Parcel) reads
			 * the same sequence, so both must change together.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(title);
				dest.writeTypedList(subjects);
				dest.writeByte((byte) (multiSelectAllowed ? 1 : 0));
				dest.writeLong(votingPeriod);
				dest.writeByte((byte) (closed ? 1 : 0));
				dest.writeByte((byte) (modifiable ? 1 : 0));
				dest.writeInt(voteCount);
				dest.writeLong(createdAt);
				dest.writeInt(answerSubjectNo);
				dest.writeByte((byte) (hide ? 1 : 0));
			}

			public static class Subject extends BaseObservable implements Parcelable {
				
				int subjectNo;
				String subject;
				int voteCount;
				int listOrder;

				public int getSubjectNo() {
					return subjectNo;
				}

				public void setSubjectNo(int subjectNo) {
					this.subjectNo = subjectNo;
				}

				public String getSubject() {
					return subject;
				}

				public void setSubject(String subject) {
					this.subject = subject;
				}

				public int getVoteCount() {
					return voteCount;
				}

				public void setVoteCount(int voteCount) {
					this.voteCount = voteCount;
				}
				
				public int getListOrder() {
					return listOrder;
				}

				public Subject() {
				}
				
				@Override
				public int describeContents() {
					return 0;
				}

				/**
				 * Order is subjectNo, subject, voteCount, listOrder, matched by Subject(Parcel).
				 */
				@Override
				public void writeToParcel(Parcel dest, int flags) {
					dest.writeInt(subjectNo);
					dest.writeString(subject);
					dest.writeInt(voteCount);
					dest.writeInt(listOrder);
				}

				protected Subject(Parcel in) {
					subjectNo = in.readInt();
					subject = in.readString();
					voteCount = in.readInt();
					listOrder = in.readInt();
				}

				public static final Creator<Subject> CREATOR = new Creator<Subject>() {
					@Override
					public Subject createFromParcel(Parcel in) {
						return new Subject(in);
					}

					@Override
					public Subject[] newArray(int size) {
						return new Subject[size];
					}
				};
			}

			/**
			 * Gson uses this constructor, so modifiable defaults to true when the JSON omits it.
			 */
			public Poll() {
			}

			protected Poll(Parcel in) {
				title = in.readString();
				subjects = in.createTypedArrayList(Subject.CREATOR);
				multiSelectAllowed = in.readByte() != 0;
				votingPeriod = in.readLong();
				closed = in.readByte() != 0;
				modifiable = in.readByte() != 0;
				voteCount = in.readInt();
				createdAt = in.readLong();
				answerSubjectNo = in.readInt();
				hide = in.readByte() != 0;
			}

			public static final Creator<Poll> CREATOR = new Creator<Poll>() {
				@Override
				public Poll createFromParcel(Parcel in) {
					return new Poll(in);
				}

				@Override
				public Poll[] newArray(int size) {
					return new Poll[size];
				}
			};
		}

		/**
		 * Snippet 컨텐츠 모델
		 */
		public static class Snippet extends BaseObservable implements Parcelable {

			String title;
			String image;
			String url;
			String description;
			String domain;
			String type;
			/**
			 * Gson reads either image_width or imageWidth and writes image_width; imageHeight
			 * works the same way.
			 */
			@SerializedName(value="image_width", alternate = { "imageWidth" }) int imageWidth;
			@SerializedName(value="image_height", alternate = { "imageHeight" }) int imageHeight;

			/**
			 * This Video is Snippet.Video, which shadows Content.Video inside Snippet.
			 */
			Video video;

			/**
			 * Title and description are unescaped on every read; the other getters return stored
			 * values as they are.
			 */
			public String getTitle() {
				return StringUtils.unescapeHtml(title);
			}

			public String getImage() {
				return image;
			}

			public String getUrl() {
				return url;
			}

			public String getDescription() {
				return StringUtils.unescapeHtml(description);
			}

			public String getDomain() {
				return domain;
			}

			public String getType() {
				return type;
			}

			public int getImageWidth() {
				return imageWidth;
			}

			public int getImageHeight() {
				return imageHeight;
			}

			public void setImageWidth(int imageWidth) {
				this.imageWidth = imageWidth;
			}

			public void setImageHeight(int imageHeight) {
				this.imageHeight = imageHeight;
			}

			public Video getVideo() {
				return video;
			}

			protected Snippet(Parcel in) {
				title = in.readString();
				image = in.readString();
				url = in.readString();
				description = in.readString();
				domain = in.readString();
				type = in.readString();
				imageWidth = in.readInt();
				imageHeight = in.readInt();
				video = in.readParcelable(Video.class.getClassLoader());
			}

			/**
			 * Order matches Snippet(Parcel); the nested video is written as a Parcelable and may
			 * be null.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(title);
				dest.writeString(image);
				dest.writeString(url);
				dest.writeString(description);
				dest.writeString(domain);
				dest.writeString(type);
				dest.writeInt(imageWidth);
				dest.writeInt(imageHeight);
				dest.writeParcelable(video, flags);
			}

			@Override
			public int describeContents() {
				return 0;
			}

			public static final Creator<Snippet> CREATOR = new Creator<Snippet>() {
				@Override
				public Snippet createFromParcel(Parcel in) {
					return new Snippet(in);
				}

				@Override
				public Snippet[] newArray(int size) {
					return new Snippet[size];
				}
			};

			public static class Video implements Parcelable {

				String url;
				String secureUrl;
				String type;
				int width;
				int height;

				public String getUrl() {
					return url;
				}

				public String getSecureUrl() {
					return secureUrl;
				}

				public String getType() {
					return type;
				}

				public int getWidth() {
					return width;
				}

				public int getHeight() {
					return height;
				}

				protected Video(Parcel in) {
					url = in.readString();
					secureUrl = in.readString();
					type = in.readString();
					width = in.readInt();
					height = in.readInt();
				}

				/**
				 * Order is url, secureUrl, type, width, height, matched by Video(Parcel).
				 */
				@Override
				public void writeToParcel(Parcel dest, int flags) {
					dest.writeString(url);
					dest.writeString(secureUrl);
					dest.writeString(type);
					dest.writeInt(width);
					dest.writeInt(height);
				}

				@Override
				public int describeContents() {
					return 0;
				}

				public static final Creator<Video> CREATOR = new Creator<Video>() {
					@Override
					public Video createFromParcel(Parcel in) {
						return new Video(in);
					}

					@Override
					public Video[] newArray(int size) {
						return new Video[size];
					}
				};
			}
		}

		/**
		 * Text 컨텐츠 모델
		 */
		public static class Text extends BaseObservable implements Parcelable {

			String text;
			List<String> hashtags;
			CharSequence spannedText;

			public Text(String text) {
				this.text = text.toString();
			}

			/**
			 * Keeps the String form for JSON and parceling and the CharSequence, spans included,
			 * for display. Null clears both.
			 */
			public void setText(CharSequence text) {
				this.text = text != null ? text.toString() : null;
				this.spannedText = text;
			}

			/**
			 * Returns "" when StringUtils.isEmpty reports empty text, else the HTML-unescaped
			 * text.
			 */
			public String getText() {
				if (StringUtils.isEmpty(text)) {
					return "";
				}
				return StringUtils.unescapeHtml(text);
			}

			/**
			 * Built lazily from the raw stored text, not the unescaped one, and cached.
			 * spannedText is not parcelled, so after a restore the first call rebuilds it.
			 */
			public CharSequence getSpannedText() {
				if(spannedText == null && StringUtils.hasText(text)) {
					spannedText = new SpannableStringBuilder(text);
				}
				return spannedText;
			}

			public List<String> getHashtags() {
				return hashtags;
			}

			public void setHashtags(List<String> hashtags) {
				this.hashtags = hashtags;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			/**
			 * Only text and hashtags are written.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(text);
				dest.writeStringList(hashtags);
			}

			protected Text(Parcel in) {
				text = in.readString();
				hashtags = in.createStringArrayList();
			}

			public static final Creator<Text> CREATOR = new Creator<Text>() {
				@Override
				public Text createFromParcel(Parcel in) {
					return new Text(in);
				}

				@Override
				public Text[] newArray(int size) {
					return new Text[size];
				}
			};
		}

		/**
		 * 게시글의 타입을 정의
		 */
		public enum TYPE {

			/** 텍스트 (게시판 텍스트 에디터 컨텐츠) */
			TEXT,
			/** 포토 (갤러리에서 선택한 사진 컨텐츠) */
			PHOTO,
			/** 밈 (별도의 이미지 에디터 컨텐츠) */
			MEME,
			/** 지피 (별도의 지피 검색 사진 컨텐츠) */
			GIPHY,
            /** 동영상 */
            VIDEO,
			/** 설문조사 (설문조사 에디터 컨텐츠) */
			POLL,
			/** 스니펫 (스니펫 컨텐츠) */
			SNIPPET,
			/** LFG */
			LFG,
			/** 거래 게시글 */
			TRADING,
			/** 질문 게시글 */
			QUESTION,
			/** 답글 게시글 */
			ANSWER,
            /** 알수없는 게시글 */
            UNKNOWN;

			/**
			 * Matches constant names without regard to case; null, empty or unmatched names give
			 * UNKNOWN. Example: "lfg" upper-cases to "LFG" and returns LFG.
			 */
			public static TYPE parseOf(String name) {
                TYPE result = UNKNOWN;
				if (name != null && !name.isEmpty()) {
                    for (TYPE type : values()) {
						if (name.toUpperCase().equals(type.name().toUpperCase())) {
                            result = type;
                            break;
                        }
                    }
                }
                return result;
			}

		}

		/**
		 * Lfg 컨텐츠 모델
		 */
		public static class Lfg extends BaseObservable implements Parcelable {

			/** 무조건 빨리 시작하기 */
			public static final long ASAP_START_AT = 1L;
			
			/** Lfg 코드 */
			Long lfgNo;
			/** 작성일시 */
			Long createdAt;
			/** 종료일시 */
			long closedAt;
			/** 인원 수 */
			int maxMemberCount;
			/** 플랫폼 */
			String platform;
			/** 마이크 유무 */
			boolean mic;
			/** 마감 (작성자가 직접 마감을 체크) */
			boolean closed;
			/** 다시 열기 가능 여부 */
			boolean reopen;
			/** 호스트(소유자) 번호 */
			long hostUserNo;
			/** 작성자가 알림을 설정했는지 여부 */
			boolean notify;
			/** 유저 리스트 */
			List<LfgUserProfile> memberList;
			
			long gameModeNo;
			boolean enableApi;
			String gameMode;
			/** 거점 지역 코드 */
			long regionCode;
			/** LFG 지역 데이터 */
			Lounge.LoungeGameRegion regionResponse;

			/** 시작 요청 일시 */
			long startAt;
			/** 필요 인원수 */
			int needed;

			/** 추천 라벨 데이터 */
			RecommendLfgLabel recommendedLabel;

			/**
			 * Returns the raw value, which may be the ASAP_START_AT marker of 1 rather than a
			 * time.
			 */
			public long getStartAt() {
				return startAt;
			}

			public void setStartAt(long atAt) {
				this.startAt = atAt;
			}

			public int getNeeded() {
				return needed;
			}

			public void setNeeded(int needed) {
				this.needed = needed;
			}

			public long getGameModeNo() {
				return gameModeNo;
			}

			public void setGameMode(String gameMode) {
				this.gameMode = gameMode;
			}

			public void setGameModeNo(long gameModeNo) {
				this.gameModeNo = gameModeNo;
			}

			public void setCreatedAt(long createdAt) {
				this.createdAt = createdAt;
			}
			
			public void setMaxMemberCount(int maxMemberCount) {
				this.maxMemberCount = maxMemberCount;
			}

			public void setPlatform(String platform) {
				this.platform = platform;
			}

			public void setMic(boolean mic) {
				this.mic = mic;
			}

			/**
			 * Replaces the whole member list with one profile for the given user number;
			 * addProperty depends on that single entry.
			 */
			public void setUser(String userNo) {
				if (memberList == null) {
					memberList = new ArrayList<>();
				}
				memberList.clear();
				memberList.add(new LfgUserProfile(userNo));
			}

			/**
			 * createdAt is a boxed Long and must be set before this call, since unboxing null
			 * throws NullPointerException.
			 */
			public long getCreatedAt() {
				return createdAt;
			}

			public long getClosedAt() {
				return closedAt;
			}

			public String getGameMode() {
				return gameMode;
			}

			/**
			 * Reads from regionResponse, with 0 and "" meaning no region data; getGameRegionNo
			 * reads regionCode instead.
			 */
			public long getGameRegionCode() {
				return regionResponse == null ? 0 : regionResponse.getRegionCode();
			}

			public String getGameRegion() {
				return regionResponse == null ? "" : regionResponse.getName();
			}

			/**
			 * Attaches the property only when the list holds exactly one member, as after setUser.
			 * Example: setUser("42") then addProperty("tier", 3) adds to that profile. With zero
			 * or several members nothing is added, though an empty list is created when there was
			 * none.
			 */
			public void addProperty(String propertyName, long propertyNo) {
				if (memberList == null) {
					memberList = new ArrayList<>();
				}
				if (memberList.size() == 1) {
					final LfgUserProfile profile = memberList.get(0);
					profile.addProperties(new LfgUserProfile.Property(propertyName, propertyNo));
				}
			}

			public void setGameRegionNo(long regionCode) {
				this.regionCode = regionCode;
			}

			/** The region code the writer's form set (setGameRegionNo). */
			public long getGameRegionNo() {
				return regionCode;
			}

			public int getMaxMemberCount() {
				return maxMemberCount;
			}

			public String getPlatform() {
				return platform;
			}
			
			public boolean isMic() {
				return mic;
			}

			public boolean isClosed() {
				return closed;
			}

			public void setReopen(boolean reopen) {
				this.reopen = reopen;
			}

			public boolean canReopen () {
				return this.reopen;
			}

			public long getHostUserNo() {
				return hostUserNo;
			}

			public boolean isNotify() {
				return notify;
			}

			public List<LfgUserProfile> getMemberList () {
				return memberList;
			}

			public Long getLfgNo() {
				return lfgNo;
			}

			public RecommendLfgLabel getRecommendedLabel () {
				return this.recommendedLabel;
			}

			public Lfg() {
			}

			/**
			 * lfgNo and createdAt are boxed Longs and use the ParcelValues helpers on both sides;
			 * all other fields follow writeToParcel's order.
			 */
			protected Lfg(Parcel in) {
				lfgNo = ParcelValues.readLong(in);
				createdAt = ParcelValues.readLong(in);
				maxMemberCount = in.readInt();
				platform = in.readString();
				mic = in.readByte() != 0;
				closed = in.readByte() != 0;
				hostUserNo = in.readLong();
				notify = in.readByte() != 0;
				memberList = in.createTypedArrayList(LfgUserProfile.CREATOR);
				gameModeNo = in.readLong();
				enableApi = in.readByte() != 0;
				startAt = in.readLong();
				needed = in.readInt();
				gameMode = in.readString();
				regionCode = in.readLong();
				regionResponse = in.readParcelable(Lounge.LoungeGameRegion.class.getClassLoader());
				recommendedLabel = in.readParcelable(RecommendLfgLabel.class.getClassLoader());
			}

			/**
			 * Order is lfgNo, createdAt, maxMemberCount, platform, the flags, hostUserNo,
			 * memberList, then mode, timing, region and label, matching Lfg(Parcel).
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				ParcelValues.writeLong(dest, lfgNo);
				ParcelValues.writeLong(dest, createdAt);
				dest.writeInt(maxMemberCount);
				dest.writeString(platform);
				dest.writeByte((byte) (mic ? 1 : 0));
				dest.writeByte((byte) (closed ? 1 : 0));
				dest.writeLong(hostUserNo);
				dest.writeByte((byte) (notify ? 1 : 0));
				dest.writeTypedList(memberList);
				dest.writeLong(gameModeNo);
				dest.writeByte((byte) (enableApi ? 1 : 0));
				dest.writeLong(startAt);
				dest.writeInt(needed);
				dest.writeString(gameMode);
				dest.writeLong(regionCode);
				dest.writeParcelable(regionResponse, 0);
				dest.writeParcelable(recommendedLabel, flags);
			}

			@Override
			public int describeContents() {
				return 0;
			}

			public static final Creator<Lfg> CREATOR = new Creator<Lfg>() {
				@Override
				public Lfg createFromParcel(Parcel in) {
					return new Lfg(in);
				}

				@Override
				public Lfg[] newArray(int size) {
					return new Lfg[size];
				}
			};
		}

		/**
		 * 거래 요청 게시글 모델
		 */
		public static class Trading extends BaseObservable implements Parcelable {

			/** 거래 구분 코드 */
			int tradingFormCode;
			/** 거래 구분명 */
			String tradingFormTitle;
			/** 거래행위 구분 코드 */
			int tradingType;
			/** 상품번호 */
			long goodsNo;
			/** 상품명 */
			String goodsName;
			/** 게임 ID */
			String gameId;
			/** 게임 ID 라벨명 */
			String gameIdLabel;
			/** 게임 상품 이미지 URL */
			String goodsImageUrl;
			/** 게임 상품 이미지 가로크기 */
			int goodsImageWidth;
			/** 게임 상품 이미지 세로크기 */
			int goodsImageHeight;
			/** 게임 속성 목록 */
			List<Property> propertyList;

			public int getTradingFormCode() {
				return tradingFormCode;
			}

			public String getTradingFormTitle() {
				return tradingFormTitle;
			}

			public long getGoodsNo() {
				return goodsNo;
			}

			public String getGoodsImageUrl() {
				return goodsImageUrl;
			}

			public String getGoodsName() {
				return goodsName;
			}

			public String getGameId() {
				return gameId;
			}

			public String getGameIdLabel() {
				return gameIdLabel;
			}

			public int getTradingType() {
				return tradingType;
			}

			public List<Property> getPropertyList() {
				return propertyList;
			}

			public int getGoodsImageWidth() {
				return goodsImageWidth;
			}

			public int getGoodsImageHeight() {
				return goodsImageHeight;
			}

			public Trading() {
			}

			/**
			 * Builds a trade with its four identifying values; names, image and properties stay
			 * null until filled from JSON or a Parcel.
			 */
			public Trading(int tradingFormCode, long goodsNo, String gameId, int tradingType) {
				this.tradingFormCode = tradingFormCode;
				this.goodsNo = goodsNo;
				this.gameId = gameId;
				this.tradingType = tradingType;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			/**
			 * Order matches Trading(Parcel), ending with the typed property list.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeInt(tradingFormCode);
				dest.writeString(tradingFormTitle);
				dest.writeLong(goodsNo);
				dest.writeString(goodsImageUrl);
				dest.writeString(goodsName);
				dest.writeString(gameId);
				dest.writeString(gameIdLabel);
				dest.writeInt(tradingType);
				dest.writeTypedList(propertyList);
			}

			protected Trading(Parcel in) {
				tradingFormCode = in.readInt();
				tradingFormTitle = in.readString();
				goodsNo = in.readLong();
				goodsImageUrl = in.readString();
				goodsName = in.readString();
				gameId = in.readString();
				gameIdLabel = in.readString();
				tradingType = in.readInt();
				propertyList = in.createTypedArrayList(Property.CREATOR);
			}

			public static final Creator<Trading> CREATOR = new Creator<Trading>() {
				@Override
				public Trading createFromParcel(Parcel in) {
					return new Trading(in);
				}

				@Override
				public Trading[] newArray(int size) {
					return new Trading[size];
				}
			};

			public static class Property implements Parcelable {
				/** 프로퍼티 ID */
				String propertyId;
				/** 프로퍼티 라벨명 */
				String label;
				/** 그룹명 */
				String groupName;
				/** 옵션 코드 */
				int optionCode;
				/** 옵션 이름 */
				String optionName;

				public String getPropertyId() {
					return propertyId;
				}

				public String getLabel() {
					return label;
				}

				public String getGroupName() {
					return groupName;
				}

				public int getOptionCode() {
					return optionCode;
				}

				public String getOptionName() {
					return optionName;
				}

				protected Property(Parcel in) {
					propertyId = in.readString();
					label = in.readString();
					groupName = in.readString();
					optionCode = in.readInt();
					optionName = in.readString();
				}

				/**
				 * Order is propertyId, label, groupName, optionCode, optionName, matched by
				 * Property(Parcel).
				 */
				@Override
				public void writeToParcel(Parcel dest, int flags) {
					dest.writeString(propertyId);
					dest.writeString(label);
					dest.writeString(groupName);
					dest.writeInt(optionCode);
					dest.writeString(optionName);
				}

				@Override
				public int describeContents() {
					return 0;
				}

				public static final Creator<Property> CREATOR = new Creator<Property>() {
					@Override
					public Property createFromParcel(Parcel in) {
						return new Property(in);
					}

					@Override
					public Property[] newArray(int size) {
						return new Property[size];
					}
				};
			}
		}
	}

	/**
	 * 게시글 수정/리포팅 여부
	 */
	public enum REPORT_STATE {

		/** 기본 상태 */
		@SerializedName("NONE") NONE,
		/** 신고 완료 상태 */
		@SerializedName("reported")REPORTED,
		/** 신고된 글이 수정된 상태 */
		@SerializedName("solved") SOLVED,

	}


	/**
	 * Holds the reading user's reaction to the post: an emotion name and an optional coin tip.
	 */
	public static class Viewer implements Parcelable {
		
		/** 게시글 읽기에 대해 표현한 감정 */
		String emotion;
		/** 게시글 읽기에 대해 표현한 코인 */
		Tipping tipping;
		
		
		protected Viewer(Parcel in) {
			emotion = in.readString();
			tipping = in.readParcelable(Tipping.class.getClassLoader());
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(emotion);
			dest.writeParcelable(tipping, flags);
		}

		@Override
		public int describeContents() {
			return 0;
		}
		
		
		/**
		 * Stores the constant's name so getEmotion can map it back.
		 */
		public Viewer(EMOTION emotion) {
			this.emotion = emotion.name();
		}

		public Viewer(Tipping tipping) {
			this.tipping = tipping;
		}

		public Tipping getTipping() {
			return tipping;
		}
		
		/**
		 * Takes a raw string; it must be exactly LIKE, DISLIKE or WONDER for getEmotion to return
		 * a value.
		 */
		public void setEmotion(String emotion) {
			this.emotion = emotion;
		}
		
		public void setTipping(Tipping tipping) {
			this.tipping = tipping;
		}

		/**
		 * Maps the stored name with EMOTION.valueOf, which matches exact case only and throws
		 * IllegalArgumentException for any other name; null gives null.
		 */
		public EMOTION getEmotion() {
			if (emotion != null) {
				return EMOTION.valueOf(emotion);
			}
			return null;
		}
		
		public static final Creator<Viewer> CREATOR = new Creator<Viewer>() {
			@Override
			public Viewer createFromParcel(Parcel in) {
				return new Viewer(in);
			}

			@Override
			public Viewer[] newArray(int size) {
				return new Viewer[size];
			}
		};		
		
		public static enum EMOTION {
			LIKE, DISLIKE, WONDER;
		}
	}
	
	/**
	 * Post parcels this with writeSerializable; Gson maps the names given in the annotations.
	 */
	public enum TAG {
		@SerializedName("POPULAR")
		POPULAR, 
		@SerializedName("CONTROVERSIAL")
		CONTROVERSIAL
	}

	/**
	 * Profile summary of a user who reacted, parcelled field by field in declaration order.
	 */
	public static class ReactionUserInfo implements Parcelable {

		/** 유저 번호 */
		long userNo;
		/** 유저명 */
		String userName;
		/** 프로필 이미지 URL */
		String profileImageUrl;
		/** 프로필이 GIF 인지 지정 */
		boolean profileImageGif;
		/** 프로필 이름 색 */
		String profileNameColor;
		/** 프로필 이름 그라데이션 끝난 색 */
		String profileNameEndColor;
		/** 프로필이름 색이 그라데이션이 적용되었는지를 나타내는 필드 */
		boolean profileNameColorGradation;
		/** 인증 회원 계정 여부 */
		String verifiedUser;

		public long getUserNo() {
			return userNo;
		}

		public String getUserName() {
			return userName;
		}

		public String getProfileImageUrl() {
			return profileImageUrl;
		}

		public boolean isProfileImageGif() {
			return profileImageGif;
		}

		public String getProfileNameColor() {
			return profileNameColor;
		}

		public String getProfileNameEndColor() {
			return profileNameEndColor;
		}

		public boolean isProfileNameColorGradation() {
			return profileNameColorGradation;
		}

		public String getVerifiedUser() {
			return verifiedUser;
		}

		protected ReactionUserInfo(Parcel in) {
			userNo = in.readLong();
			userName = in.readString();
			profileImageUrl = in.readString();
			profileImageGif = in.readByte() != 0;
			profileNameColor = in.readString();
			profileNameEndColor = in.readString();
			profileNameColorGradation = in.readByte() != 0;
			verifiedUser = in.readString();
		}

		public static final Creator<ReactionUserInfo> CREATOR = new Creator<ReactionUserInfo>() {
			@Override
			public ReactionUserInfo createFromParcel(Parcel in) {
				return new ReactionUserInfo(in);
			}

			@Override
			public ReactionUserInfo[] newArray(int size) {
				return new ReactionUserInfo[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Order matches ReactionUserInfo(Parcel): userNo, name, image URL, GIF flag, the two
		 * colours, gradient flag, verifiedUser.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeLong(userNo);
			dest.writeString(userName);
			dest.writeString(profileImageUrl);
			dest.writeByte((byte) (profileImageGif ? 1 : 0));
			dest.writeString(profileNameColor);
			dest.writeString(profileNameEndColor);
			dest.writeByte((byte) (profileNameColorGradation ? 1 : 0));
			dest.writeString(verifiedUser);
		}
	}

	/**
	 * One reaction entry: its type string and the reacting user's profile. Post restores a list of
	 * these with readList.
	 */
	public static class ReactionUser implements Parcelable {

		public enum REACTION_TYPE {
			/** 좋아요 */
			LIKE,
			/** 팅 */
			COIN_TIPPING,
			/** 알 수 없는 값 처리용 */
			UNKNOWN;

			/**
			 * Exact match through StringUtils.isEqual; anything else maps to UNKNOWN, so callers
			 * get a constant rather than null.
			 */
			public static REACTION_TYPE nameOf(String str) {
				for (REACTION_TYPE value : REACTION_TYPE.values()) {
					if (StringUtils.isEqual(str, value.name())) {
						return value;
					}
				}
				return UNKNOWN;
			}
		}

		/** 유저 반응 타입 */
		String userReactionType;
		/** 유저 정보 */
		ReactionUserInfo userCommonResponse;

		public REACTION_TYPE getUserReactionType() {
			return REACTION_TYPE.nameOf(userReactionType);
		}

		public ReactionUserInfo getUserCommonResponse() {
			return userCommonResponse;
		}

		protected ReactionUser(Parcel in) {
			userReactionType = in.readString();
			userCommonResponse = in.readParcelable(ReactionUserInfo.class.getClassLoader());
		}

		public static final Creator<ReactionUser> CREATOR = new Creator<ReactionUser>() {
			@Override
			public ReactionUser createFromParcel(Parcel in) {
				return new ReactionUser(in);
			}

			@Override
			public ReactionUser[] newArray(int size) {
				return new ReactionUser[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(userReactionType);
			dest.writeParcelable(userCommonResponse, flags);
		}
	}

	/**
	 * Pairs a reaction type string with a BaseUserProfile and parcels both in that order.
	 */
	public static class UserReaction implements Parcelable {

		public enum REACTION { LIKE }

		/** 유저 반응 타입 */
		String userReactionType;
		/** 유저 정보 */
		BaseUserProfile userCommonResponse;

		protected UserReaction(Parcel in) {
			userReactionType = in.readString();
			userCommonResponse = in.readParcelable(BaseUserProfile.class.getClassLoader());
		}

		public static final Creator<UserReaction> CREATOR = new Creator<UserReaction>() {
			@Override
			public UserReaction createFromParcel(Parcel in) {
				return new UserReaction(in);
			}

			@Override
			public UserReaction[] newArray(int size) {
				return new UserReaction[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(userReactionType);
			dest.writeParcelable(userCommonResponse, flags);
		}
	}

	/**
	 * Recommendation label attached to an Lfg: a code and an image URL, parcelled in that order.
	 */
	public static class RecommendLfgLabel implements Parcelable {

		/** 추천라운지 라벨 코드 */
		String code;
		/** 라벨 이미지 URL */
		String imageUrl;

		public String getCode() {
			return code;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		protected RecommendLfgLabel(Parcel in) {
			code = in.readString();
			imageUrl = in.readString();
		}

		public static final Creator<RecommendLfgLabel> CREATOR = new Creator<RecommendLfgLabel>() {
			@Override
			public RecommendLfgLabel createFromParcel(Parcel in) {
				return new RecommendLfgLabel(in);
			}

			@Override
			public RecommendLfgLabel[] newArray(int size) {
				return new RecommendLfgLabel[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(code);
			dest.writeString(imageUrl);
		}
	}

	/**
	 * 게시글의 코인 사용
	 */
	public static class Tipping implements Parcelable {

		/** 게시글 번호 */
		long postNo;
		/** 사용자 번호 */
		long userNo;
		/** 팅 코인 */
		int coin;
		/** 시간 */
		long createdAt;

		/**
		 * Sets only postNo; userNo, coin and createdAt stay 0 until read from JSON or a Parcel.
		 */
		public Tipping(long postNo) {
			this.postNo = postNo;
		}

		protected Tipping(Parcel in) {
			postNo = in.readLong();
			userNo = in.readLong();
			coin = in.readInt();
			createdAt = in.readLong();
		}

		public long getPostNo() {
			return postNo;
		}

		public long getUserNo() {
			return userNo;
		}

		public int getCoin() {
			return coin;
		}

		public long getCreatedAt() {
			return createdAt;
		}
		
		public static final Creator<Tipping> CREATOR = new Creator<Tipping>() {
			@Override
			public Tipping createFromParcel(Parcel in) {
				return new Tipping(in);
			}

			@Override
			public Tipping[] newArray(int size) {
				return new Tipping[size];
			}
		};		

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Order is postNo, userNo, coin, createdAt, matched by Tipping(Parcel).
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeLong(postNo);
			dest.writeLong(userNo);
			dest.writeInt(coin);
			dest.writeLong(createdAt);
		}
	}
}
