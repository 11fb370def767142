/*
 * Pairs an id with a URL; both stay null until set through the two-argument constructor or the
 * setters.
 */
package com.peldatia.network.model;

public class UrlEntry {
    private String id = null;
    private String url = null;

    public UrlEntry() {
        super();
        // Repeats the field initialisers, so an instance made without arguments has both values
        // null.
        this.id = null;
        this.url = null;
    }

    public UrlEntry(String id, String url) {
        super();
        this.id = id;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(UrlEntry.class.getSimpleName()).append("{");
        sb.append("id=").append(id);
        sb.append(", url=").append(url);
        sb.append("}");
        return sb.toString();
    }
}
