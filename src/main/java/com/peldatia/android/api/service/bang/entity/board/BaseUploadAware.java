/*
 * Declares two queries an implementer answers: whether the item is new, and its key.
 */
package com.peldatia.android.api.service.bang.entity.board;

public interface BaseUploadAware {

	boolean isNew();

	String getKey();

}
