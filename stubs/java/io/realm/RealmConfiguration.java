// Stand-in for Realm (io.realm), which no registry serves: names the file a Realm keeps its objects in.
package io.realm;

import java.io.File;

public class RealmConfiguration {
    private final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder() {
            if (Realm.directory == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Schema version, modules and migration deletion are ignored here, unlike the library,
         * which records and applies them.
         */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder modules(Object module, Object... additionalModules) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(Realm.directory, name).getAbsolutePath());
        }
    }
}
