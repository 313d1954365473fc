/*
 * Writes an error-level message to the Android log under tag "Dashboard".
 */
package unnamed;

import android.util.Log;

// 오류 로그
public final class DashboardLog {
    public static void e(String message) {
        Log.e("Dashboard", message);
    }
}
