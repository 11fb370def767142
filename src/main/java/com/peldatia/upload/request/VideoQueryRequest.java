/*
 * Holds two JSON-wrapped GraphQL query templates, each with a single %s slot for the video id.
 * getParams formats the thumbnail template with the stored id and returns it under the "key"
 * entry; there is no file, no file keys and an empty service code.
 */
package com.peldatia.upload.request;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VideoQueryRequest extends BaseRequest{

    String ingestQuery = "{\"query\":\"{video(id : \\\"%s\\\", type:[\\\"Ingest\\\", ]) { type, status, data {...ingest } errors {code message} } } fragment ingest on Ingest { videoId encodeType }\"}";
    String thumbnailQuery = "{\"query\":\"{video(id : \\\"%s\\\", type:[\\\"Thumbnails\\\"]) { type, status, data {...thumbnails } errors {code message} } } fragment thumbnails on Thumbnails {videoId type path timeMark}\"}"; // Thumbnails

    String videoId;

    public VideoQueryRequest(String videoId) {
        this.videoId = videoId;
    }

    public String buildThumbnailQuery() {
        // String.format substitutes videoId into the single %s; a null id becomes the text "null".
        return String.format(thumbnailQuery, videoId);
    }


    @Override
    public Map<String, Object> getParams() throws Exception {
        Map<String, Object> ret = new HashMap<String, Object>();
        ret.put("key",buildThumbnailQuery());
        return ret;
    }

    @Override
    public File getFile() {
        return null;
    }

    @Override
    public String[] getFileKeys() {
        return new String[0];
    }

    @Override
    public String getServiceCode() {
        return "";
    }
}
