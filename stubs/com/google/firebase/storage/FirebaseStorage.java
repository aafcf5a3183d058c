/* Stand-in for Firebase Storage (com.google.firebase:firebase-storage), which no registry here serves: a local file store that does the real work for the members this app calls. Files go under <java.io.tmpdir>/firebase-storage/<reference path>. */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    /** The folder that holds every stored file. */
    final File root = new File(System.getProperty("java.io.tmpdir"), "firebase-storage");

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
