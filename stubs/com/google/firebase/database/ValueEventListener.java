/* Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves: ValueEventListener, called with the whole data at a location. */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
