/* Stand-in for the mobile ads SDK (obfuscated name kept): shows no ads and uses no network. */
package c.b.b.a.h.a;

/** Reads the SDK's flags. */
public final class jq {
    public static final jq d = new jq();
    public final jq c = this;

    public Boolean a(lu flag) {
        return flag.value;
    }
}
