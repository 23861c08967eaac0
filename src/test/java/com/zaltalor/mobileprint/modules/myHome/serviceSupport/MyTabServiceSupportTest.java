/*
 * Drives the service-and-support page through Robolectric: open() builds the activity and drains
 * the main looper, then each test taps views and reads what the shadows recorded, such as started
 * intents, dialogs and toasts. The feedback test fills the picture list through pick() and
 * picture(), which go through the gallery-result path. It then holds back the io scheduler's work
 * until the log folder holds the feedback text, and reads the resulting zip with unzip() and the
 * logs with read(). The @After method undoes the scheduler hook so that the next test gets the
 * normal schedulers.
 */
package com.zaltalor.mobileprint.modules.myHome.serviceSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.zaltalor.host.StandInMediaStore;
import com.zaltalor.mobileprint.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import fileUtils.FileUtil;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Service and support: its links leave the app as intents, and feedback zips the chosen pictures
 * (four at most) with the app's logs, which hold the feedback text.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabServiceSupportTest {

    private ServiceSupportActivity open() {
        ServiceSupportActivity page = Robolectric.buildActivity(ServiceSupportActivity.class).setup().get();
        // Runs main-looper work queued during setup, advancing the clock by one second so that
        // posts delayed up to then also run before the test reads any view.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return page;
    }

    @After
    public void resetSchedulers() {
        // Removes the io-scheduler handler installed by the feedback test; without this, later
        // tests in the process would keep queuing io work into a list that nobody runs.
        RxJavaPlugins.reset();
    }

    @Test
    public void linksLeaveForTheBrowserTheDialerAndWeChat() {
        ServiceSupportActivity page = open();
        assertEquals("support.example/", ((TextView) page.findViewById(R.id.url)).getText().toString());

        page.findViewById(R.id.PT_Visit_Btn).performClick();
        // getNextStartedActivity removes the intent it returns, so each click below is checked
        // against its own intent rather than an earlier one.
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://support.example/", web.getDataString());

        page.findViewById(R.id.PT_Consult_Btn).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0100", dial.getDataString());

        page.findViewById(R.id.PT_Follow_Btn).performClick();
        // The WeChat button opens a confirmation dialog first; idling lets it show so that
        // getLatestDialog can find it.
        ShadowLooper.idleMainLooper();
        AlertDialog weChat = (AlertDialog) ShadowDialog.getLatestDialog();
        weChat.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's handler run before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("weixin://", open.getDataString());
    }

    @Test
    public void feedbackZipsTheTextWithTheLogsAndAtMostFourPictures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // utilcode keeps the application and its log folder for the process, Robolectric makes a
        // new application (and folders) for each test: point both at this test's, as on a phone.
        Utils.init(app);
        // The same folder that read() polls and that the zip's log entries are matched against by
        // name.
        File logs = new File(app.getExternalFilesDir(null), "log");
        LogUtils.getConfig().setDir(logs);
        StandInMediaStore.install();
        ServiceSupportActivity page = open();
        RecyclerView pictures = page.findViewById(R.id.recyclerView);
        TextView tip = page.findViewById(R.id.text_size);
        // With no pictures chosen the counter reads 0 of 4, and the list holds only the add slot.
        assertEquals("0/4 images", tip.getText().toString());

        for (int i = 1; i <= 4; i++) {
            // With i-1 pictures already chosen the list has i rows and the add slot is last, so
            // getItemCount() - 1 taps it. For example, on the first pass the count is 1, which
            // gives position 0.
            pick(page, pictures.getAdapter().getItemCount() - 1, picture(app, "picture" + i + ".jpg"));
        }
        assertEquals("4/4 images", tip.getText().toString());
        assertEquals(4, pictures.getAdapter().getItemCount()); // no add slot left
        // A fifth picture can only take the place of one: the newest, shown first.
        pick(page, 0, picture(app, "picture5.jpg"));
        // There are still four rows because picture5 took picture4's place, which the zip check
        // below relies on.
        assertEquals(4, pictures.getAdapter().getItemCount());

        String text = "The printer feeds two sheets at once";
        ((EditText) page.findViewById(R.id.et_text)).setText(text);
        // Each io-scheduler task is appended here instead of running. A CopyOnWriteArrayList
        // allows additions from other threads and during the loop below. That loop walks a
        // snapshot, so any task added while it runs is not run.
        List<Runnable> io = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::add));
        page.findViewById(R.id.copy).performClick();
        // On a phone the internet check before zipping gives the log writer time to save the text;
        // the host's check answers at once, so the zip is made once the text is in the log.
        long end = System.currentTimeMillis() + 5000;
        // Polls the log folder every 20 ms for up to five seconds. If the text never appears, the
        // loop simply ends and the log assertion below fails.
        while (!read(logs).contains(text) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        for (Runnable task : io) {
            task.run();
        }
        // Lets results posted back to the main thread, such as the success toast, run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        File[] zips = new File(FileUtil.getTempPath()).listFiles((dir, name) -> name.startsWith("mg_") && name.endsWith(".zip"));
        // Exactly one mg_*.zip must be in the temp folder, so a leftover zip from another run
        // would fail this too.
        assertEquals(1, zips.length);
        Map<String, byte[]> entries = unzip(zips[0]);
        // Zip entries are named by the pictures' file names.
        List<String> chosen = List.of("picture1.jpg", "picture2.jpg", "picture3.jpg", "picture5.jpg");
        assertTrue(entries.keySet().toString(), entries.keySet().containsAll(chosen));
        List<String> logNames = List.of(logs.list());
        String logText = "";
        for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
            if (!chosen.contains(entry.getKey())) {
                assertTrue(entry.getKey(), logNames.contains(entry.getKey())); // picture4 was replaced
                // Entries that are not chosen pictures must each match a log file by name. Their
                // contents are joined so that the checks below search all logs at once.
                logText += new String(entry.getValue(), StandardCharsets.UTF_8);
            }
        }
        // The test never picks a scenario, yet the log must record Other, alongside the feedback
        // text after its own label.
        assertTrue(logText, logText.contains("问题和意见：" + text) && logText.contains("选择问题场景：Other"));
        // toastText() is used because the toast may carry its own view rather than plain text.
        assertEquals("提交成功", toastText());
    }

    /** Taps the picture (or the add slot) at position and answers the gallery with the picture. */
    private static void pick(ServiceSupportActivity page, int position, Uri picture) {
        RecyclerView pictures = page.findViewById(R.id.recyclerView);
        // Gives null for a row that has not been laid out, so this relies on the looper having
        // been drained after the previous change.
        pictures.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Answers the pending gallery request with RESULT_OK and the picture's content Uri, as the
        // gallery app would.
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        // Runs what the page posts after taking the picture, so the list and counter are updated
        // before the next pick.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A small JPEG in the app's pictures folder and its gallery row. */
    private static Uri picture(Application app, String name) throws IOException {
        File file = new File(app.getExternalFilesDir("Pictures"), name);
        // An 8x8 blue bitmap saved as JPEG at quality 90 gives a real, decodable file.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        // The DATA column holds the file's path, so a reader of the row can reach the file itself.
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        return app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    private static String read(File dir) throws IOException {
        StringBuilder text = new StringBuilder();
        File[] files = dir.listFiles();
        // listFiles gives null while the folder does not exist, such as before any log has been
        // written, and that counts as no text.
        for (File file : files == null ? new File[0] : files) {
            text.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
        return text.toString();
    }

    private static Map<String, byte[]> unzip(File zip) throws IOException {
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath()))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // ZipInputStream reports end of stream at each entry's end, so transferTo copies
                // exactly one entry.
                in.transferTo(bytes);
                // A repeated entry name keeps only the last entry's bytes.
                entries.put(entry.getName(), bytes.toByteArray());
            }
        }
        return entries;
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast.getView();
        if (view != null) {
            // A toast built with its own layout holds its text in android.R.id.message. Without
            // such a view, the text recorded by the shadow is used instead.
            TextView message = view.findViewById(android.R.id.message);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
