package com.cymelia.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.cymelia.experience.utils.ExperienceApplication;
import com.cymelia.experience.kotlin.loginprofile.viewmodels.ProfileSettingsViewModel;
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileColor;
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail;
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileFunctionalScreens;
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileInfoViewType;
import com.cymelia.experience.kotlin.loginprofile.data.WorkflowMonitor;
import com.cymelia.experience.kotlin.loginprofile.view.AppSettingsActivity;
import com.cymelia.experience.kotlin.loginprofile.view.LoginPrintersListDialog;
import com.cymelia.experience.kotlin.loginprofile.view.LoginProfileHomeActivity;
import com.cymelia.experience.kotlin.loginprofile.view.LoginProfileRadioSelectionDialog;
import com.cymelia.experience.ui.view.PrinterDashboardActivity;
import com.cymelia.experience.utils.DiscoveryAuthCardRegistrationStatusHelper;
import com.cymelia.experience.utils.DiscoveryMobileAuthHelper;
import com.cymelia.printerdb.database.LoginProfileRepository;
import com.cymelia.printerdb.database.entity.LoginProfileEntity;
import com.cymelia.printerdb.database.entity.LoginProfileSortOrderEntity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.snmp4j.smi.OID;

import standin.printer.StandInPrinter;

/** A25: control-panel login profiles, reached from the app settings. */
@RunWith(RobolectricTestRunner.class)
public class LoginProfilesJobsTest {

    private File config;

