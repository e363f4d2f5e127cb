// Stand-in for Firebase Storage's reference: a path under the stubs.storage.dir folder.
package com.google.firebase.storage;

import java.io.File;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String childPath) {
        return new StorageReference(path.isEmpty() ? childPath : path + "/" + childPath);
    }

    public FileDownloadTask getFile(File destination) {
        return new FileDownloadTask(new File(System.getProperty("stubs.storage.dir", "."), path), destination);
    }
}
