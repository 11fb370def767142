package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcelable;

/**
 * 게시글 업로드 프로세스에서 게시판 정보를 제공하는 ViewModel 인터페이스.
 * 직렬화 객체이다.
 */
public interface StepUploadViewModelAware extends Parcelable {

    /**
     * Board identity for the upload steps; implementers must also be parcelable.
     */
    long getId();

    String getTitle();

}
