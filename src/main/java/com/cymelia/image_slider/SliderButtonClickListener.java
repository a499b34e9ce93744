package com.cymelia.image_slider;

/**
 * Implement on button click listener to get update slider button click
 */
public interface SliderButtonClickListener {
    /**
     * Takes no arguments, so a listener can only tell slides apart if each slide gets its own
     * listener.
     */
    void onClick();
}
