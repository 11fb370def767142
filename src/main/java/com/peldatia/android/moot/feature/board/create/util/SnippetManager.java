package com.peldatia.android.moot.feature.board.create.util;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.StringUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class SnippetManager {
    private static final Logger LOG = Logger.forTag(SnippetManager.class.getSimpleName());

    private Map<String, Boolean> visited = new HashMap<>(); // key: url, value: if snippet added to pallet

    /**
     * There are three outcomes: false when no key can be built, null when the key was never
     * recorded, and otherwise the stored flag. The stored flag is false after markUnvisited,
     * because that method overwrites the flag rather than removing the key.
     */
    public synchronized Boolean isVisited(String url) {
        String key = toKey(url);
        if (key == null) return false;
        LOG.d("has(%s): %s", key, visited.containsKey(key));
        if (visited.containsKey(key)) {
            return visited.get(key);
        }
        return null;
    }

    public synchronized boolean markVisited(String url) {
        String key = toKey(url);
        if (key == null) return false;
        LOG.d("add(%s)", key);
        visited.put(key, true);
        // Reads back through isVisited, which re-enters the lock already held. Since the same URL
        // yields the same key just stored, the result here is true.
        Boolean visited = isVisited(url);
        return visited != null ? visited : false;
    }

    public synchronized void markUnvisited(String url) {
        String key = toKey(url);
        if (key == null) return;
        LOG.d("remove(%s)", key);
        visited.put(key, false);
    }

    private String toKey(String url) {
        URI uri = toUri(url);
        if (uri == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // construct key...
        if (StringUtils.startsWith(uri.getHost(), "www.")) {
            sb.append(uri.getHost().subSequence(4, uri.getHost().length()));
        } else {
            sb.append(uri.getHost());
        }
        if (uri.getPath() != null) {
            sb.append(uri.getPath());
        }
        if (uri.getQuery() != null) {
            sb.append('?').append(uri.getQuery());
        }
        if (uri.getFragment() != null) {
            sb.append('#').append(uri.getFragment());
        }
        return sb.toString().toLowerCase();
    }

    private URI toUri(String url) {
        if (url == null) {
            return null;
        }

        // prefix a scheme so that the host part gets parsed
        if (!StringUtils.startsWith(url, "http://") && !StringUtils.startsWith(url, "https://")) {
            // Only a string that already starts with an http or https scheme is left as is.
            url = "http://" + url;
        }
        URI uri = null;
        try {
            uri = new URI(StringUtils.encodeUrl(url));
        } catch (URISyntaxException e) {
            // A parse failure is only logged. The resulting null key makes isVisited and
            // markVisited return false, and makes markUnvisited do nothing.
            LOG.d(e.toString());
        }
        return uri;
    }
}
