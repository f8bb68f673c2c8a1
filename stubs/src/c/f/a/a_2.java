// Stand-in for TedPermission's request builder: the settings HomeActivity fills in and reads back.
package c.f.a;

import android.content.Context;

public class a_2 {

    public b_2 a;
    public String[] b;
    public CharSequence c_4;
    public CharSequence d;
    public CharSequence e;
    public CharSequence f;
    public CharSequence g;
    public boolean h;
    public CharSequence i;
    public CharSequence j;
    public int k = -1;
    public Context l;

    public a_2(Context context) {
        l = context;
    }
}
