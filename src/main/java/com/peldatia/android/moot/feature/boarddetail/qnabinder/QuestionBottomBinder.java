package com.peldatia.android.moot.feature.boarddetail.qnabinder;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.boarddetail.binders.PostBinder;

import androidx.databinding.BaseObservable;

public class QuestionBottomBinder extends BaseObservable implements PostBinder {
    private Post        post;
    private UserProfile author;
    private String      authorName;
    private int[]       nameColors;
    Post.Viewer.EMOTION myEmotion;
    private int         wonderCount;
    private boolean     open;
    private long        createdAt;
    private int         readCount;
    private long        questionNo;

    public QuestionBottomBinder(Post post) {
        this.post   =   post;

        // With no author, the author field stays null, and the name and colours fall back to a
        // placeholder string and the default profile colours.
        if(post.getAuthor() != null) {
            author = post.getAuthor();
            authorName  = author.getUserName();
            nameColors  = author.getProfileNameColor();
        } else {
            authorName  = ResourceUtil.getString(R.string.no_user);
            nameColors  = LoungeUserProfile.getDefaultProfileNameColor();
        }

        if (post.getViewer() != null) {
            myEmotion = post.getViewer().getEmotion();
        }

        if(post.getContents() != null) {
            // Each question content overwrites wonderCount and open, so the last one in the list
            // wins. With no contents, both stay 0 and false. open is true for both OPEN and
            // REQUESTED.
            for(Post.Content content : post.getContents()) {
                if(content instanceof Post.QuestionContent) {
                    Post.Content.Question question = ((Post.QuestionContent)content).getContent();
                    wonderCount = question.getWonderCount();
                    open = (question.getStatus() == Post.Content.Question.STATUS.OPEN || question.getStatus() == Post.Content.Question.STATUS.REQUESTED);
                }
            }
        }

        createdAt = post.getCreatedAt();
        readCount = post.getReadCount();

        questionNo = post.getQuestionNo();
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isWondered() {
        return  myEmotion == Post.Viewer.EMOTION.WONDER;
    }

    /**
     * Any emotion other than WONDER, null included, lowers the counter by one, whatever the
     * previous emotion was. For example, 3 becomes 4 after setEmotion(WONDER), then 3 again after
     * setEmotion with any other value.
     */
    public void setEmotion(Post.Viewer.EMOTION emotion) {
        myEmotion = emotion;
        if(emotion == Post.Viewer.EMOTION.WONDER) {
            ++wonderCount;
        } else {
            --wonderCount;
        }
        // data-binding property ids
        notifyPropertyChanged(207);
        notifyPropertyChanged(328);
    }

    @Override
    public Post getPost() {
        return this.post;
    }

    public UserProfile getAuthor() { return author; }

    public String getAuthorName() {
        return authorName;
    }

    public int[] getNameColors() {
        return nameColors;
    }

    public String getCreatedText() {
        return DateUtils.formatTimeAgoMillis(ApplicationHolder.getApplication(), createdAt);
    }

    public long getQuestionNo() {
        return questionNo;
    }

    public String getReadText() {
        return String.format("%d read", readCount);
    }

    public String getWonderText() {
        return wonderCount>0 ? String.format("I wonder too! (%d)", wonderCount) : String.format("I wonder too!");
    }

    @Override
    public ItemBinder getKind() {
        return  BoardDetailQnABinderType.TYPE_Q_BOTTOM;
    }

    @Override
    public String getKey() {
        return post.getGroupId();
    }
}
