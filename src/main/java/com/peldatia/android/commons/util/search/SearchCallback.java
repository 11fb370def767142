/*
 * Receives the filtered list, or the unchanged source list, from a scheduled search.
 */
package com.peldatia.android.commons.util.search;

import java.util.List;

public interface SearchCallback<T extends SoundSearchAware> {

    public void onResult(List<T> list);

}
