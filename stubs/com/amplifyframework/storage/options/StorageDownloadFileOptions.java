// Stand-in for Amplify Storage's download options (the app only uses the defaults).
package com.amplifyframework.storage.options;

public class StorageDownloadFileOptions {
    private static final StorageDownloadFileOptions DEFAULT = new StorageDownloadFileOptions();

    public static StorageDownloadFileOptions defaultInstance() {
        return DEFAULT;
    }
}
