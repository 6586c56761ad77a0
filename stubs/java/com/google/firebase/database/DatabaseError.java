// Stand-in for com.google.firebase.database.DatabaseError (firebase-database is not served by any
// registry): wraps the legacy client's com.firebase.client.FirebaseError.
package com.google.firebase.database;

import com.firebase.client.FirebaseError;

public class DatabaseError {
    private final FirebaseError error;

    DatabaseError(FirebaseError error) {
        this.error = error;
    }
}
