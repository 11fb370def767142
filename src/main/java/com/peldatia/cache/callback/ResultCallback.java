/*
 * Extends the request-rewriting contract with a hook that receives a string-to-string result map.
 */
package com.peldatia.cache.callback;

import java.util.Map;

public interface ResultCallback extends RequestTransformer {
    void onResult(Map<String, String> dataMap);
}
