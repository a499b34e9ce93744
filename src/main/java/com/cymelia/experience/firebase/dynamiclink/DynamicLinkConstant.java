/*
 * Path marker "ext" that DynamicLinkWrapper looks for in dynamic-link URIs.
 */
package com.cymelia.experience.firebase.dynamiclink;

public class DynamicLinkConstant {

    public static final String EXTERNAL_QR_PAYLOAD = "ext";

}
