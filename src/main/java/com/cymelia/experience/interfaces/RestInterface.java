package com.cymelia.experience.interfaces;

import com.cymelia.experience.models.HttpError;

/*
 *    Creates a Listener for VCC RSS endpoints
 * */
public interface RestInterface {

    /**
     * Base callback for listeners that extend it, receiving the HttpError.
     */
    void onCallFailed(HttpError error);
}
