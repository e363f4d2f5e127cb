// Stand-in for the Amplify entry point: only the Storage category, backed by a local folder.
package com.amplifyframework.core;

import com.amplifyframework.storage.StorageCategory;

public final class Amplify {
    public static final StorageCategory Storage = new StorageCategory();

    private Amplify() {
    }
}
