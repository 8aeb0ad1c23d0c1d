// Stand-in for the GroMore Kuaishou adapter (not served here): a type the copied banner adapter code
// names; its members are the ones that code calls and hold or return nothing of their own.
package ads.gromore;

import android.content.Context;

public class InitRecorder {
    public static void record(Context context, String name) {
    }
}
