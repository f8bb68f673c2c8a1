// Stand-in for a wrapped remote object: a_3.a(binder) gives the local object or a proxy over the binder.
package c.e.b.b.e;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * a(binder) gives null for null, the a_2 attached under DESCRIPTOR, or a wrapper only returning
 * the binder.
 */
public interface a_2 extends IInterface {

    String DESCRIPTOR = "c.e.b.b.e.a_2";

    abstract class a_3 extends Binder implements a_2 {

        public a_3() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static a_2 a(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a_2) {
                return (a_2) local;
            }
            return new a_2() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
