// Stand-in for Amplify Storage's download result.
package com.amplifyframework.storage.result;

import java.io.File;

public class StorageDownloadFileResult {
    private final File file;

    public StorageDownloadFileResult(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
