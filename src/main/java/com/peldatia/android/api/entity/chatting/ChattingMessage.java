/*
 * Holds one chat message's ids, type, writer, body, counts and time, plus extras kept as a Gson
 * tree and converted lazily to an org.json object.
 */
package com.peldatia.android.api.entity.chatting;

import com.peldatia.android.commons.util.JsonUtils;
import com.google.gson.JsonObject;

import org.json.JSONObject;

public class ChattingMessage {
    int tid;
    int id;
    int type;
    long writerNo;
    String body;
    int readCount;
    int memberCount;
    long createdAt;
    JsonObject extras;
    // 전송중, 미전송, 전송완료 등등
    String messageStatusType;
    
    JSONObject jsonExtra;

    public int getTid() {
        return tid;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getBody() {
        return body;
    }

    public long getWriterNo() {
        return writerNo;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public long getCreatedAt() {
        return createdAt;
    }
    
    public String getMessageStatusType() { return messageStatusType;}

    /**
     * Converts once via the extras string and caches the result, so later changes to extras are
     * not seen and edits to the returned object persist.
     */
    public JSONObject getExtras() {
        if (jsonExtra == null) {
            jsonExtra = extras == null ? null : JsonUtils.parse(extras.toString());
            // A null extras or parse result becomes an empty object, so callers never get null.
            if (jsonExtra == null) {
            	jsonExtra = new JSONObject();
            }
        }
        return jsonExtra;
    }
}
