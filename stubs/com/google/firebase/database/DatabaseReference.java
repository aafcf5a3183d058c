/* Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves: DatabaseReference, a location in the in-memory database (see FirebaseDatabase) that can be written. */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path);
    }

    /** The location at a relative path, which may contain '/'. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        // Keys aren't checked for '.', '#', '$', '[' or ']', which Firebase rejects in paths.
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(db, childPath);
    }

    /** A child with a new key; keys made later sort after keys made earlier. */
    public DatabaseReference push() {
        return child(db.nextPushKey());
    }

    /**
     * Writes a String, Number, Boolean or Map (a subtree) here; null removes the node. The data
     * changes at once; the returned task is already successful (its listeners still run on the main
     * looper).
     */
    public Task<Void> setValue(Object value) {
        // A List or model object throws here, though Firebase stores both.
        db.write(path, FirebaseDatabase.toNode(value));
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        done.setResult(null);
        return done.getTask();
    }

    /** The last path segment, or null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Nothing to do: all data is local. */
    public void keepSynced(boolean keepSynced) {
    }

    @Override
    public DatabaseReference getRef() {
        return this;
    }
}
