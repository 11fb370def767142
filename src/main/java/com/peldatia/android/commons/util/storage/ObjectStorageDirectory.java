/*
 * Names a files subdirectory that the StorageFactory singleton resolves and creates.
 */
package com.peldatia.android.commons.util.storage;

import java.io.File;

public enum ObjectStorageDirectory {
    /**
     * getFilesDirectory
     */
    OBJECT;

    public File getDirectory() {
        return StorageFactory.getInstance().getDirectory(this);
    }
}
