package com.cymelia.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileFunctionalScreens;
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileInfoViewType;
import com.cymelia.experience.kotlin.loginprofile.data.WorkflowMonitor;
import com.cymelia.experience.kotlin.loginprofile.view.AppSettingsActivity;
import com.cymelia.experience.kotlin.loginprofile.view.LoginProfileHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.printer.StandInPrinter;

/** A25: control-panel login profiles, reached from the app settings. */
@RunWith(RobolectricTestRunner.class)
public class LoginProfilesJobsTest {

    @After
    public void newProcess() throws Exception {
        NewProcess.clear();
    }

    @Test
    public void appSettingsOpenLoginProfilesWithNoneYet() throws Exception {
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        RecyclerView menu = settings.findViewById(R.id.rv_app_settings);
        String title = settings.getString(R.string.SDE_CONTROL_PANEL_LOGIN);
        View card = null;
        for (int i = 0; i < menu.getChildCount() && card == null; i++) {
            ArrayList<View> found = new ArrayList<>();
            menu.getChildAt(i).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                card = menu.getChildAt(i);
            }
        }
        assertNotNull(title, card);
        clickable(card).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginProfileHomeActivity.class.getName(), next.getComponent().getClassName());
        LoginProfileHomeActivity home = Robolectric.buildActivity(LoginProfileHomeActivity.class, next).setup().get();
        for (int i = 0; i < 50 && home.getSupportFragmentManager().findFragmentById(R.id.container) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(shown);
        assertEquals(LoginProfileInfoViewType.APP_SETTINGS_NO_PROFILE.tag(), shown.getTag());
    }

    static Fragment shownIn(LoginProfileHomeActivity home, String tag) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
            if (shown != null && tag.equals(shown.getTag()) && shown.getView() != null) {
                return shown;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no screen " + tag);
    }

    @Test
    public void emptyProfileNameIsRefused() throws Exception {
        StandInPrinter printer = StandInPrinter.start("127.0.0.99");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginProfileHomeActivity.class)
                    .putExtra("workflow_monitor", WorkflowMonitor.NAVIGATION_FORM_PRINTER_DASHBOARD.getId())
                    .putExtra("deviceId", "stand-in-127.0.0.99")
                    .putExtra("deviceIPAddress", "127.0.0.99");
            LoginProfileHomeActivity home = Robolectric.buildActivity(LoginProfileHomeActivity.class, intent).setup().get();
            Fragment empty = shownIn(home, LoginProfileInfoViewType.PROFILE_EMPTY_VIEW.tag());
            empty.getView().findViewById(R.id.card_add_profile).performClick();
            Fragment add = shownIn(home, LoginProfileFunctionalScreens.ADD_PROFILE.getTag());
            View page = home.getWindow().getDecorView();
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 1080, 4000);
            RecyclerView rows = add.getView().findViewById(R.id.rv_profile_page);
            // The name row opens the name dialog; the user clears the name and confirms.
            clickable(rows.getChildAt(0)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            EditText name = dialog.findViewById(R.id.profile_name_input);
            assertTrue(name.getText().length() > 0);
            name.setText("  ");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            TextInputLayout field = dialog.findViewById(R.id.input_layout_til);
            assertEquals(home.getString(R.string.SDE_ENTER_NAME_LOGIN), String.valueOf(field.getError()));
            assertTrue(dialog.isShowing());
        } finally {
            printer.stop();
        }
    }

    /* The view that takes the tap: the card itself or the first clickable view inside it. */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = clickable(group.getChildAt(i));
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
