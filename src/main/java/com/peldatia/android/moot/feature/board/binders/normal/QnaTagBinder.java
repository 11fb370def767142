/*
 * Wraps a question post as a tag row, keyed in the list by the post's group id. It stores a
 * QnaTagData in a PostViewModel slot keyed by this class. QnaTagData splits the question's hashtag
 * string into separate tags when it is built.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import androidx.fragment.app.Fragment;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.entity.board.PostViewModel;
import com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder;
import com.peldatia.android.moot.feature.boarddetail.binders.PostBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class QnaTagBinder implements PostBinder {

    private PostViewModel<QnaTagData> postHolder;

    private QnaTagBinder(PostViewModel postHolder) {
        this.postHolder = postHolder;
    }

    /**
     * Unlike the title and profile factories, exceptions from building the model are not caught
     * here.
     */
    public static QnaTagBinder create(Fragment fragment, Post post, Post.Content.Question content) {
        return new QnaTagBinder(PostViewModel.create(fragment.getActivity(), new QnaTagData(post, content), QnaTagBinder.class));
    }

    @Override
    public Post getPost() {
        return postHolder.getPost();
    }

    public androidx.lifecycle.MutableLiveData<QnaTagData> getHolderLiveData() {
        return postHolder.getModel(QnaTagData.class, getClass());
    }

    public static class QnaTagData extends PostViewModel.PostModel {

        private List<String> hashTags = new ArrayList<>();
        private List<DragDropQuestionViewHolder.RecommendedHashTagViewModel> recommendedTags = new ArrayList<>();

        public QnaTagData(Post post, Post.Content.Question content) {
            super(post);
            this.questionNo = post.getQuestionNo();
            if (content != null && content.getHashtags() != null) {
                // The tokenizer splits on whitespace, so "a  b" gives tags a and b, each also
                // wrapped as a recommended tag view model. A null content or hashtag string leaves
                // both lists empty.
                StringTokenizer tokenizer = new StringTokenizer(content.getHashtags());
                while (tokenizer.hasMoreTokens()) {
                    String result = tokenizer.nextToken();
                    hashTags.add(result);
                    recommendedTags.add(new DragDropQuestionViewHolder.RecommendedHashTagViewModel(result));
                }
            }
        }

        public List<DragDropQuestionViewHolder.RecommendedHashTagViewModel> getRecommendedTags() {
            return recommendedTags;
        }

        private long questionNo;
    }

    @Override
    public ItemBinder getKind() {
        return NormalBoardBinderType.TYPE_NORMAL_QNA_TAGS;
    }

    @Override
    public String getKey() {
        return getPost().getGroupId();
    }
}
