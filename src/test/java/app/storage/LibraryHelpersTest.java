/*
 * Checks two static helpers under Robolectric: FastSave, whose static prefs and instance fields
 * are cleared to force the uninitialised error and then put back, and MessageUtils, whose file
 * check, string joining and binder call are run against a real temp file, literal values and an
 * in-process Binder.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.util.MessageUtils;

import c.e.b.b.g.a.JR;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The library helpers FastSave and MessageUtils. */
@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {

    @Test
    public void fastSaveNeedsInitThenAnswersStoredValuesOrTheDefault() {
        // Both static fields are saved first so the finally block can restore them whether or not
        // getInstance throws, leaving the shared store usable for the rest of this test and for
        // other test classes.
        SharedPreferences prefs = FastSave.prefs;
        FastSave instance = FastSave.instance;
        FastSave.prefs = null;
        FastSave.instance = null;
        try {
            assertThrows(FastSaveException.class, FastSave::getInstance);
        } finally {
            FastSave.prefs = prefs;
            FastSave.instance = instance;
        }

        FastSave fastSave = FastSave.getInstance();
        // The "missing" key is never written, so each getter must return the default passed in.
        assertEquals(5, fastSave.getInt("missing", 5));
        assertEquals("none", fastSave.getString("missing", "none"));
        assertTrue(fastSave.getBoolean("missing", true));
        fastSave.putInt("count", 7);
        fastSave.putString("name", "Ada");
        fastSave.putBoolean("flag", false);
        assertEquals(7, fastSave.getInt("count", 5));
        assertEquals("Ada", fastSave.getString("name", "none"));
        assertFalse(fastSave.getBoolean("flag", true));
    }

    @Test
    public void messageUtilsFileExistsConcatAndTransact() throws Exception {
        File file = File.createTempFile("exists", ".txt");
        assertTrue(MessageUtils.fileExists(file.getPath()));
        assertTrue(file.delete());
        assertFalse(MessageUtils.fileExists(file.getPath()));

        // A capacity smaller than the text must not cut it.
        assertEquals("id:1234567890123", MessageUtils.concat(2, "id:", 1234567890123L));
        // Parts of mixed types, strings and ints, are joined in order with no separator.
        assertEquals("x1/2", MessageUtils.concat(1, "x", 1, "/", 2));
        assertEquals("abcd", MessageUtils.concat(1, "a", "b", "c", "d"));

        final IBinder callback = new Binder();
        final Object[] received = new Object[2];
        // This binder plays the remote side: enforceInterface fails the call unless the caller
        // wrote the descriptor "test.Service", and writeNoException gives the reply the header
        // that Parcel.readException on the calling side expects.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("test.Service");
                received[0] = code;
                received[1] = data.readStrongBinder();
                reply.writeNoException();
                return true;
            }
        };
        IInterface iInterface = () -> callback;
        // Code 9 goes with an interface whose binder is callback; the assertions then check that
        // the code arrived unchanged and that the binder read from the parcel is that same object.
        MessageUtils.transactWithInterface(new JR(remote, "test.Service"), iInterface, 9);
        assertEquals(9, received[0]);
        assertSame(callback, received[1]);
    }
}
