package com.peldatia.android.api.entity;

/**
 * 모든 종류의 post attachment를 가질 수 있는 인터페이스를 정의한다.
 */
public interface PostItem extends DragDropItem, PostViewAttachable {

}
