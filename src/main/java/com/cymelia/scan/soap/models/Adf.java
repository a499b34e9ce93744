/*
 * Groups the capabilities of two input modes, simplex and duplex, each as an InputSourceCaps,
 * together with an AdfJustification. Because it is Serializable, serialization succeeds only if
 * those nested types are serializable too. toString prints the nested objects. AdfJustification
 * does not override toString, so that part shows only the default class-and-hash form.
 */
package com.cymelia.scan.soap.models;

import java.io.Serializable;

public class Adf implements Serializable {

    private InputSourceCaps adfSimplexInputCaps;
    private InputSourceCaps adfDuplexInputCaps;
    private AdfJustification adfJustification;

    public InputSourceCaps getAdfSimplexInputCaps() {
        return adfSimplexInputCaps;
    }

    public void setAdfSimplexInputCaps(InputSourceCaps adfSimplexInputCaps) {
        this.adfSimplexInputCaps = adfSimplexInputCaps;
    }

    public InputSourceCaps getAdfDuplexInputCaps() {
        return adfDuplexInputCaps;
    }

    public void setAdfDuplexInputCaps(InputSourceCaps adfDuplexInputCaps) {
        this.adfDuplexInputCaps = adfDuplexInputCaps;
    }

    public AdfJustification getAdfJustification() {
        return adfJustification;
    }

    public void setAdfJustification(AdfJustification adfJustification) {
        this.adfJustification = adfJustification;
    }

    @Override
    public String toString() {
        return "Adf{" +
                "adfSimplexInputCaps=" + adfSimplexInputCaps +
                ", adfDuplexInputCaps=" + adfDuplexInputCaps +
                ", adfJustification=" + adfJustification +
                '}';
    }
}
