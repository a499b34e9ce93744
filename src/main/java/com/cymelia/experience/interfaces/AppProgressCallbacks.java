/*
 * Paired hooks signalling that a progress indication starts and stops.
 */
package com.cymelia.experience.interfaces;

public interface AppProgressCallbacks {

    void onAppProgressStart();

    void onAppProgressStop();
}
