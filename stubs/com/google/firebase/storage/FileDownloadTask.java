// Stand-in for Firebase Storage's download task: copies on a background thread, listeners run on the main thread.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Firebase's FileDownloadTask, this is not a Task: it has no cancel, pause or completion
 * listener. A listener added after its event was posted never hears it, whereas a Task calls late
 * listeners at once. A failure arrives as the raw IOException rather than a StorageException.
 */
public class FileDownloadTask {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<TaskSnapshot>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private final List<OnProgressListener<TaskSnapshot>> progressListeners = new ArrayList<>();

    FileDownloadTask(File source, File destination) {
        new Thread(() -> {
            try {
                if (!source.isFile()) throw new FileNotFoundException("Object does not exist: " + source.getName());
                long total = source.length();
                long done = 0;
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        TaskSnapshot snapshot = new TaskSnapshot(done, total);
                        main.post(() -> {
                            for (OnProgressListener<TaskSnapshot> l : progressListeners) l.onProgress(snapshot);
                        });
                    }
                }
                TaskSnapshot snapshot = new TaskSnapshot(done, total);
                main.post(() -> {
                    for (OnSuccessListener<TaskSnapshot> l : successListeners) l.onSuccess(snapshot);
                });
            } catch (IOException e) {
                main.post(() -> {
                    for (OnFailureListener l : failureListeners) l.onFailure(e);
                });
            }
        }).start();
    }

    public FileDownloadTask addOnSuccessListener(OnSuccessListener<TaskSnapshot> listener) {
        successListeners.add(listener);
        return this;
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        return this;
    }

    public FileDownloadTask addOnProgressListener(OnProgressListener<TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
