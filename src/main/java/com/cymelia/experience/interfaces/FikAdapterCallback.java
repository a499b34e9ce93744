/*
 * Callback receiving the position of an item removed from an adapter.
 */
package com.cymelia.experience.interfaces;

public interface FikAdapterCallback {


    void onItemRemoved(int position);
}