    @After
    public void newProcess() throws Exception {
        if (config != null) {
            Files.write(config.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
            FirebaseRemoteConfig.getInstance().fetchAndActivate();
            System.clearProperty(FirebaseRemoteConfig.CONFIG_FILE_PROPERTY);
            config.delete();
        }
        NewProcess.clear();
    }

    /* Remote Config's mobile auth value as its server sends it: with the auth data for the printer's
       card-tap service, and this profile limit. */
    private void mobileAuth(boolean restricted, int maximum) throws Exception {
        JSONObject value = new JSONObject(ExperienceApplication.getFirebaseRemoteConfig().getString("mobile_auth"));
        value.put("discovery_auth_data", "discovery-auth-data");
        value.getJSONArray("xea_app_support_version").getJSONObject(0).getJSONObject("config").getJSONObject("login_profile")
                .put("restrict_login_profile_limit", restricted).put("allowed_profile_maximum_count", maximum);
        config = File.createTempFile("remote-config", ".json");
        Files.write(config.toPath(), new JSONObject().put("mobile_auth", value.toString()).toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.CONFIG_FILE_PROPERTY, config.getPath());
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
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        throw new AssertionError("no screen " + tag + ", shown: " + (shown == null ? null : shown.getTag()));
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
            /* The default name comes from the stored profiles, off the main thread. */
            ProfileSettingsViewModel model = new ViewModelProvider(home).get(ProfileSettingsViewModel.class);
            waitFor(() -> model.getName().getValue() != null);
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

    /* Idles the main looper until the condition holds, within a bound. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        PrinterDashboardJobsTest.waitFor(done, 300, 0, 20);
    }

    static LoginProfileHomeActivity fromDashboard(String address) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginProfileHomeActivity.class)
                .putExtra("workflow_monitor", WorkflowMonitor.NAVIGATION_FORM_PRINTER_DASHBOARD.getId())
                .putExtra("deviceId", "stand-in-" + address)
                .putExtra("deviceIPAddress", address);
        return Robolectric.buildActivity(LoginProfileHomeActivity.class, intent).setup().get();
    }

    @Test
    public void profilesAreRegisteredListedRenamedAndLimited() throws Exception {
        mobileAuth(true, 2);
        StandInPrinter printer = StandInPrinter.start("127.0.0.2");
        try {
            LoginProfileHomeActivity home = fromDashboard("127.0.0.2");
            shownIn(home, LoginProfileInfoViewType.PROFILE_EMPTY_VIEW.tag()).getView().findViewById(R.id.card_add_profile).performClick();
            Fragment add = shownIn(home, LoginProfileFunctionalScreens.ADD_PROFILE.getTag());
            TextView name = add.getView().findViewById(R.id.tv_title);
            waitFor(() -> name.getText().length() > 0);
            String first = name.getText().toString();
            add.getView().findViewById(R.id.profile_action).performClick();
            // The printer takes the new profile's id as a user id: the login it records.
            waitFor(() -> !printer.state().cardTapLogins.isEmpty());
            Fragment register = shownIn(home, LoginProfileFunctionalScreens.REGISTER_PRINTER_DISPLAY.getTag());
            RecyclerView steps = register.getView().findViewById(R.id.rv_register_page);
            waitFor(() -> steps.getAdapter() != null);
            layOut(home);
            View done = null;
            for (int i = 0; i < steps.getChildCount(); i++) {
                View button = steps.getChildAt(i).findViewById(R.id.btn_done);
                if (button != null && button.getVisibility() == View.VISIBLE) {
                    done = button;
                }
            }
            done.performClick();
            LoginProfileDetail sent = shadowOf(home).getResultIntent().getParcelableExtra("send_login_profile_id");
            assertEquals(first, sent.getName());
            assertEquals(java.util.Set.of(sent.getLoginProfileId()), printer.state().cardTapLogins);
            assertTrue(home.isFinishing());

            // The app settings list it; a second one is added there.
            LoginProfileHomeActivity settings = Robolectric.buildActivity(LoginProfileHomeActivity.class).setup().get();
            shownIn(settings, LoginProfileFunctionalScreens.PROFILE_LISTING.getTag());
            String addRow = settings.getString(R.string.SDE_ADD_LOGIN_PROFILE);
            waitFor(() -> row(settings, addRow) != null);
            row(settings, addRow).performClick();
            String second = addProfile(settings);
            assertTrue(first + " / " + second, !first.equals(second));
            assertNotNull(row(settings, first));
            // A third profile is over the limit that Remote Config sets.
            row(settings, addRow).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ArrayList<View> message = new ArrayList<>();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(message,
                    settings.getString(R.string.SDE_MAXIMUM_ALLOWED_LOGIN), View.FIND_VIEWS_WITH_TEXT);
            assertTrue(!message.isEmpty());
            ShadowDialog.getLatestDialog().dismiss();
            // The first one is renamed from its settings page.
            row(settings, first).performClick();
            Fragment edit = shownIn(settings, LoginProfileFunctionalScreens.UPDATE_PROFILE.getTag());
            layOut(settings);
            clickable(((RecyclerView) edit.getView().findViewById(R.id.rv_profile_page)).getChildAt(0)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.profile_name_input)).setText("Front desk");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> profileNames(settings).contains("Front desk"));
            List<String> names = profileNames(settings);
            assertEquals(2, names.size());
            assertTrue(names.toString(), names.contains(second) && names.contains("Front desk"));
        } finally {
            printer.stop();
        }
    }

    @Test
    public void profileLogsInFromTheDashboard() throws Exception {
        mobileAuth(false, 20);
        StandInPrinter printer = StandInPrinter.start("127.0.0.2");
        try {
            PrinterDashboardJobsTest.seedStatus(printer, 3);
            // The printer takes local mobile auth and has card registration on.
            printer.state().snmp.put(new OID(DiscoveryMobileAuthHelper.TARGET_MOBILE_AUTH_OID), "local");
            printer.state().snmp.put(new OID(DiscoveryAuthCardRegistrationStatusHelper.TARGET_CARD_REGISTRATION_STATUS_OID), "1");
            Activity dashboard = PrinterDashboardJobsTest.openDashboard(printer);
            assertEquals(PrinterDashboardActivity.class, dashboard.getClass());
            TextView status = dashboard.findViewById(R.id.txt_login_status);
            String login = dashboard.getString(R.string.SDE_LOG_INX);
            assertTrue(PrinterDashboardJobsTest.await(() -> login.contentEquals(status.getText()), 20_000));
            // The dashboard takes login taps once the user is past What's New.
            android.app.Dialog sheet = ShadowDialog.getLatestDialog();
            if (sheet != null && sheet.isShowing() && sheet.findViewById(R.id.continue_whats_new) != null) {
                sheet.findViewById(R.id.continue_whats_new).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            dashboard.findViewById(R.id.login_profile_view).performClick();
            ShadowActivity.IntentForResult started = null;
            // Skips the screens started before the tap.
            for (int i = 0; i < 50 && (started == null
                    || !LoginProfileHomeActivity.class.getName().equals(started.intent.getComponent().getClassName())); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(dashboard).getNextStartedActivityForResult();
            }
            assertEquals(LoginProfileHomeActivity.class.getName(), started.intent.getComponent().getClassName());
            LoginProfileHomeActivity home = Robolectric.buildActivity(LoginProfileHomeActivity.class, started.intent).setup().get();
            shownIn(home, LoginProfileInfoViewType.PROFILE_EMPTY_VIEW.tag()).getView().findViewById(R.id.card_add_profile).performClick();
            Fragment add = shownIn(home, LoginProfileFunctionalScreens.ADD_PROFILE.getTag());
            TextView name = add.getView().findViewById(R.id.tv_title);
            waitFor(() -> name.getText().length() > 0);
            add.getView().findViewById(R.id.profile_action).performClick();
            waitFor(() -> !printer.state().cardTapLogins.isEmpty());
            RecyclerView steps = shownIn(home, LoginProfileFunctionalScreens.REGISTER_PRINTER_DISPLAY.getTag())
                    .getView().findViewById(R.id.rv_register_page);
            waitFor(() -> steps.getAdapter() != null);
            layOut(home);
            for (int i = 0; i < steps.getChildCount(); i++) {
                View done = steps.getChildAt(i).findViewById(R.id.btn_done);
                if (done != null && done.getVisibility() == View.VISIBLE) {
                    done.performClick();
                }
            }
            LoginProfileDetail sent = shadowOf(home).getResultIntent().getParcelableExtra("send_login_profile_id");
            // The dashboard gets the new profile back and finds it logged in at the printer.
            shadowOf(dashboard).receiveResult(started.intent, shadowOf(home).getResultCode(), shadowOf(home).getResultIntent());
            String loggedIn = String.format(dashboard.getString(R.string.SDE_LOG_OUT_PCT), sent.getName());
            assertTrue(String.valueOf(status.getText()),
                    PrinterDashboardJobsTest.await(() -> loggedIn.contentEquals(status.getText()), 30_000));
            assertEquals(java.util.Set.of(sent.getLoginProfileId()), printer.state().cardTapLogins);

            // A tap on the status logs out; the next opens the login list, where the profile is now
            // registered at this printer, and logs in with it.
            dashboard.findViewById(R.id.login_profile_view).performClick();
            assertTrue(String.valueOf(status.getText()),
                    PrinterDashboardJobsTest.await(() -> login.contentEquals(status.getText()), 30_000));
            assertTrue(printer.state().cardTapLogins.isEmpty());
            dashboard.findViewById(R.id.login_profile_view).performClick();
            ShadowActivity.IntentForResult again = null;
            for (int i = 0; i < 50 && again == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                again = shadowOf(dashboard).getNextStartedActivityForResult();
            }
            LoginProfileHomeActivity list = Robolectric.buildActivity(LoginProfileHomeActivity.class, again.intent).setup().get();
            shownIn(list, LoginProfileFunctionalScreens.LOGIN_PROFILE_LISTING.getTag());
            waitFor(() -> row(list, sent.getName()) != null);
            row(list, sent.getName()).performClick();
            shadowOf(dashboard).receiveResult(again.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
            assertTrue(String.valueOf(status.getText()),
                    PrinterDashboardJobsTest.await(() -> loggedIn.contentEquals(status.getText()), 30_000));
            assertEquals(java.util.Set.of(sent.getLoginProfileId()), printer.state().cardTapLogins);
        } finally {
            printer.stop();
        }
    }

    @Test
    public void registeredProfilesAreReorderedByDragging() throws Exception {
        // Two profiles registered at the printer, Alex first.
        String device = "stand-in-127.0.0.2";
        Thread seed = new Thread(() -> {
            LoginProfileRepository.INSTANCE.initialize(RuntimeEnvironment.getApplication());
            String[] names = {"Alex", "Sam"};
            for (int i = 0; i < names.length; i++) {
                LoginProfileRepository.INSTANCE.addNewProfile(new LoginProfileEntity(0, "id-" + names[i], names[i], 1, 1));
                LoginProfileRepository.INSTANCE.registerProfile(new LoginProfileSortOrderEntity(0, device, "serial",
                        "id-" + names[i], false, names[i], i, "Stand-in", "127.0.0.2", null, false));
            }
        });
        seed.start();
        seed.join(5_000);
        LoginProfileHomeActivity home = fromDashboard("127.0.0.2");
        shownIn(home, LoginProfileFunctionalScreens.LOGIN_PROFILE_LISTING.getTag());
        waitFor(() -> row(home, "Sam") != null);
        // Sam's handle is held, dragged above Alex and let go.
        View handle = row(home, "Sam").findViewById(R.id.icon_arrow);
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        float x = at[0] + handle.getWidth() / 2f;
        float y = at[1] + handle.getHeight() / 2f;
        float up = 1.25f * (top(row(home, "Sam")) - top(row(home, "Alex")));
        View window = home.getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        layOut(home);
        // The list takes the first move for itself; the drag follows the next ones.
        for (int step = 1; step <= 4; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * step, MotionEvent.ACTION_MOVE, x, y - up * step / 4, 0));
            layOut(home);
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y - up, 0));
        List<String> order = List.of("id-Sam", "id-Alex");
        waitFor(() -> order.equals(registeredIds(device)));
        assertEquals(order, registeredIds(device));
        // Opened again, the list shows Sam first.
        LoginProfileHomeActivity again = fromDashboard("127.0.0.2");
        shownIn(again, LoginProfileFunctionalScreens.LOGIN_PROFILE_LISTING.getTag());
        waitFor(() -> row(again, "Alex") != null && row(again, "Sam") != null);
        assertTrue(top(row(again, "Sam")) < top(row(again, "Alex")));
    }

    @Test
    public void otherProfileWithoutAuthDataShowsTheError() throws Exception {
        // Alex is registered at the printer and Sam is not; Remote Config gives no auth data.
        String device = "stand-in-127.0.0.2";
        Thread seed = new Thread(() -> {
            LoginProfileRepository.INSTANCE.initialize(RuntimeEnvironment.getApplication());
            LoginProfileRepository.INSTANCE.addNewProfile(new LoginProfileEntity(0, "id-Alex", "Alex", 1, 1));
            LoginProfileRepository.INSTANCE.addNewProfile(new LoginProfileEntity(0, "id-Sam", "Sam", 1, 1));
            LoginProfileRepository.INSTANCE.registerProfile(new LoginProfileSortOrderEntity(0, device, "serial",
                    "id-Alex", false, "Alex", 0, "Stand-in", "127.0.0.2", null, false));
        });
        seed.start();
        seed.join(5_000);
        LoginProfileHomeActivity home = fromDashboard("127.0.0.2");
        shownIn(home, LoginProfileFunctionalScreens.LOGIN_PROFILE_LISTING.getTag());
        waitFor(() -> row(home, "Sam") != null);
        row(home, "Sam").performClick();
        String trouble = home.getString(R.string.SDE_WERE_HAVING_TROUBLE1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && PrinterDashboardJobsTest.dialogTexts(ShadowDialog.getLatestDialog()).contains(trouble));
        assertTrue(PrinterDashboardJobsTest.dialogTexts(ShadowDialog.getLatestDialog()).contains(trouble));
    }

    @Test
    public void printersListKeepsItsPrintersWhenTheScreenIsRecreated() throws Exception {
        ActivityController<LoginProfileHomeActivity> controller = editAlex();
        clickSetting(controller.get(), 3);
        waitFor(() -> shownOver(controller.get(), LoginPrintersListDialog.class) != null);
        controller.recreate();
        LoginPrintersListDialog restored = shownOver(controller.get(), LoginPrintersListDialog.class);
        assertTrue(PrinterDashboardJobsTest.dialogTexts(restored.getDialog()).contains("Front printer"));
    }

    @Test
    public void colourPickIsKeptWhenTheScreenIsRecreated() throws Exception {
        ActivityController<LoginProfileHomeActivity> controller = editAlex();
        clickSetting(controller.get(), 1);
        waitFor(() -> shownOver(controller.get(), LoginProfileRadioSelectionDialog.class) != null);
        android.app.Dialog shown = shownOver(controller.get(), LoginProfileRadioSelectionDialog.class).getDialog();
        PrinterDashboardJobsTest.dialogTexts(shown);
        PrinterDashboardJobsTest.clickText(shown.getWindow().getDecorView(), controller.get().getString(R.string.SDE_ORANGE));
        controller.recreate();
        LoginProfileHomeActivity home = controller.get();
        AlertDialog restored = (AlertDialog) shownOver(home, LoginProfileRadioSelectionDialog.class).getDialog();
        restored.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginProfileColor.ORANGE, new ViewModelProvider(home).get(ProfileSettingsViewModel.class).getColor().getValue());
    }

    /* Alex, registered at one printer, on his settings page opened from the app settings. */
    private static ActivityController<LoginProfileHomeActivity> editAlex() throws InterruptedException {
        Thread seed = new Thread(() -> {
            LoginProfileRepository.INSTANCE.initialize(RuntimeEnvironment.getApplication());
            LoginProfileRepository.INSTANCE.addNewProfile(new LoginProfileEntity(0, "id-Alex", "Alex", 1001, 2001));
            LoginProfileRepository.INSTANCE.registerProfile(new LoginProfileSortOrderEntity(0, "stand-in-127.0.0.2", "serial",
                    "id-Alex", false, "Alex", 0, "Front printer", "Hall", null, false));
        });
        seed.start();
        seed.join(5_000);
        ActivityController<LoginProfileHomeActivity> controller = Robolectric.buildActivity(LoginProfileHomeActivity.class).setup();
        LoginProfileHomeActivity home = controller.get();
        shownIn(home, LoginProfileFunctionalScreens.PROFILE_LISTING.getTag());
        waitFor(() -> row(home, "Alex") != null);
        row(home, "Alex").performClick();
        shownIn(home, LoginProfileFunctionalScreens.UPDATE_PROFILE.getTag());
        return controller;
    }

    /* Taps the row at this position of the profile's settings page. */
    private static void clickSetting(LoginProfileHomeActivity home, int position) {
        layOut(home);
        View page = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        clickable(((RecyclerView) page.findViewById(R.id.rv_profile_page)).getChildAt(position)).performClick();
    }

    /* The dialog of this class that the settings page shows, or null. */
    private static <T extends DialogFragment> T shownOver(LoginProfileHomeActivity home, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment child : page == null ? List.<Fragment>of() : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child) && ((DialogFragment) child).getDialog() != null) {
                return type.cast(child);
            }
        }
        return null;
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /* The profile ids registered at a printer in its stored order, read off the main thread. */
    static List<String> registeredIds(String device) {
        List<String> ids = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread reader = new Thread(() -> LoginProfileRepository.INSTANCE.getRegisteredProfileForADeviceAsSortOrder(device)
                .forEach(p -> ids.add(p.getLoginProfileId())));
        reader.start();
        try {
            reader.join(5_000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return ids;
    }

    /* The stored profile names, read off the main thread as the app reads them. */
    static List<String> profileNames(LoginProfileHomeActivity home) {
        List<String> names = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread reader = new Thread(() -> {
            LoginProfileRepository.INSTANCE.initialize(home.getApplicationContext());
            LoginProfileRepository.INSTANCE.getLoginProfiles().forEach(p -> names.add(p.getProfileName()));
        });
        reader.start();
        try {
            reader.join(5_000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return names;
    }

    /* On the add page: waits for the name the app proposes, saves, and waits for the list. */
    private static String addProfile(LoginProfileHomeActivity home) throws InterruptedException {
        Fragment add = shownIn(home, LoginProfileFunctionalScreens.ADD_PROFILE.getTag());
        TextView name = add.getView().findViewById(R.id.tv_title);
        waitFor(() -> name.getText().length() > 0);
        String proposed = name.getText().toString();
        add.getView().findViewById(R.id.profile_action).performClick();
        shownIn(home, LoginProfileFunctionalScreens.PROFILE_LISTING.getTag());
        waitFor(() -> row(home, proposed) != null);
        return proposed;
    }

    /* The row (its tappable foreground) that shows this text, once the list is laid out. */
    static View row(LoginProfileHomeActivity home, String text) {
        layOut(home);
        RecyclerView list = home.findViewById(R.id.rv_profile);
        ArrayList<View> found = new ArrayList<>();
        if (list != null) {
            list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        for (View view : found) {
            for (View up = view; up != list; up = (View) up.getParent()) {
                if (up.getId() == R.id.rowFG && text.contentEquals(((TextView) view).getText())) {
                    return up;
                }
            }
        }
        return null;
    }

    static void layOut(android.app.Activity activity) {
        View page = activity.getWindow().getDecorView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 4000);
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
