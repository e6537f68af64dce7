/* Stand-in for the mobile ads SDK (obfuscated name kept): shows no ads and uses no network. */
package c.b.b.a.a;

/** An ad size in dp. */
public final class f {
    public static final f i = new f(320, 50);
    public static final f q = new f(-1, -1);

    public final int width;
    public final int height;
    public boolean d;

    public f(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
