/* Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves: DatabaseError, the reason given to onCancelled. The in-memory database has no permissions or network, so it never cancels a listener. */
package com.google.firebase.database;

public class DatabaseError {

    /**
     * Message only; Firebase's DatabaseError also carries a code.
     */
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
