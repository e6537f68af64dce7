/* Stand-in for the mobile ads SDK (obfuscated name kept): shows no ads and uses no network. */
package c.b.b.a.f;

/** Wraps an object handed to the SDK. */
public final class b_2<T> {
    public final T a;

    public b_2(T object) {
        a = object;
    }
}
