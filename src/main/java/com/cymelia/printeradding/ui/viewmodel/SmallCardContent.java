/*
 * A row entry for a small card that holds text, two icon ints, a cell type from CELL_TYPE, a
 * disabled flag and a menu priority. compareTo orders entries by ascending menuPriority, so
 * sorting a list of them puts lower priorities first.
 */
package com.cymelia.printeradding.ui.viewmodel;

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

    /**
     * Source-only grouping of the cell type constants; the values are 0, 1, 3 and 4, with no 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CELL_TYPE {
        int HEADER = 0;
        int TWO_LINE_ITEM = 1;
        int FOOTER = 3;
        int TWO_LINE_ITEM_PASSWORD = 4;
    }

    /**
     * Subtracts the other priority from this one; for example, 2 compared with 5 gives -3, so the
     * entry with priority 2 sorts first. The argument must be a SmallCardContent, or the cast
     * throws ClassCastException, and the two priorities must be close enough that their difference
     * fits in an int.
     */
    @Override
    public int compareTo(Object o) {
        SmallCardContent smallCardContent = (SmallCardContent) o;
        int compareValue = smallCardContent.getMenuPriority();
        return this.menuPriority - compareValue;
    }

    /**
     * This constructor leaves disabled false.
     */
    public SmallCardContent(String title, String subTitle, int iconDrawable, int iconBackgroundDrawable, int cell_type, int menuPriority) {
        this.title = title;
        this.subTitle = subTitle;
        this.iconDrawable = iconDrawable;
        this.iconBackgroundDrawable = iconBackgroundDrawable;
        this.cell_type = cell_type;
        this.menuPriority = menuPriority;
    }

    public SmallCardContent(String title, String subTitle, int iconDrawable, int iconBackgroundDrawable, int cell_type,
                            int menuPriority, boolean disabled) {
        this.title = title;
        this.subTitle = subTitle;
        this.iconDrawable = iconDrawable;
        this.iconBackgroundDrawable = iconBackgroundDrawable;
        this.cell_type = cell_type;
        this.menuPriority = menuPriority;
        this.disabled = disabled;
    }

    /**
     * Only title, type and priority are set; subTitle stays null and both icon ints stay 0.
     */
    public SmallCardContent(String title, int cell_type, int menuPriority){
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
