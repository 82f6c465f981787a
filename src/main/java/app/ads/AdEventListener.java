/*
 * Receives notice that an ad is ready or failed with a code.
 */
package app.ads;

public interface AdEventListener {
    void onAdReady();

    void onAdError(int code);
}
