// Stand-in for a place in the database tree: answers its listener once, on the main looper, with the node at the path.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import c.e.c.d.c_2;
import c.e.c.d.d_2;
import c.e.c.d.f.q;
import c.e.c.d.j;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the JSON file named by firebase.database.file, walks the path's non-empty segments and
 * posts one snapshot or one error to the main looper; Firebase keeps the listener and calls it
 * again on every change.
 */
public class Reference {

    public final String path;

    public Reference(String path) {
        this.path = path;
    }

    public void addValueEventListener(final j listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            q node = new q(null, readTree());
            for (String name : path.split("/")) {
                if (!name.isEmpty()) {
                    node = node.child(name);
                }
            }
            final c_2 snapshot = new c_2(node);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.a(snapshot);
                }
            });
        } catch (IOException | JSONException e) {
            final d_2 error = new d_2(e.toString());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.a(error);
                }
            });
        }
    }

    private static JSONObject readTree() throws IOException, JSONException {
        String fileName = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
        if (fileName == null || !new File(fileName).isFile()) {
            return new JSONObject();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(fileName);
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return new JSONObject(bytes.toString("UTF-8"));
    }
}
