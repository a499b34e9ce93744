/*
 * Slide types; the adapter reports a type's ordinal as the item view type, so reordering these
 * constants changes those values.
 */
package com.cymelia.image_slider;

/*** @noinspection ALL*/
public enum SliderTypeEnum {
    WITHOUT_BASIC_DETAILS, SHOW_LOGO, SHOW_VIDEO, SHOW_IMAGE
}
