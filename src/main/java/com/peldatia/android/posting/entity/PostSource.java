package com.peldatia.android.posting.entity;

import com.peldatia.android.api.service.bang.entity.board.Post;

/**
 * 포스팅 작업에 필요한 포스팅 정보를 내보낸다.
 */
public interface PostSource {

    /**
     * Gives the post that a posting step works on.
     */
    Post getPost();

}
