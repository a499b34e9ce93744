/*
 * Data holder for one slide: its type, text, logo, button label, background image or colour, and
 * click listener. Instances come from SlideBuilder, which sets the fields directly, and the
 * adapter reads them.
 */
package com.cymelia.image_slider;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/*** @noinspection ALL*/
public class Slider {

    public int layout;
    public SliderTypeEnum sliderType;

    //slider content
    protected String title;
    public String subTitle;
    public Bitmap logo;
    public String btnText;


    //slider background
    public Drawable sliderBackgroundImage;
    /**
     * Zero when never set, which is the int default.
     */
    public int sliderBackgroundColor;

    //slider listener
    public SliderButtonClickListener sliderButtonClickListener;

    /**
     * Protected, so outside this package a Slider can only be created by a subclass; inside the
     * package SlideBuilder is the usual route.
     */
    protected Slider(SliderTypeEnum sliderType) {
        this.sliderType = sliderType;
    }

    public int getLayout() {
        return layout;
    }

    public SliderTypeEnum getSliderType() {
        return sliderType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public Bitmap getLogo() {
        return logo;
    }

    public String getBtnText() {
        return btnText;
    }

    public SliderButtonClickListener getSliderButtonClickListener() {
        return sliderButtonClickListener;
    }

    public Drawable getSliderBackgroundImage() {
        return sliderBackgroundImage;
    }

    public int getSliderBackgroundColor() {
        return sliderBackgroundColor;
    }
}
