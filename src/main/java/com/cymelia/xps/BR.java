package com.cymelia.xps;

/**
 * Binding variable IDs of the print service's layouts. _all = 0 is the ID data binding uses to
 * signal that every property changed; the layouts of this module declare no variables.
 */
public class BR {
  public static final int _all = 0;
}
