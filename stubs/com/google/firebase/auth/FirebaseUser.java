/* Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here serves: FirebaseUser, the one user signed in on this device (see FirebaseAuth; sign-in services are not rebuilt). */
package com.google.firebase.auth;

/**
 * Concrete here; Firebase's FirebaseUser is abstract.
 */
public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
