/*
 * Fluent builder for Slider. The constructor creates the Slider with its type, and each setter
 * writes one field and returns the builder for chaining. build hands back that same instance.
 */
package com.cymelia.image_slider;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class SlideBuilder {

    /**
     * One Slider per builder, and build does not copy it. Setters called after build still change
     * the object already returned, and repeated build calls return the same object.
     */
    private Slider slider;

    public SlideBuilder(SliderTypeEnum slideType) {

        slider = new Slider(slideType);
    }

    public SlideBuilder setTitle(String title) {
        slider.title = title;
        return this;
    }

    public SlideBuilder setSubTitle(String subTitle) {
        slider.subTitle = subTitle;
        return this;
    }


    public SlideBuilder setLogo(Bitmap logo) {
        slider.logo = logo;
        return this;
    }


    public SlideBuilder setBtnText(String btnString) {
        slider.btnText = btnString;
        return this;
    }

    public SlideBuilder setSliderButtonClickListener(SliderButtonClickListener sliderButtonClickListener) {
        slider.sliderButtonClickListener = sliderButtonClickListener;
        return this;
    }

    public SlideBuilder setSliderBackgroundImage(Drawable sliderBackgroundImage) {
        slider.sliderBackgroundImage = sliderBackgroundImage;
        return this;
    }

    public SlideBuilder setSliderBackgroundColor(int sliderBackgroundColor) {
        slider.sliderBackgroundColor = sliderBackgroundColor;
        return this;
    }

    /**
     * Replaces the type passed to the constructor.
     */
    public SlideBuilder setSliderType(SliderTypeEnum sliderType) {
        slider.sliderType = sliderType;
        return this;
    }
    public Slider build() {
        return slider;
    }
}
