/*
 * Reports whether the user entered data, together with the screen number.
 */
package com.cymelia.experience.interfaces;

public interface UserDataEnteredListener {
    void userEntered(boolean userEntered, int screenNo);
}
