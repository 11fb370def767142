// Stand-in for Firebase App Indexing's Action and its builder (firebase-appindexing: no registry
// serves it): the action's type and the name and url of its object, with the called members only.
package com.google.firebase.appindexing;

public class Action {
    final String type;
    final String name;
    final String url;

    Action(String type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }

    public static class Builder {
        public static final String VIEW_ACTION = "ViewAction";

        private final String type;
        private String name;
        private String url;

        public Builder(String type) {
            this.type = type;
        }

        public Builder setObject(String name, String url) {
            this.name = name;
            this.url = url;
            return this;
        }

        public Action build() {
            return new Action(type, name, url);
        }
    }
}
