package com.cymelia.rateus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RateUsTest {

    private FragmentActivity activity;
    private int contactSelected;

    @Before
    public void setUp() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        activity = controller.get();
        activity.setTheme(R.style.Theme_XEA);
        controller.setup();
    }

    /** What the print screen does after a print and when it opens (PrintJobActivity). */
    private Dialog printAndCheck(int prints) {
        for (int i = 0; i < prints; i++) {
            new RateUs(activity).documentPrintSuccess();
        }
        new RateUs(activity).checkPrintCountStatus(() -> contactSelected++, null,
                "Enjoying the app?", "Are you enjoying the app?", "Do not ask again", "YES", "NO",
                "Tell us what we can improve", "Write to us at %s.", "CONTACT US", "NO THANKS",
                "support@127.0.0.1");
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void afterFivePrintsTheRateDialogShowsAndDecliningLeadsToContactUs() {
        assertNull(printAndCheck(4));

        Dialog rate = printAndCheck(1);
        assertTrue(rate.isShowing());
        assertEquals("Enjoying the app?", ((TextView) rate.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("NO", ((TextView) rate.findViewById(R.id.dialog_negative_btn)).getText().toString());

        rate.findViewById(R.id.dialog_negative_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog contactUs = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(rate.isShowing());
        assertTrue(contactUs.isShowing());
        assertEquals("Tell us what we can improve", ((TextView) contactUs.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("Write to us at support@127.0.0.1.", ((TextView) contactUs.findViewById(R.id.dialog_text)).getText().toString());
        assertEquals(0, new RateUs(activity).getPreferences().getPrintCount());

        contactUs.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, contactSelected);
        assertFalse(contactUs.isShowing());
    }

    @Test
    public void doNotAskAgainKeepsTheRateDialogAway() {
        Dialog rate = printAndCheck(5);
        CheckBox doNotAsk = rate.findViewById(R.id.alert_checkbox);
        doNotAsk.performClick();
        rate.findViewById(R.id.dialog_negative_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog contactUs = ShadowDialog.getLatestDialog();
        ((AlertDialog) contactUs).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        assertSame(contactUs, printAndCheck(5));
        assertEquals(0, contactSelected);
    }
}
