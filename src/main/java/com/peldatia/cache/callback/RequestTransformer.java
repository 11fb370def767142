/*
 * Contract for rewriting a request URL and its parameter map; either step may throw.
 */
package com.peldatia.cache.callback;

import java.util.Map;

public interface RequestTransformer {
    String transform(String url) throws Exception;
    Map<String, Object> transformParams(Map<String, Object> params) throws Exception;
}
