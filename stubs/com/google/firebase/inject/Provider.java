// Stand-in for Firebase's component Provider (com.google.firebase is not served).
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
