/*
 * Argument-free callback fired once an ID fetch has completed.
 */
package com.cymelia.experience.interfaces;

public interface FirebaseIDFetchListener {
    void onIDFetchCompleted();

}
