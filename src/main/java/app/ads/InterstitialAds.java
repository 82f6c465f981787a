/*
 * Builds one ad for a given unit id and forwards its ready and error callbacks to the Context. The
 * Context must implement AdEventListener, or the constructor's cast throws ClassCastException.
 */
package app.ads;

import android.content.Context;

import d.d.b.a.a.d_2;
import d.d.b.a.a.j;

public class InterstitialAds extends d.d.b.a.a.b_2 {

    public String adUnitId = "ca-app-pub-0000000000000000/0000000000";

    public Context context;
    public j interstitialAd;
    public AdEventListener listener;


    public InterstitialAds(Context context, String adUnitId) {
        super();
        this.context = context;
        // The field's default value is replaced here, so only the passed id reaches the ad.
        this.adUnitId = adUnitId;
        // The cast runs before any request is made, so a context of the wrong type fails at
        // construction.
        listener = (AdEventListener) context;

        // Creates the ad for the given unit id, loads a request and listens for its events
        interstitialAd = new j(context);
        interstitialAd.c(this.adUnitId);

        interstitialAd.a(new d_2.a().a());
        interstitialAd.b(this);

    }

    @Override
    public void a() {
        listener.onAdReady();
    }

    @Override
    public void b(int i) {
        listener.onAdError(i);
    }

    @Override
    public void e() {
        // The call is skipped when the field has been cleared.
        if (this.interstitialAd != null) this.interstitialAd.e();
    }

}
