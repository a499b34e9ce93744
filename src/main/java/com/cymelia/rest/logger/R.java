package com.cymelia.rest.logger;

public final class R {
    private R () {

    }


}
