package com.cymelia.experience.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.datamodel.InformationScreenModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The information screen's binding shows the texts of the model set on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InformationBindingTest {

    @Test
    public void showsTheModelsTexts() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_XEA);
        ActivityInformationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.activity_information, new FrameLayout(context), false);
        int style = R.style.RegularFontSize16;
        binding.setData(new InformationScreenModel("Add a printer", style, null, "Printer not found", style,
                "Check that it is on", style, null, style, null, null, null));
        binding.executePendingBindings();

        assertEquals("Add a printer", binding.informationLargeTitle.getText().toString());
        assertEquals("Printer not found", binding.informationTitle.getText().toString());
        assertEquals("Check that it is on", binding.informationSubTitle.getText().toString());
    }
}
