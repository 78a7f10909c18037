/*
 * Single-method listener; callers invoke onFinished once some piece of work is done.
 */
package com.altevan.ungout.common.callback;

public interface Callback {
    void onFinished();
}
