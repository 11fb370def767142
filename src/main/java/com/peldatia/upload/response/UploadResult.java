/*
 * Holds the server address (url and host) and the processing state of an upload. The state starts
 * as UNKNOWN until it is set, and ProcessingTask reads both values to decide success and build its
 * result.
 */
package com.peldatia.upload.response;

public class UploadResult {
    ServerAddress serverInfo;
    ProcessingState state = ProcessingState.UNKNOWN; //"PROCESSING" "DONE"

    public static class ServerAddress {
        String url;
        String host;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }
    }

    public enum ProcessingState {
        UNKNOWN,
        PROCESSING,
        DONE;

        /**
         * Matching ignores case, so "done" maps to DONE and any unrecognised text maps to UNKNOWN.
         * A null value throws NullPointerException because equalsIgnoreCase is called on it.
         */
        public static ProcessingState fromString(String value) {
            for(ProcessingState state : values()) {
                if(value.equalsIgnoreCase(state.name())) return state;
            }
            return UNKNOWN;
        }

    }

    public UploadResult() {
    }

    public ServerAddress getServerInfo() {
        return serverInfo;
    }

    public void setServerInfo(ServerAddress serverInfo) {
        this.serverInfo = serverInfo;
    }

    public ProcessingState getState() {
        return state;
    }

    public void setState(ProcessingState state) {
        this.state = state;
    }
}
