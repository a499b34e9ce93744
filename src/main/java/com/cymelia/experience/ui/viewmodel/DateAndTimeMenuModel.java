/*
 * Holds the display state of one row in the date and time menu: title and subtitle text, icon and
 * icon background ids, a cell type, a priority, and checked and enabled flags. The single
 * constructor sets every field, and each getter and setter reads or writes one field with no
 * checks.
 */
package com.cymelia.experience.ui.viewmodel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DateAndTimeMenuModel {

    String title;
    String subTitle;
    int iconDrawable;
    int iconBackgroundDrawable;
    int menuPriority;

    /**
     * Expected to hold one of the CELL_TYPE constants; the annotation has source retention, so
     * nothing checks the value at runtime.
     */
    @CELL_TYPE
    int cellType;



    boolean isChecked;
    boolean enabled;

    public DateAndTimeMenuModel(String title, String subTitle, int iconDrawable, int iconBackgroundDrawable,
                                @CELL_TYPE int cellType, int menuPriority, boolean isChecked, boolean enabled) {
        this.title = title;
        this.subTitle = subTitle;
        this.iconDrawable = iconDrawable;
        this.iconBackgroundDrawable = iconBackgroundDrawable;
        this.cellType = cellType;
        this.menuPriority = menuPriority;
        this.isChecked = isChecked;
        this.enabled = enabled;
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

    public int getCellType() {
        return cellType;
    }

    /**
     * The parameter carries no CELL_TYPE annotation, so any int is accepted here.
     */
    public void setCellType(int cellType) {
        this.cellType = cellType;
    }

    public int getMenuPriority() {
        return menuPriority;
    }

    public void setMenuPriority(int menuPriority) {
        this.menuPriority = menuPriority;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Source-only marker that groups the allowed cell type ints: header 0, two-line item 1, footer
     * 3 and two-line item with switch 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CELL_TYPE {

        int HEADER = 0;
        int TWO_LINE_ITEM = 1;
        int FOOTER = 3;
        int TWO_LINE_ITEM_WITH_SWITCH = 4;

    }
}
