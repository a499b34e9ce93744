/*
 * A model for one entry of a large card, either a heading holding only a title or a content cell
 * with a description, icon, icon background and click target. Which kind it is gets fixed by the
 * constructor chosen, because largeCardContentType has no setter; the other fields can be changed
 * later through the setters.
 */
package com.cymelia.printeradding.ui.viewmodel;

import android.graphics.drawable.Drawable;

import com.cymelia.printeradding.enums.LargeCardContentType;

public class LargeCardOptionModelXps {
    private String title;
    private String description;
    private Drawable imageIcon;
    private Drawable iconBgColor;
    private String clickedTarget;
    private boolean isEnabled;
    private float cardOpacity;
    /**
     * A heading keeps this false; only the cell constructor switches it on.
     */
    private boolean allowMultiLinedDescription = Boolean.FALSE;
    private LargeCardContentType largeCardContentType;

    /**
     * This constructor is for large card's header
     * @param title - contains header name
     */
    public LargeCardOptionModelXps(String title) {
        // A heading leaves description, both drawables and clickedTarget null and isEnabled false.
        this.title = title;
        largeCardContentType = LargeCardContentType.HEADING;
    }

    /**
     * This constructor is for large card's cell
     * @param title - contains cell title text
     * @param description - contains cell description text
     * @param imageIcon - icon shown in the cell
     * @param iconBgColor - background of the icon
     * @param clickedTarget - target associated with a click on the cell
     */
    public LargeCardOptionModelXps(String title, String description, Drawable imageIcon, Drawable iconBgColor, String clickedTarget){
        this.title=title;
        this.description=description;
        this.imageIcon=imageIcon;
        this.iconBgColor=iconBgColor;
        this.clickedTarget = clickedTarget;
        // Cells start enabled and allow multi-line descriptions; cardOpacity is not set by either
        // constructor and stays 0f until setCardOpacity is called.
        isEnabled = Boolean.TRUE;
        allowMultiLinedDescription = Boolean.TRUE;
        largeCardContentType = LargeCardContentType.CARD_CONTENT;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Drawable getImageIcon() {
        return imageIcon;
    }

    public void setImageIcon(Drawable imageIcon) {
        this.imageIcon = imageIcon;
    }

    public Drawable getIconBgColor() {
        return iconBgColor;
    }

    public void setIconBgColor(Drawable iconBgColor) {
        this.iconBgColor = iconBgColor;
    }

    public String getClickedTarget() {
        return clickedTarget;
    }

    public void setClickedTarget(String clickedTarget) {
        this.clickedTarget = clickedTarget;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public float getCardOpacity() {
        return cardOpacity;
    }

    public void setCardOpacity(float cardOpacity) {
        this.cardOpacity = cardOpacity;
    }

    public boolean isAllowMultiLinedDescription() {
        return allowMultiLinedDescription;
    }

    public void setAllowMultiLinedDescription(boolean allowMultiLinedDescription) {
        this.allowMultiLinedDescription = allowMultiLinedDescription;
    }

    public LargeCardContentType getLargeCardContentType() {
        return largeCardContentType;
    }
}
