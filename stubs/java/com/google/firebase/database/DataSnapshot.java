// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database is not served by any
// registry): wraps a legacy com.firebase.client.DataSnapshot.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call forwards to the wrapped legacy snapshot; getChildren wraps every legacy child into a
 * new list at call time.
 */
public class DataSnapshot {
    private final com.firebase.client.DataSnapshot snapshot;

    DataSnapshot(com.firebase.client.DataSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public boolean exists() {
        return snapshot.exists();
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(snapshot.child(path));
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (com.firebase.client.DataSnapshot child : snapshot.getChildren()) {
            children.add(new DataSnapshot(child));
        }
        return children;
    }

    public Object getValue() {
        return snapshot.getValue();
    }

    public String getKey() {
        return snapshot.getKey();
    }
}
