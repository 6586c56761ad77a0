// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database is not served by
// any registry): wraps a legacy com.firebase.client.Firebase reference; writes give a Task that the
// legacy client's CompletionListener completes.
package com.google.firebase.database;

import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Each call forwards to the wrapped legacy Firebase reference, and results come back wrapped in
 * the new types. setValue and removeValue return a Task that succeeds with null or fails with the
 * legacy error's exception.
 */
public class DatabaseReference {
    private final Firebase ref;

    DatabaseReference(Firebase ref) {
        this.ref = ref;
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(ref.child(path));
    }

    public DatabaseReference push() {
        return new DatabaseReference(ref.push());
    }

    public String getKey() {
        return ref.getKey();
    }

    public Task<Void> setValue(Object value) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        ref.setValue(value, completes(source));
        return source.getTask();
    }

    public Task<Void> removeValue() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        ref.removeValue(completes(source));
        return source.getTask();
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        ref.addListenerForSingleValueEvent(new com.firebase.client.ValueEventListener() {
            @Override
            public void onDataChange(com.firebase.client.DataSnapshot dataSnapshot) {
                listener.onDataChange(new DataSnapshot(dataSnapshot));
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                listener.onCancelled(new DatabaseError(firebaseError));
            }
        });
    }

    private static Firebase.CompletionListener completes(final TaskCompletionSource<Void> source) {
        return new Firebase.CompletionListener() {
            @Override
            public void onComplete(FirebaseError firebaseError, Firebase firebase) {
                if (firebaseError == null) {
                    source.setResult(null);
                } else {
                    source.setException(firebaseError.toException());
                }
            }
        };
    }
}
