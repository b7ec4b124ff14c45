// Stand-in for the styled-toast library: plain toasts.
package g.a.a;

import android.content.Context;
import android.widget.Toast;

public final class e_2 {
    public static Toast c(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast d(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
