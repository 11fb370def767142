/*
 * Builds one log event as an ordered map of scene, action, classifier, event time and extras, and
 * hands it to the send manager either for collection or for direct upload. The type parameter lets
 * subclasses chain their own setters, with each setter returning this cast to T.
 */
package com.peldatia.android.moot.base.statics.jackpot;

import com.peldatia.android.commons.log.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogBuilder<T extends LogBuilder> {
    public static enum ActionId {
        SCENE_ENTER("scene_enter"),
        CLICK("click"),
        EXPOSURE("exposure"),
        OCCUR("occur"),
        PERFORM("perform"),
        POSTBACK("postback"),
        SEARCH("search"),
        CREATE("create");

        private String value;

        private ActionId(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }



    public static enum SendMode {
        COLLECT, DIRECT
    }

    public static interface LogEventSource {
        String getSceneId();

        ActionId getAction();

        String getClassifier();
    }

    private static final Logger logger = Logger.forTag("JackpotLog");
    /**
     * Set by the first finalize; after that, further finalizes skip beforeBuild and keep the first
     * event time.
     */
    private boolean built = false;
    private boolean sent = false;
    private boolean allowResend = true;

    public T setSceneId(String sceneId) {
        params.put("scene_id", sceneId);
        return (T) this;
    }

    public T setAction(ActionId actionId) {
        params.put("action_id", actionId.getValue());
        return (T) this;
    }

    public T setClassifier(String classifier) {
        params.put("classifier", classifier);
        return (T) this;
    }

    private T putEventTime() {
        params.put("event_time", System.currentTimeMillis());
        return (T) this;
    }

    public T putExtras(Map<String, Object> extras) {
        this.extras.putAll(extras);
        return (T) this;
    }

    /**
     * Hook run once just before the event time is stamped, so subclasses can add their own params.
     */
    protected void beforeBuild() {

    }

    private void finalizeParams() {
        if (built) {
            return;
        }
        beforeBuild();
        // The event time is stamped at the first getParams or send, not when the builder was made.
        putEventTime();
        if (!extras.isEmpty()) {
            // The extras map is stored by reference, so extras added later still show in the
            // output; if it was empty here, no extra key is ever added.
            params.put("extra", extras);
        }
        built = true;
    }

    private Map<String, Object> params = new LinkedHashMap<>();
    private Map<String, Object> extras = new LinkedHashMap<>();

    public Map<String, Object> getParams() {
        finalizeParams();
        try {
            return this.params;
        } catch (Exception e) {
            logger.logError(e);
            return null;
        }
    }

    public void sendCollect() {
        send(SendMode.COLLECT);
    }

    public void sendDirect() {
        send(SendMode.DIRECT);
    }


    private void send(SendMode mode) {
        if (!allowResend && sent) {
            logger.d("Log already sent. does not allow multiple send.");
            return;
        }
        JackpotLogSendManager.sendLog(getParams(), mode);
        sent = true;

    }

}
