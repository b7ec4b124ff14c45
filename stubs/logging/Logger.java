// Stand-in for the logging library: Android's log.
package logging;

import android.util.Log;

public final class Logger {
    public static void log(String message) {
        Log.d("Logger", message);
    }
}
