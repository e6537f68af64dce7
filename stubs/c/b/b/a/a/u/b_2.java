/* Stand-in for the mobile ads SDK (obfuscated name kept): shows no ads and uses no network. */
package c.b.b.a.a.u;

/** Initialization status. */
public interface b_2 {
}
