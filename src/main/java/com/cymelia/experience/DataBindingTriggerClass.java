/*
 * Empty class with no members; the annotation silences unused-code warnings for it.
 */
package com.cymelia.experience;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
