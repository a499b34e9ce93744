/*
 * Callbacks through which an implementer learns the outcome of admin account lookup,
 * authentication, configuration reads and user create-or-update requests, each with a separate
 * success and failure method.
 */
package com.cymelia.experience.los.manager.interfaces;

public interface AdminInterface {
    void onGetUserAccountSuccess(int accountLength, String adminPIN);
    void onGetUserAccountFailed(int errorCode);
    void onAuthSuccess(String invalidSetting, String authenticationSelectionValue, String adminPIN);
    void onAuthFailure(int errorCode, String command);
    void onGetPasswordLength(int minimum, int maximum);
    void onGetConfigurationFailed(int index, String command);

    /**
     * The configuration values arrive as an untyped varargs array, so the receiver must know what
     * each position holds.
     */
    void onGetConfigurationSuccess(Object... objects);
    void onUserCreatedOrUpdated(int successCode, String errorCode, boolean userAdd);
    void onUserCreateOrUpdateFailed(int errorCode, String command, boolean userLevel);

}
