/*
 * Reports an item id, its new selected state and its current list position.
 */
package com.cymelia.experience.ui.listener;

public interface OnItemSelectedListener {
    void onSelected(int id, boolean isSelected, int currentPosition);
}
