/* Stand-in for the mobile ads SDK: shows no ads and uses no network. */
package com.google.android.gms.dynamic;

/** Wraps an object handed to the SDK. */
public final class ObjectWrapper<T> {
    public final T object;

    public ObjectWrapper(T object) {
        this.object = object;
    }
}
