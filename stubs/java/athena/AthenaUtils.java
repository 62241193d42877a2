// Stands in for the Athena analytics SDK's internal helpers (the maker's SDK, not served).
package athena;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class AthenaUtils {

    public static boolean screenOn = true;

    public static final Logger logger = new Logger();

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static class Logger {
        public void i(Object message) {
            Log.i("Athena", String.valueOf(message));
        }
    }
}
