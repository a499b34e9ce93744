/*
 * Callback that receives the int id of the menu entry that was clicked.
 */
package com.cymelia.experience.ui.listener;

public interface InitialScreenClickListener {

    void onMenuClick(int id);
}
