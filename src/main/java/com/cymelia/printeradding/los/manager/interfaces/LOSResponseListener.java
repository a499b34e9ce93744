package com.cymelia.printeradding.los.manager.interfaces;

/**
 * Interface for the responses of GET/SET requests.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public interface LOSResponseListener
{
    /**
     * Used to report a successful Get Request.
     *
     * @param requestCode    Can be used to differentiate between different GET requests.
     * @param responseObject Parameter to pass the response of the request
     */
    void onLosGetSuccess(String requestCode, Object... responseObject);

    /**
     * Used to report a failed Get Request.
     *
     * @param requestCode  Can be used to differentiate between different GET requests.
     * @param failedResult Parameter to pass the failure details of the request
     */
    void onLosGetFailure(String requestCode, Object... failedResult);

    /**
     * Used to report a successful Set Request.
     *
     * @param requestCode Can be used to differentiate between different SET requests.
     * @param result      Parameter to pass the result of the request
     */
    void onLosSetSuccess(String requestCode, Object... result);

    /**
     * Used to report a failed Set Request.
     *
     * @param requestCode Can be used to differentiate between different SET requests.
     * @param result      Parameter to pass the failure details of the request
     */
    void onLosSetFailure(String requestCode, Object... result);

}
