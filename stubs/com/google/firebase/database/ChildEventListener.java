/* Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves: ChildEventListener, called for each child added, changed or removed at a location. previousChildName is the key of the child just before, in key order (null for the first). */
package com.google.firebase.database;

public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    /** Never called here: children are ordered by key, and a key can't change. */
    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
