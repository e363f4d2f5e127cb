// Stand-in for Amplify Storage's progress event.
package com.amplifyframework.storage.result;

/**
 * Lacks Amplify's getCurrentBytes and getTotalBytes getters.
 */
public class StorageTransferProgress {
    private final long current;
    private final long total;

    public StorageTransferProgress(long current, long total) {
        this.current = current;
        this.total = total;
    }

    public double getFractionCompleted() {
        return total == 0 ? 1.0 : (double) current / total;
    }
}
