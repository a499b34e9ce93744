/*
 * Holds only a file-private log tag constant, invisible outside this file.
 */
package com.brireno.authwebservice

private const val TAG = "CheckUserLoggedIn"
