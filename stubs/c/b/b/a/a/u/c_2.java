/* Stand-in for the mobile ads SDK (obfuscated name kept): shows no ads and uses no network. */
package c.b.b.a.a.u;

/** Initialization-complete listener. */
public interface c_2 {
    void a(b_2 status);
}
