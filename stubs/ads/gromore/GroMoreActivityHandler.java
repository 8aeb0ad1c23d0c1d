// Stand-in for the GroMore GDT adapter (not served here): a type the app's copied adapter code
// names; its members are the ones that code calls and hold or return nothing of their own.
package ads.gromore;

import android.app.Activity;

public class GroMoreActivityHandler {
    public void onActivityAttached(Activity activity) {
    }
}
