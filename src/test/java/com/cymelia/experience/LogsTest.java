package com.cymelia.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.view.BaseLogFragment;
import com.cymelia.experience.ui.view.AboutActivity;
import com.cymelia.experience.ui.view.LogListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A27: recording a log, sending it, and the crash log offered on the next start. */
@RunWith(RobolectricTestRunner.class)
public class LogsTest {

    @After
    public void endProcess() throws Exception {
        NewProcess.clear();
    }

    private static List<WorkInfo> logWork() throws Exception {
        return WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosByTag(BaseLogFragment.TAG_WORK_MANAGER).get();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aRecordedLogIsOfferedToAnEmailAppWithItsFile() throws Exception {
        Activity logs = Robolectric.buildActivity(LogListActivity.class).setup().get();
        idle();
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }

        logs.findViewById(R.id.record_new_log_button).performClick();
        idle();
        assertTrue(logWork().stream().anyMatch(work -> work.getState() == WorkInfo.State.ENQUEUED));

        LogUtils.log("LogsTest", 1, "a line of the recorded log");
        logs.findViewById(R.id.finish_recording_button_new).performClick();
        idle();
        assertTrue(logWork().stream().allMatch(work -> work.getState() == WorkInfo.State.CANCELLED));
        List<File> files = LogUtils.getAllLogFiles(logs);
        assertEquals(1, files.size());

        ListView list = logs.findViewById(R.id.logs_list_view);
        layOut(logs);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.log_file_checkbox).performClick();
        logs.findViewById(R.id.share_logs_button).performClick();
        idle();
        layOut(logs);
        RecyclerView subjects = logs.findViewById(R.id.rv_subjects);
        for (int i = 0; i < subjects.getAdapter().getItemCount(); i++) {
            View subject = subjects.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rb_subject);
            if (subject != null) {
                subject.performClick();
                break;
            }
        }
        idle();
        logs.findViewById(R.id.btn_continue).performClick();
        idle();

        Intent chooser = shadowOf(logs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        ArrayList<Uri> attached = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, attached.size());
        assertEquals("com.cymelia.experience.fileprovider", attached.get(0).getAuthority());
        assertTrue(attached.get(0).getPath().endsWith(files.get(0).getName()));
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length > 0);
    }

    @Test
    public void afterACrashTheNextStartOffersToSendTheCrashLog() throws Exception {
        Activity logs = Robolectric.buildActivity(LogListActivity.class).setup().get();
        idle();
        logs.findViewById(R.id.record_new_log_button).performClick();
        LogUtils.setAppCrashed(logs, true);

        Activity next = Robolectric.buildActivity(AboutActivity.class,
                new Intent().putExtra("check_for_pending_log", true)).setup().get();
        assertFalse(LogUtils.isAppCrashedPreviously(next));
        android.widget.TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
        assertEquals(next.getString(R.string.SDE_PRINTER_SETUP_REPORTING), title.getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent list = shadowOf(next).getNextStartedActivity();
        assertEquals(LogListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("AutoCapture", list.getStringExtra("log_navigated_from"));
    }
}
