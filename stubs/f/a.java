// Stand-in for the toast helper that shows a message at once.
package f;

import android.content.Context;
import android.widget.Toast;

public final class a {
    public static void b(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
