package com.cymelia.experience.ui.view;

import static com.cymelia.experience.ui.view.DeviceSettingsTest.device;
import static com.cymelia.experience.ui.view.DeviceSettingsTest.open;
import static com.cymelia.experience.ui.view.DeviceSettingsTest.printer;
import static com.cymelia.experience.ui.view.DeviceSettingsTest.tapCard;
import static com.cymelia.experience.ui.view.DeviceSettingsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.cymelia.experience.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.printer.PrinterState;
import standin.printer.StandInPrinter;

/** A22: the admin password is set on the printer, and a change needs the current one. */
@RunWith(RobolectricTestRunner.class)
/* A tall screen, so the whole settings list is laid out */
@Config(qualifiers = "h2000dp")
public class AdminPasswordTest {

    @Test
    public void setsThenChangesAdminPassword() throws Exception {
        StandInPrinter printer = printer("127.0.0.1");
        try {
            DeviceSettingsActivity activity = open(device("127.0.0.1", "Sedona XEA-Ready")).get();
            tapCard(activity, R.string.SDE_ADMIN_PASSWORD);
            // The app made the admin account when it first read the settings
            PrinterState.User admin = printer.state().user("admin");
            assertNotNull(admin);
            assertTrue(admin.isAdmin());
            // The screen reads the account and the printer's minimum length before it takes input
            waitFor(() -> activity.findViewById(R.id.password_input_et).isShown()
                    && !activity.findViewById(R.id.dialog_progress_view).isShown());
            ((TextView) activity.findViewById(R.id.password_input_et)).setText("NewSecret1");
            ((TextView) activity.findViewById(R.id.confirm_password_input_et)).setText("NewSecret1");
            activity.findViewById(R.id.fab).performClick();
            waitFor(() -> "NewSecret1".equals(admin.password));
            assertEquals("NewSecret1", admin.password);
        } finally {
            printer.stop();
        }
    }

    @Test
    public void wrongCurrentPasswordIsRefused() throws Exception {
        StandInPrinter printer = printer("127.0.0.1");
        printer.state().addUser("admin", "Secret123", "admin", PrinterState.ADMIN_GROUP);
        try {
            DeviceSettingsActivity activity = open(device("127.0.0.1", "Sedona XEA-Ready")).get();
            waitFor(() -> currentPasswordDialog() != null);
            Dialog dialog = currentPasswordDialog();
            assertNotNull("the current password is asked for", dialog);
            TextView password = dialog.findViewById(R.id.current_password);
            password.setText("WrongPass9");
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TextInputLayout layout = dialog.findViewById(R.id.current_password_input_layout);
            waitFor(() -> layout.getError() != null && layout.getError().length() > 0);
            assertTrue("a wrong password is refused", layout.getError() != null && layout.getError().length() > 0);
            assertEquals("", password.getText().toString());

            password.setText("Secret123");
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> DeviceSettingsTest.findCard(activity, activity.getString(R.string.SDE_ADMIN_PASSWORD)) != null);
            assertNotNull(DeviceSettingsTest.findCard(activity, activity.getString(R.string.SDE_ADMIN_PASSWORD)));
        } finally {
            printer.stop();
        }
    }

    private static Dialog currentPasswordDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.current_password) != null ? dialog : null;
    }
}
