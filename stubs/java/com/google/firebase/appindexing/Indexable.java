// Stand-in for Firebase App Indexing's Indexable and its builder (firebase-appindexing: no registry
// serves it): the name and url set, with the called members only.
package com.google.firebase.appindexing;

public class Indexable {
    final String name;
    final String url;

    Indexable(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public static class Builder {
        private String name;
        private String url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Indexable build() {
            return new Indexable(name, url);
        }
    }
}
