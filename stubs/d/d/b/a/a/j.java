// Stand-in for the interstitial ad SDK's ad, which no registry serves here. It serves no ads:
// a load succeeds when a unit id is set, and showing only logs the unit id.
package d.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class j {
    /** The code that b(int) gets for a request without a unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final Context context;
    private String unitId;
    private b_2 listener;
    private boolean loaded;

    public j(Context context) {
        this.context = context;
    }

    public void c(String unitId) {
        this.unitId = unitId;
    }

    /** Loads an ad; the result reaches the listener later, on the main looper. */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = unitId != null && !unitId.isEmpty();
            if (listener == null) return;
            if (loaded) listener.a();
            else listener.b(ERROR_CODE_INVALID_REQUEST);
        });
    }

    public void b(b_2 listener) {
        this.listener = listener;
    }

    /** Shows the loaded ad: there is nothing to draw, so it logs what it showed. */
    public void e() {
        if (loaded) Log.i("InterstitialAd", "showed ad unit " + unitId + " in " + context);
    }
}
