/*
 * The contract a board tab needs: an id, a display name and a last-content time.
 */
package com.peldatia.android.api.service.bang.entity.lounge;

public interface BoardTabViewModel {

    String getTabId();

    String getTabName();

    long getLastContentCreatedAt();
}
