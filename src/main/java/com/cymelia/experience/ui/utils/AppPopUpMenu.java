/*
 * Wraps a PopupMenu that carries an arbitrary caller-set object, so one listener can tell which
 * item a menu was opened for. The menu resource is inflated into an inner PopupMenu created in the
 * constructor; show, dismiss and item edits all act on that inner instance, and its clicks come
 * back through onMenuItemClick.
 */
package com.cymelia.experience.ui.utils;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;

public final class AppPopUpMenu extends PopupMenu implements PopupMenu.OnMenuItemClickListener {

    private final PopupMenu popupMenu;
    private final OnPopupMenuItemClickListener itemClickListener;
    /**
     * Payload passed to the listener with every click; set it before showing the menu.
     */
    private Object object;

    public AppPopUpMenu(@NonNull Context context, @NonNull View anchor, int menu, @NonNull OnPopupMenuItemClickListener itemClickListener) {
        super(context, anchor);
        popupMenu = new PopupMenu(context, anchor);
        popupMenu.inflate(menu);
        popupMenu.setOnMenuItemClickListener(this);
        this.itemClickListener = itemClickListener;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void showPopupMenu() {
        if (popupMenu != null) {
            popupMenu.show();
        }
    }

    public void dismissPopupMenu() {
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }

    /**
     * Ids not found in the menu are ignored.
     */
    public void toggleMenuItemVisibility(int menuItemId, boolean showMenuItem) {
        if (popupMenu != null && popupMenu.getMenu().findItem(menuItemId) != null) {
            popupMenu.getMenu().findItem(menuItemId).setVisible(showMenuItem);
        }
    }

    public void setMenuItemTitle(int menuItemId, @NonNull String title) {
        if (popupMenu != null && popupMenu.getMenu().findItem(menuItemId) != null) {
            popupMenu.getMenu().findItem(menuItemId).setTitle(title);
        }
    }

    /**
     * Returning true marks the click as handled once the listener has been told.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (itemClickListener != null) {
            itemClickListener.onMenuItemClick(item, object);
            return true;
        } else {
            return false;
        }
    }

    public interface OnPopupMenuItemClickListener {
        void onMenuItemClick(MenuItem menuItem, Object object);
    }
}
