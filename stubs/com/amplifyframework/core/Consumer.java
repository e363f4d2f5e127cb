// Stand-in for Amplify's callback interface.
package com.amplifyframework.core;

public interface Consumer<T> {
    void accept(T value);
}
