/* Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves: Query, the listener side of a location in the in-memory database (see FirebaseDatabase). */
package com.google.firebase.database;

import java.util.List;

/**
 * Listening at a location. Events are never delivered inside these calls: they are posted to the
 * main looper (see FirebaseDatabase).
 */
public abstract class Query {

    final FirebaseDatabase db;
    final List<String> path;

    Query(FirebaseDatabase db, List<String> path) {
        this.db = db;
        this.path = path;
    }

    /** Fires with the current data, then after every change of the data at or below here. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.addValueListener(getRef(), listener, false);
        return listener;
    }

    /** Fires once with the current data. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.addValueListener(getRef(), listener, true);
    }

    /** onChildAdded for each existing child in key order, then events for each later change. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.addChildListener(getRef(), listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.removeListener(path, listener, false);
    }

    public void removeEventListener(ChildEventListener listener) {
        db.removeListener(path, listener, true);
    }

    public abstract DatabaseReference getRef();
}
