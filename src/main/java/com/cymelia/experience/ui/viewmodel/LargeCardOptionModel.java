/*
 * Describes one row in a list of large option cards. A row is either a heading that carries only a
 * title, or a content card with a title, a description, an icon, an icon background, a
 * click-target string, an enabled state and an opacity. The constructor chosen fixes
 * largeCardContentType for good, since that field has no setter. Every other field can be changed
 * later through its setter.
 */
package com.cymelia.experience.ui.viewmodel;

import android.graphics.drawable.Drawable;

import com.cymelia.experience.enums.LargeCardContentType;

/**
 * Pojo class for constructing devices option card
 */
public class LargeCardOptionModel {

    private String title;
    private String description;
    private Drawable iconBgColor;
    private Drawable imageIcon;
    private float cardOpacity;
    private LargeCardContentType largeCardContentType;
    private String clickedTarget;
    private boolean isEnabled;
    /**
     * The Boolean constant unboxes to false, and only the five-argument constructor turns
     * multi-line descriptions on.
     */
    private boolean allowMultiLinedDescription = Boolean.FALSE;

    /**
     * largeCardContentType stays null here, and no setter can change it later.
     */
    public LargeCardOptionModel() {
    }

    /**
     * The caller supplies the opacity. allowMultiLinedDescription stays false, so the description
     * is limited to a single line.
     */
    public LargeCardOptionModel(String title, String description, Drawable imageIcon,
                                Drawable iconBgColor, String clickedTarget, boolean isEnabled,
                                float opacity) {
        this.title = title;
        this.description = description;
        this.imageIcon = imageIcon;
        this.iconBgColor = iconBgColor;
        this.clickedTarget = clickedTarget;
        this.isEnabled = isEnabled;
        this.largeCardContentType = LargeCardContentType.CARD_CONTENT;
        this.cardOpacity = opacity;
    }

    /**
     * Every field other than the title keeps its default, so a heading reports isEnabled false and
     * cardOpacity 0.0f.
     */
    public LargeCardOptionModel(String title) {
        this.title = title;
        this.largeCardContentType = LargeCardContentType.HEADING;
    }

    /**
     * The card is enabled and allows a multi-line description, but cardOpacity stays 0.0f until
     * setCardOpacity is called.
     */
    public LargeCardOptionModel(String title, String description, Drawable imageIcon,
                                Drawable iconBgColor, String clickedTarget) {
        this.title = title;
        this.description = description;
        this.imageIcon = imageIcon;
        this.iconBgColor = iconBgColor;
        this.clickedTarget = clickedTarget;
        this.isEnabled = Boolean.TRUE;
        this.allowMultiLinedDescription = Boolean.TRUE;
        this.largeCardContentType = LargeCardContentType.CARD_CONTENT;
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

    public void setCardOpacity(float opacity) {
        this.cardOpacity = opacity;
    }

    public boolean isAllowMultiLinedDescription() {
        return allowMultiLinedDescription;
    }

    public void setAllowMultiLinedDescription(boolean allowMultiLinedDescription) {
        this.allowMultiLinedDescription = allowMultiLinedDescription;
    }

    /**
     * The value is set only by a constructor, so it is HEADING, CARD_CONTENT, or null for the
     * no-argument constructor.
     */
    public LargeCardContentType getLargeCardContentType() {
        return largeCardContentType;
    }
}
