package com.cymelia.experience.interfaces;

/**
 * Three abstract methods, so a lambda cannot implement it.
 */
public interface OnPasswordUpdateListener {
    void onPasswordUpdated(String password);
    void onUnableToLogin();//Used when the user can´t be logged in
    void onCurrentPasswordCancelled();
}
