// Stand-in for TedPermission's entry point: makes a request builder for a context.
package c.f.a;

import android.content.Context;

public class f_2 {

    public static a_2 a(Context context) {
        return new a_2(context);
    }
}
