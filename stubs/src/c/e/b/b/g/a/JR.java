// Stand-in for a binder proxy: c() starts a call parcel with the interface token, b(code, parcel) sends it.
package c.e.b.b.g.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

public class JR {

    public final IBinder remote;
    public final String descriptor;

    public JR(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel c() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public void b(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            Log.w("JR", "call " + code + " to " + descriptor + " failed", e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
