/*
 * Holds the data for one small card row: a title, an optional subtitle, icon and icon background
 * resource ids, a cell type from CELL_TYPE, a menu priority and a disabled flag. Cards compare by
 * menu priority, so sorting a list puts lower priorities first. The constructors differ in which
 * fields they fill and leave the rest at null, 0 or false.
 */
package com.cymelia.experience.ui.viewmodel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SmallCardContent implements Comparable {
    String title;
    String subTitle;
    int iconDrawable;
    int iconBackgroundDrawable;
    int cell_type;
    int menuPriority;
    boolean disabled;

    @Override
    public int compareTo(Object o) {
        // Casts the argument, so comparing with anything that is not a SmallCardContent throws
        // ClassCastException, and a null argument throws NullPointerException.
        int otherMenuPriority=((SmallCardContent)o).getMenuPriority();
        // The sign of the difference orders the cards: priorities 2 and 5 give -3, so the card
        // with 2 comes first, and equal priorities give 0.
        return this.menuPriority-otherMenuPriority;
    }

    /**
     * Constants for cell_type with source retention only, so the annotation is gone at runtime and
     * gives no check on the int passed to the constructors.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CELL_TYPE {
        int HEADER = 0;
        int TWO_LINE_ITEM = 1;
        int FOOTER = 3;
        int TWO_LINE_ITEM_PASSWORD = 4;
        int ONE_LINE_ITEM = 5;

    }

    public SmallCardContent(String title, String subTitle, int iconDrawable, int iconBackgroundDrawable, int cell_type, int menuPriority) {
        this.title = title;
        this.subTitle = subTitle;
        this.iconDrawable = iconDrawable;
        this.iconBackgroundDrawable = iconBackgroundDrawable;
        this.cell_type = cell_type;
        this.menuPriority = menuPriority;
    }

    public SmallCardContent(String title, int iconDrawable, int iconBackgroundDrawable, int cell_type, int menuPriority) {
        this.title = title;
        this.subTitle = subTitle;
        this.iconDrawable = iconDrawable;
        this.iconBackgroundDrawable = iconBackgroundDrawable;
        this.cell_type = cell_type;
        this.menuPriority = menuPriority;
    }

    /**
     * The only constructor that sets disabled; the others leave it false.
     */
    public SmallCardContent(String title, String subTitle, int iconDrawable, int iconBackgroundDrawable, int cell_type, int menuPriority, boolean disabled) {
        this.title = title;
        this.subTitle = subTitle;
        this.iconDrawable = iconDrawable;
        this.iconBackgroundDrawable = iconBackgroundDrawable;
        this.cell_type = cell_type;
        this.menuPriority = menuPriority;
        this.disabled = disabled;
    }

    /**
     * Only title, cell type and priority are set; subTitle stays null and both drawable ids stay
     * 0.
     */
    public SmallCardContent(String title, int cell_type, int menuPriority) {
        this.title = title;
        this.cell_type = cell_type;
        this.menuPriority = menuPriority;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(int iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public int getIconBackgroundDrawable() {
        return iconBackgroundDrawable;
    }

    public void setIconBackgroundDrawable(int iconBackgroundDrawable) {
        this.iconBackgroundDrawable = iconBackgroundDrawable;
    }

    public int getCell_type() {
        return cell_type;
    }

    public void setCell_type(int cell_type) {
        this.cell_type = cell_type;
    }

    public int getMenuPriority() {
        return menuPriority;
    }

    public void setMenuPriority(int menuPriority) {
        this.menuPriority = menuPriority;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
