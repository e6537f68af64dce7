/* Stand-in for the mobile ads SDK (obfuscated name kept): shows no ads and uses no network. */
package c.b.b.a.a;

import android.content.Context;
import android.view.View;

/** The banner: keeps what it is handed and shows nothing. */
public class h extends View {
    public String adUnitId;
    public f adSize;
    public e request;

    public h(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f adSize) {
        this.adSize = adSize;
    }

    /** Loads an ad for the request. */
    public void a(e request) {
        this.request = request;
    }
}
