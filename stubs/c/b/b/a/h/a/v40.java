/* Stand-in for the mobile ads SDK (obfuscated name kept): shows no ads and uses no network. */
package c.b.b.a.h.a;

/** The adapter creator handed to the manager. */
public final class v40 {
}
