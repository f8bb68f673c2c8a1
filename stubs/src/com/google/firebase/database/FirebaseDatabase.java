// Stand-in for the database server: a local JSON tree read from the file the system property firebase.database.file names.
package com.google.firebase.database;

public class FirebaseDatabase {

    public static final String FILE_PROPERTY = "firebase.database.file";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public Reference getReference(String path) {
        return new Reference(path);
    }
}
