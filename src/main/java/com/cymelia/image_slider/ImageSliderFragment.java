/*
 * Shows a swipeable row of slides in a ViewPager2, with a TabLayout serving as the page indicator.
 * onCreateView inflates the layout and passes it to initView. initView builds the slide list
 * through SlideBuilder, wraps it in ViewPagerAdapter and links the tabs to the pager with
 * TabLayoutMediator. The slide list is rebuilt every time the view is created.
 */
package com.cymelia.image_slider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

/*** @noinspection ALL*/
public class ImageSliderFragment extends Fragment {

    private MainViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so the same instance survives configuration changes while the
        // fragment exists.
        mViewModel = new ViewModelProvider(this).get(MainViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_slider, container, false);
        initView(view);
        return view;
    }

    public void initView(View view) {

        //Initilize view pager to swipe the views
        ViewPager2 viewPager2 = view.findViewById(R.id.view_pager_layout);

        //Adding the Adapter to the ViewPager2
        viewPager2.setAdapter(new ViewPagerAdapter(getCustomSliders(), requireContext()));

        // The mediator creates one tab per adapter item. The empty callback leaves the tabs
        // without text or icons, and autoRefresh true keeps the tab count in step when the
        // adapter's data changes.
        final TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        //set viewpager to tablayout
        new TabLayoutMediator(tabLayout, viewPager2, true, (tab, position) -> {
        }).attach();

    }

    //Custom Slider List
    public ArrayList<Slider> getCustomSliders() {

        ArrayList<Slider> sliders = new ArrayList<>();

        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // list can only be built while attached, as it is from onCreateView.
        Slider slider1 = new SlideBuilder(SliderTypeEnum.SHOW_LOGO)
                .setTitle("We're always here to assist you!")
                .setSubTitle("Experience interactive 3D instructional content with the CareAR® instruct App.")
                .setBtnText("INSTALL CAREAR® INSTRUCT")
                .setSliderBackgroundImage(requireContext().getDrawable(R.drawable.background))
                .build();


        Slider slider2 = new SlideBuilder(SliderTypeEnum.SHOW_LOGO)
                .setTitle("Test Data 2")
                .build();

        Slider slider3 = new SlideBuilder(SliderTypeEnum.SHOW_LOGO)
                .setTitle("Test Data 3")
                .build();

        // Insertion order sets page order, so slider1 becomes page 0.
        sliders.add(slider1);

        sliders.add(slider2);

        sliders.add(slider3);

        return sliders;

    }

}
