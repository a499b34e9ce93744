package com.cymelia.image_slider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageSliderFragmentTest {

    /** A slider with its own slides, as a screen would use the library. */
    public static class WelcomeSlides extends ImageSliderFragment {
        @Override
        public ArrayList<Slider> getCustomSliders() {
            ArrayList<Slider> sliders = new ArrayList<>();
            sliders.add(new SlideBuilder(SliderTypeEnum.SHOW_LOGO)
                    .setTitle("Print from your phone")
                    .setBtnText("Get started")
                    .build());
            sliders.add(new SlideBuilder(SliderTypeEnum.SHOW_IMAGE)
                    .setTitle("Scan to your phone")
                    .setBtnText("Next")
                    .build());
            return sliders;
        }
    }

    @Test
    public void showsTheSlidesItIsGiven() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        FragmentActivity activity = controller.get();
        activity.setTheme(R.style.Theme_XEA);
        controller.setup();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new WelcomeSlides())
                .commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager2 pager = activity.findViewById(R.id.view_pager_layout);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());

        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder first = pages.findViewHolderForAdapterPosition(0);
        assertEquals("Print from your phone", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Get started", ((Button) first.itemView.findViewById(R.id.btn_action)).getText().toString());

        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder second = pages.findViewHolderForAdapterPosition(1);
        assertEquals("Scan to your phone", ((TextView) second.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }
}
