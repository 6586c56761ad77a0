// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database is not served by
// any registry): hands on to the served legacy client com.firebase.client at the same URL, so both
// APIs see one tree. Like the legacy client, it needs Firebase.setAndroidContext first.
package com.google.firebase.database;

import com.firebase.client.Firebase;

public class FirebaseDatabase {
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance(String url) {
        return new FirebaseDatabase(url);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new Firebase(url));
    }
}
