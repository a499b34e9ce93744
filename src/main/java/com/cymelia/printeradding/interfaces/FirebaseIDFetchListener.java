package com.cymelia.printeradding.interfaces;

/**
 * Interface to notify the caller that fetching the Firebase ID has completed
 */
public interface FirebaseIDFetchListener
{
    /**
     * Signals completion only and carries no ID value or error.
     */
    void onIDFetchCompleted();
}
