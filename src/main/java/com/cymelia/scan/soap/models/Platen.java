package com.cymelia.scan.soap.models;

import java.io.Serializable;

/**
 * Wraps a single InputSourceCaps, and toString embeds that object's text. Serializing a Platen
 * requires InputSourceCaps to be serializable.
 */
public class Platen implements Serializable {

    private InputSourceCaps inputSourceCaps;

    public InputSourceCaps getInputSourceCaps() {
        return inputSourceCaps;
    }

    public void setInputSourceCaps(InputSourceCaps inputSourceCaps) {
        this.inputSourceCaps = inputSourceCaps;
    }

    @Override
    public String toString() {
        return "Platen{" +
                "inputSourceCaps=" + inputSourceCaps +
                '}';
    }
}
