/*
 * Builds the list row for a photo post. PhotoItem keeps the photos passed in and works out how
 * many of the post's media go beyond the four slots shown, exposing each slot through its own
 * getter that returns null when the slot is empty. PostViewModel.create stores the item keyed by
 * PhotoBinder. Identity getters read the Post from the store, and views observe the item through
 * getItemLiveData.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.entity.board.PostViewModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 소모임 글 - 포토
 */
public class PhotoBinder implements PostBoardItem {

    private PostViewModel<PhotoItem> store;

    private PhotoBinder(PostViewModel<PhotoItem> store) {
        this.store = store;
    }

    /**
     * Photos are varargs, so a caller can pass none, several, or an array.
     */
    public static PhotoBinder create(FragmentActivity activity, Post post, Post.Content.Photo... photos) {
        return new PhotoBinder(PostViewModel.create(activity, new PhotoItem(post, photos), PhotoBinder.class));
    }

    /**
     * Logs at debug level and returns null if building throws, so callers must check for null.
     */
    public static PhotoBinder create(Fragment fragment, Post post, Post.Content.Photo... photos) {
        try {
            return create(fragment.getActivity(), post, photos);
        } catch (Exception e) {
            Logger.forTag(fragment.getClass().getCanonicalName()).d("NormalBoardPhotoBinder", e.getStackTrace());
            return null;
        }
    }

    @Override
    public Post getPost() {
        return store.getPost();
    }

    public androidx.lifecycle.MutableLiveData<PhotoItem> getItemLiveData() {
        return store.getModel(PhotoItem.class, getClass());
    }

    @Override
    public LoungeUserProfile getAuthor() {
        return getPost().getAuthor();
    }

    @Override
    public long getLoungeNo() {
        return getPost().getLoungeNo();
    }

    @Override
    public long getBoardNo() {
        return getPost().getBoardNo();
    }

    @Override
    public long getPostNo() {
        return getPost().getPostNo();
    }

    @Override
    public ItemBinder getKind() {
        return NormalBoardBinderType.TYPE_NORMAL_PHOTO;
    }

    @Override
    public String getKey() {
        return getPost().getGroupId();
    }

    @Override
    public HashMap getPostRequestParams() {
        return getPost().getPostRequestParams();
    }

    public static class PhotoItem extends PostViewModel.PostModel {

        private List<Post.Content.Photo> photos;
        private int hiddenCount;

        /**
         * A null array becomes an empty one, so getPhotos never returns null and every slot getter
         * just returns null.
         */
        public PhotoItem(Post post, Post.Content.Photo... photos) {
            super(post);
            if (photos == null) {
                photos = new Post.Content.Photo[0];
            }
            // Arrays.asList gives a fixed-size list backed by the array.
            this.photos = Arrays.asList(photos);

            int maxCount = 4;
            // The hidden count comes from the post's media count, not the list length. For
            // example, 6 photos passed with a media count of 9 gives 4 visible and a hiddenCount
            // of 5; 2 photos with a media count of 2 gives 0. The count can also be negative,
            // which the greater-than-zero checks below treat as nothing hidden.
            int visibleCount = photos.length <= maxCount ? photos.length : maxCount;
            hiddenCount = post.getMediaCount() - visibleCount;
        }

        public boolean hasHiddenPhotos() {
            return hiddenCount > 0;
        }

        /**
         * Formats 5 hidden photos as "+5"; returns null when nothing is hidden.
         */
        public String getHiddenCountText() {
            if (hiddenCount > 0)
                return String.format("+%d", hiddenCount);
            else
                return null;
        }

        public List<Post.Content.Photo> getPhotos() {
            return photos;
        }


        /**
         * The slot getters read indexes 0 to 3 of the list, and a slot past the list size is null.
         * Photos after the fourth stay in the list but have no slot getter.
         */
        public Post.Content.Photo getFirstPhoto() {
            if (getPhotos().size() >= 1) {
                return getPhotos().get(0);
            } else {
                return null;
            }
        }


        public Post.Content.Photo getSecondPhoto() {
            if (getPhotos().size() >= 2) {
                return getPhotos().get(1);
            } else {
                return null;
            }
        }


        public Post.Content.Photo getThirdPhoto() {
            if (getPhotos().size() >= 3) {
                return getPhotos().get(2);
            } else {
                return null;
            }
        }


        public Post.Content.Photo getFourthPhoto() {
            if (getPhotos().size() >= 4) {
                return getPhotos().get(3);
            } else {
                return null;
            }
        }

    }
}
