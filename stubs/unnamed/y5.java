// Stand-in for the app's error logger under its shrunk name: writes to android.util.Log.
package unnamed;

import android.util.Log;

public final class y5 {
    public static void e(String message) {
        Log.e("Dashboard", message);
    }
}
