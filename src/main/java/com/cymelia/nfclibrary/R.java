package com.cymelia.nfclibrary;

public final class R {
    private R() {
    }
}
