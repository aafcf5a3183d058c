/* Stand-in for Firebase Storage (com.google.firebase:firebase-storage), which no registry here serves: StorageReference, a path in the local file store (see FirebaseStorage). */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** The reference at a relative path, which may contain '/'. */
    public StorageReference child(String pathString) {
        StringBuilder childPath = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.append(childPath.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new StorageReference(storage, childPath.toString());
    }

    /**
     * Copies the file at uri.getPath() (a file:// or plain path Uri) to this reference's place in
     * the store, at once. The task has succeeded, or failed with the IOException.
     */
    public UploadTask putFile(Uri uri) {
        File target = new File(storage.root, path);
        Task<UploadTask.TaskSnapshot> task;
        try {
            target.getParentFile().mkdirs();
            Files.copy(Paths.get(uri.getPath()), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            task = Tasks.forResult(new UploadTask.TaskSnapshot(Uri.fromFile(target)));
        } catch (IOException e) {
            task = Tasks.forException(e);
        }
        return new UploadTask(task);
    }
}
