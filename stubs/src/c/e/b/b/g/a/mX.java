// Stand-in for small helpers: the zoom screen transition, and "array null or empty".
package c.e.b.b.g.a;

import android.app.Activity;

import com.zensanix.borderlightlwp.R;

public class mX {

    public static void a(Activity activity) {
        activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }

    public static boolean c(Object[] array) {
        return array == null || array.length == 0;
    }
}
