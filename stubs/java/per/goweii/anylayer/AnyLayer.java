// Stand-in for the AnyLayer library's per.goweii.anylayer.AnyLayer (not served by a registry we reach).
package per.goweii.anylayer;

import android.content.Context;

public final class AnyLayer {
    private AnyLayer() {
    }

    /** A dialog layer over the activity that context belongs to. */
    public static Layer dialog(Context context) {
        return new Layer(context);
    }
}
