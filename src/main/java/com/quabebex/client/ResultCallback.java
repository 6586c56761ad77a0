/*
 * An abstract callback with one method that is handed a result of type T.
 */
package com.quabebex.client;

public abstract class ResultCallback<T> {
    public abstract void onResult(T result);

}
