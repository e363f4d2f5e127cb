// Stand-in for Amplify's Storage category: the bucket is the folder named by the stubs.storage.dir property.
package com.amplifyframework.storage;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageTransferProgress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike Amplify, which returns a StorageDownloadFileOperation that can be cancelled, this stub
 * returns nothing and ignores the options argument; onProgress, onSuccess and onError all run on
 * the copying thread.
 */
public class StorageCategory {
    /** Copies the object under key to local on a background thread, then calls onSuccess or onError. */
    public void downloadFile(String key, File local, StorageDownloadFileOptions options,
            Consumer<StorageTransferProgress> onProgress,
            Consumer<StorageDownloadFileResult> onSuccess,
            Consumer<StorageException> onError) {
        new Thread(() -> {
            File source = new File(System.getProperty("stubs.storage.dir", "."), key);
            try {
                if (!source.isFile()) throw new FileNotFoundException("No object with key " + key);
                long total = source.length();
                long done = 0;
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(local)) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        onProgress.accept(new StorageTransferProgress(done, total));
                    }
                }
            } catch (IOException e) {
                onError.accept(new StorageException(e.getMessage(), e));
                return;
            }
            onSuccess.accept(new StorageDownloadFileResult(local));
        }).start();
    }
}
