// Stand-in for a parcel helper: writes an interface's binder (or null) into a parcel.
package c.e.b.b.g.a;

import android.os.IInterface;
import android.os.Parcel;

public class LR {

    public static void a(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }
}
