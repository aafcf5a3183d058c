/* Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves: DatabaseException, thrown for values the in-memory database can't store or convert. */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    DatabaseException(String message) {
        super(message);
    }

    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
