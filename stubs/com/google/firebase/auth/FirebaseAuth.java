/* Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here serves. Sign-in services are not rebuilt: one user is always signed in on this device, with an id made once per process. */
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final FirebaseUser currentUser = new FirebaseUser(UUID.randomUUID().toString());

    private FirebaseAuth() {
    }

    /**
     * Needs no initialized FirebaseApp, unlike Firebase, which then throws.
     */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The user signed in on this device; never null here. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
