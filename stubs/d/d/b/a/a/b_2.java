// Stand-in for the interstitial ad SDK's listener base, which no registry serves here.
package d.d.b.a.a;

/**
 * Receives the ad's events: a() when an ad has loaded, b(code) when loading failed.
 */
public class b_2 {
    public void a() {
    }

    public void b(int code) {
    }

    public void e() {
    }
}
