/* Stand-in for the mobile ads SDK: shows no ads and uses no network. */
package com.google.android.gms.ads;

/** An ad size in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(-1, -1);

    public final int width;
    public final int height;
    /** Set on a size worked out for the screen's width (an anchored adaptive banner). */
    public boolean anchoredAdaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
