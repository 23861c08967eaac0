/*
 * Shows the about screen: the crash-report user id, the fixed supported system range and app
 * version, and underlined links to the license and privacy pages. Repeated taps on the bottom area
 * within a five-second window open a debug dialog and set ShareCommon.isDebug. After that, each
 * tap opens the dialog directly. Confirming the dialog can start a local HTTP server on port 3883
 * when a particular key is in ShareCommon.debugChoices, and cancelling stops that server and
 * clears the shared debug state. ZipFolder and ZipFiles pack a list of files into one archive
 * under the temp path.
 */
package com.zaltalor.mobileprint.modules.myHome.aboutZaltalor;

import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zaltalor.lld.DeviceManager;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.presenter.AboutZaltalorPresenter;
import com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.view.IAboutZaltalorView;

import dialog.DialogData;

import fileUtils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import sharepresenter.ShareCommon;

import utils.BuglyUtils;
import utils.ResString;

public class AboutZaltalorActivity extends BaseMvpActivity<AboutZaltalorPresenter> implements IAboutZaltalorView {
    /**
     * Holds the user license link text.
     */
    TextView tvU;
    /**
     * Holds the privacy agreement link text.
     */
    TextView tvP;
    /**
     * True after startHttpServer has reported success from this screen, and cleared when cancel
     * stops the server; it stops a second start.
     */
    private boolean isSupportRun = false;
    /**
     * True while a debug dialog opened here is showing; further taps return early so dialogs do
     * not stack.
     */
    private boolean isShowing = false;
    /**
     * Non-null only while a five-second tap-count window is open; the first tap of a window
     * creates it.
     */
    private Handler handler;
    /**
     * Counts bottom-area taps within the current window and resets to 0 when the window's timer
     * fires.
     */
    private int itemClickCount;
    /**
     * File name that ZipFolder appends to FileUtil.getTempPath() to form the archive path.
     */
    private String tempName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_aboutpantum;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {

        // Shows the id returned by BuglyUtils.getUserId for this context.
        TextView temp_user_id = findViewById(R.id.temp_user_id);
        temp_user_id.setText(BuglyUtils.getUserId(this));

        TextView tvTitle = findViewById(R.id.titleName);
        // Lets a long title wrap onto a second line instead of being cut to one.
        tvTitle.setMaxLines(2);
        initTitle(ResString.getString(R.string.PT_PersonalCenter_AboutZaltalor_Title));

        TextView tv_useFor = findViewById(R.id.tv_useFor);
        // Only the literal "%s" token is replaced, and every occurrence is, with a fixed range
        // string instead of a formatted argument.
        String str_systemVersion = ResString.getString(R.string.PT_AboutZaltalor_SystemVersion_Tips).replace("%s", "Android 6.0-12.0");
        tv_useFor.setText(str_systemVersion);
        TextView checkUpdate = findViewById(R.id.tv_checkUpdate);
        // The HTML underline marks the text as tappable; Html.fromHtml turns the tags into spans.
        checkUpdate.setText(Html.fromHtml("<u>" + ResString.getString(R.string.PT_CheckUpdate_Btn) + "</u>"));

        TextView tvVersion = findViewById(R.id.tv_version);
        // The version shown is a fixed literal, not read from the installed package.
        String str_version = ResString.getString(R.string.PT_AboutZaltalor_APPVersion_Tips).replace("%s", "1.1.20");
        tvVersion.setText(str_version);


        tvU = findViewById(R.id.tv_UserLicenseAgreement);
        String str_tvU = "\u300A" + ResString.getString(R.string.PT_UserLicenseAgreement_Title) + "\u300B";
        tvU.setText(Html.fromHtml("<u>" + str_tvU + "</u>"));
        // Looks up the same view again, so this is the listener of tvU.
        findViewById(R.id.tv_UserLicenseAgreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartJumpActivity.UserLicenseAgreementActivity(AboutZaltalorActivity.this);
            }
        });

        tvP = findViewById(R.id.tv_PrivacyAgreement);
        String str_tvPrivacyAgreement = "\u300A" + ResString.getString(R.string.PT_PrivacyAgreement_Title) + "\u300B";
        tvP.setText(Html.fromHtml("<u>" + str_tvPrivacyAgreement + "</u>"));
        findViewById(R.id.tv_PrivacyAgreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartJumpActivity.PrivacyAgreementActivity(AboutZaltalorActivity.this);
            }
        });

        // Tapping the bottom area repeatedly within 5 seconds opens the debug window
        findViewById(R.id.bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counting branch, used while debug mode is off. itemClickCount++ compares the old
                // value, so taps 1 to 10 only count and the 11th tap within one window opens the
                // dialog.
                if (!ShareCommon.isDebug) {
                    if (itemClickCount++ >= 10) {
                        // While the dialog is up, extra taps return here before reaching the timer
                        // code.
                        if (isShowing) {
                            return;
                        }
                        DialogData.showDebugWindow(AboutZaltalorActivity.this, new DialogData.DialogClick() {
                            @Override
                            public void successful() {
                                // isShowing is cleared before the server check, so a failed start
                                // still lets the next tap open the dialog.
                                isShowing = false;

                                // Starts the server only if it is not already running and the key
                                // is present; isSupportRun takes startHttpServer's boolean result.
                                if (!isSupportRun && ShareCommon.debugChoices.containsKey("获取App支持打印机系列")) {
                                    isSupportRun = DeviceManager.getInstance().startHttpServer(3883);
                                }
                            }

                            @Override
                            public void cancel() {
                                // Stops the server only if this screen started it, then clears
                                // every debug choice and turns debug mode off, so the next tap
                                // goes back to counting.
                                if (isSupportRun) {
                                    DeviceManager.getInstance().stopHttpServer();
                                    isSupportRun = false;
                                }
                                isShowing = false;

                                ShareCommon.debugChoices.clear();
                                ShareCommon.isDebug = false;
                            }
                        });
                        // Set after the dialog is shown, so later taps take the else branch and
                        // open the dialog without counting.
                        ShareCommon.isDebug = true;
                        isShowing = true;
                    }
                    // Only the first tap of a window schedules the reset. Handler() binds to the
                    // click thread's Looper, so the reset runs on the main thread 5000 ms after
                    // that first tap, not after the last.
                    if (handler == null) {
                        handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing handler lets the next tap start a fresh window with the
                                // count back at 0.
                                handler = null;
                                itemClickCount = 0;
                            }
                        }, 5000);
                    }
                } else {
                    // Debug mode is already on, so one tap opens the dialog unless one is already
                    // showing.
                    if (isShowing) {
                        return;
                    }
                    DialogData.showDebugWindow(AboutZaltalorActivity.this, new DialogData.DialogClick() {
                        @Override
                        public void successful() {

                            // Same start rule as the counting branch, except isShowing is cleared
                            // after the start attempt.
                            if (!isSupportRun && ShareCommon.debugChoices.containsKey("获取App支持打印机系列")) {
                                isSupportRun = DeviceManager.getInstance().startHttpServer(3883);
                            }
                            isShowing = false;
                        }

                        @Override
                        public void cancel() {
                            if (isSupportRun) {
                                DeviceManager.getInstance().stopHttpServer();
                                isSupportRun = false;
                            }

                            isShowing = false;

                            ShareCommon.debugChoices.clear();
                            ShareCommon.isDebug = false;
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes each existing path as a top-level entry named after the file's base name, into
     * FileUtil.getTempPath() + "/" + tempName, and skips missing paths. Every exception is printed
     * and swallowed, so a failure leaves a partial or empty archive with no signal to the caller.
     * Two paths with the same base name make putNextEntry throw a duplicate-entry ZipException
     * inside ZipFiles, which is caught there, so the second file is left out.
     */
    public void ZipFolder(List<String> srcFileString)  {
        try {
            java.util.zip.ZipOutputStream outZip = new java.util.zip.ZipOutputStream
                    (new FileOutputStream(new File(FileUtil.getTempPath() + "/" + tempName)));
            for (String path : srcFileString) {
                File file = new File(path);
                if (file.exists()) {
                    Log.w("ceshi", "正在写入文件：" + file.getName());

                    ZipFiles(path, outZip);

                }
            }
            // ZipFiles already closes each entry, so this closeEntry finds none open. finish
            // writes the central directory that makes the archive readable, and close releases the
            // file.
            outZip.closeEntry();
            outZip.finish();
            outZip.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Copies one file into a new entry named by its base name; a null stream returns at once and
     * any I/O error is printed and swallowed.
     */
    private static void ZipFiles(String inputFileName, ZipOutputStream zipOutputSteam) {
        if (zipOutputSteam == null)
            return;
        try {
            File file = new File(inputFileName);
            ZipEntry entry = new ZipEntry(file.getName());
            // The input is opened before putNextEntry, so a file that cannot be opened adds no
            // entry; try-with-resources closes it even when a write fails.
            try (FileInputStream in = new FileInputStream(file)) {
            zipOutputSteam.putNextEntry(entry);
            int len;
            // Copies in 4096-byte chunks; a 10,000-byte file read in full chunks is written as
            // 4096 + 4096 + 1808 bytes.
            byte[] buffer = new byte[4096];
            while ((len = in.read(buffer)) != -1) {
                zipOutputSteam.write(buffer, 0, len);
            }
            // Closing the entry completes its data before the next putNextEntry starts another.
            zipOutputSteam.closeEntry();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
