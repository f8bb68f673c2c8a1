/*
 * Static helpers for string building, logging and binder calls. All concat overloads join their
 * arguments in the order given; those taking a capacity presize a StringBuilder, which sets
 * initial room only and never limits length. The other methods forward to short-named classes from
 * imported packages, recycle a parcel after reading a binder, or wrap file and package manager
 * queries. The methods share no state.
 */
package app.util;

import a.b.e.h.Ja;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import c.e.b.b.g.a.JR;
import c.e.b.b.g.a.LR;
import c.e.b.b.g.a.Ou;

import com.facebook.ads.internal.lx;
import com.facebook.ads.internal.ma;
import com.facebook.ads.internal.mc;
import com.facebook.ads.internal.tm;

import java.io.File;
import java.util.concurrent.Executor;

import org.xmlpull.v1.XmlPullParser;

public class MessageUtils {

    /**
     * Uses the object's string form, so null counts as the four characters of "null":
     * lengthWithOffset(null, 2) returns 6, and lengthWithOffset(123, 1) returns 4.
     */
    public static int lengthWithOffset(Object obj, int offset){
        return String.valueOf(obj).length() + offset;
    }

    /**
     * Passes the message and cause to lx.c, then returns a new RemoteException that carries
     * neither, for the caller to throw.
     */
    public static RemoteException wrapRemoteException(String str, Throwable th){
        lx.c(str, th);
        return new RemoteException();
    }

    /**
     * Reads a strong binder and converts it through a_3.a, then recycles the parcel before
     * returning, so the caller must not touch the parcel afterwards.
     */
    public static c.e.b.b.e.a_2 readInterfaceFromParcel(Parcel parcel) {
        c.e.b.b.e.a_2 wrapper = c.e.b.b.e.a_2.a_3.a(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * Builds a raw-typed Ou from obj and executor, passes it with str to lx.a, and returns that
     * same task.
     */
    public static Ou createTask(Object obj, Executor executor, String str){
        Ou task = new Ou<>(obj, executor);
        lx.a(task, str);
        return task;
    }

    /**
     * Capacity only presizes the builder, so a small value still gives the full string: concat(2,
     * "id=", 42L) returns "id=42".
     */
    public static String concat(int capacity, String str, long value) {
        return new StringBuilder(capacity).append(str).append(value).toString();
    }

    public static String concat(int capacity, String str, int value) {
        return new StringBuilder(capacity).append(str).append(value).toString();
    }

    /**
     * Example: concat(16, "size ", 3, "x", 4) returns "size 3x4".
     */
    public static String concat(int capacity, String prefix, int first, String separator, int second) {
        return new StringBuilder(capacity).append(prefix).append(first).append(separator).append(second).toString();
    }

    /**
     * Plain concatenation, so a null str becomes "null": concat(null, 5) returns "null5".
     */
    public static String concat(String str, int value) {
        return str + value;
    }

    public static String concat(String str, long value) {
        return str + value;
    }

    public static String concat(String str, Object value) {
        return str + value;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(int capacity, String str, String suffix) {
        return new StringBuilder(capacity).append(str).append(suffix).toString();
    }

    public static String concat(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static String concat(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Returns the builder itself rather than a string, so callers can keep appending before
     * calling toString.
     */
    public static StringBuilder concatBuilder(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder concatBuilder(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * Changes the caller's builder: value and suffix stay appended after the string is returned.
     */
    public static String appendWithSuffix(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendWithSuffix(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Appends the result of item.t() and returns everything the builder holds so far, not just the
     * appended part.
     */
    public static String appendText(Ja item, StringBuilder builder) {
        builder.append(item.t());
        return builder.toString();
    }

    /**
     * Adds the parser's getPositionDescription text, then the suffix, and returns the builder's
     * full content.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String start) {
       return new StringBuilder().append(start);
    }

    /**
     * Example: newBuilder("[", 7, "]") returns a builder holding "[7]".
     */
    public static StringBuilder newBuilder(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * Forwards to ma.b with th wrapped in a new mc; nothing is written to the local log here.
     */
    public static void logError(Throwable th, Context context, String str, int value) {
        ma.b(context, str, value, new mc(th));
    }

    /**
     * The tag comes last in this signature, unlike Log.w; the value is appended directly to text
     * with no separator.
     */
    public static void logWarning(String text, int value, String tag) {
        Log.w(tag, text + value);
    }

    public static void logVerbose(String text, Object value, String tag) {
        Log.v(tag, text + value);
    }

    /**
     * Gets a parcel from jr.c(), writes iInterface into it with LR.a, and only then hands it to
     * jr.b with the given code.
     */
    public static void transactWithInterface(JR jr, IInterface iInterface, int code) {
        Parcel parcel = jr.c();
        LR.a(parcel, iInterface);
        jr.b(code, parcel);
    }

    /**
     * Boxes hasSystemFeature's answer for feature and passes it, together with key and flag, to
     * collector.a.
     */
    public static void reportSystemFeature(PackageManager packageManager, String feature, tm collector, String key, boolean flag) {
        collector.a(key, Boolean.valueOf(packageManager.hasSystemFeature(feature)), flag);
    }

    /**
     * Returns true for directories as well as regular files, and false when the path does not
     * exist or cannot be checked.
     */
    public static boolean fileExists(String path) {
        File f = new File(path);
        return f.exists();
    }
}
