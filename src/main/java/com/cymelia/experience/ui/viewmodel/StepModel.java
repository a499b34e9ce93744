/*
 * Builds ordered instruction lists for on-screen step guides; each StepModel holds a step number,
 * its text, whether it shows an image (with its drawable resource id) and whether it shows a
 * button. A caller creates an instance with the public no-argument constructor and calls one of
 * the two builder methods, which build a new list on each call. The getters then supply each
 * step's values to the UI.
 */
package com.cymelia.experience.ui.viewmodel;

import android.content.Context;

import com.cymelia.experience.R;
import com.cymelia.printerdb.database.enums.ScreenSizes;

import java.util.ArrayList;

public class StepModel {
    private static final String TAG = "StepModel";
    String stepText;
    int stepNo;
    boolean stepHasImage, stepHasButton;
    int drawable;

    public StepModel() {

    }

    /**
     * Used only by the builders. A drawable of -1 marks a step with no image, and in each list the
     * last step has empty text with stepHasButton set to true.
     */
    private StepModel(int stepNo, String stepText, boolean stepHasImage, boolean stepHasButton, int drawable) {
        this.stepNo = stepNo;
        this.stepText = stepText;
        this.stepHasImage = stepHasImage;
        this.stepHasButton = stepHasButton;
        this.drawable = drawable;
    }

    public ArrayList<StepModel> getStepsBasedOnScreenSize(Context context, double screenSize) {
        ArrayList<StepModel> enterColorPINSteps = new ArrayList<>();
        // Only a known size no larger than SCREEN_4_3 gets the four-step path. A screenSize of 0.0
        // fails the second test and takes the two-step branch, as does any size above SCREEN_4_3.
        if (screenSize <= ScreenSizes.SCREEN_4_3.getScreenSize() && screenSize != 0.0) {
            enterColorPINSteps.add(new StepModel(1, context.getString(R.string.SDE_SELECT_BACK_ARROW), true, false, R.drawable.xglyph_hard_back_btn));
            enterColorPINSteps.add(new StepModel(2, context.getString(R.string.SDE_SCROLL_DOWN_SELECT), false, false, -1));
            enterColorPINSteps.add(new StepModel(3, context.getString(R.string.SDE_SELECT_SHOW_QR), false, false, -1));
            enterColorPINSteps.add(new StepModel(4, "", false, true, -1));
        } else {
            enterColorPINSteps.add(new StepModel(1, context.getString(R.string.SDE_SELECT_NEXT_PRINTER), false, false, -1));
            enterColorPINSteps.add(new StepModel(2, "", false, true, -1));
        }
        return enterColorPINSteps;
    }

    public ArrayList<StepModel> getStepsForInstallWifiHardware(Context context) {
        ArrayList<StepModel> connectManuallyToWifiSteps = new ArrayList<>();
        // The two resource strings, joined by a blank line, form the format pattern, and the
        // SDE_WIFI_2 string is the argument substituted into it; step 2 formats its own pattern
        // with the same argument.
        connectManuallyToWifiSteps.add(new StepModel(1, String.format(context.getString(R.string.SDE_INSTALL_PCTHARDWARE_FOLLOWING) + "\n\n" + context.getString(R.string.SDE_NOTE_PURCHASABLE_OPTION), context.getString(R.string.SDE_WIFI_2)), false, false, -1));
        connectManuallyToWifiSteps.add(new StepModel(2, String.format(context.getString(R.string.SDE_RESTART_PRINTER_AFTER), context.getString(R.string.SDE_WIFI_2)), false, false, -1));
        connectManuallyToWifiSteps.add(new StepModel(3, context.getString(R.string.SDE_NAVIGATE_BACK_CONNECT), false, false, -1));
        connectManuallyToWifiSteps.add(new StepModel(4, "", false, true, -1));

        return connectManuallyToWifiSteps;
    }

    public int getStepNo() {
        return stepNo;
    }

    public String getStepText() {
        return stepText;
    }

    public boolean isStepHasImage() {
        return stepHasImage;
    }

    public boolean isStepHasButton() {
        return stepHasButton;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
