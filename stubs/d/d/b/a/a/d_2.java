// Stand-in for the interstitial ad SDK's ad request, which no registry serves here.
package d.d.b.a.a;

/**
 * An ad request; built with new d_2.a().a().
 */
public class d_2 {
    public static class a {
        public d_2 a() {
            return new d_2();
        }
    }
}
