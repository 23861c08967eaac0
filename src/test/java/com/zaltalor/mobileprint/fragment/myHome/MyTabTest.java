/*
 * Each test starts MainActivity through Robolectric and idles the main looper for a second, so
 * queued work runs before views are read. Row clicks and StartJumpActivity.MyHome calls are
 * checked through the intent the shadow activity records next. The reset and switch tests read
 * state back from the BonjourUtils singleton, SPUtils preferences and the ShareCommon.needScan
 * flag.
 */
package com.zaltalor.mobileprint.fragment.myHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.SPUtils;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.main.MainActivity;
import com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.AboutZaltalorActivity;
import com.zaltalor.mobileprint.modules.myHome.commonProblem.CommonProblemActivity;
import com.zaltalor.mobileprint.modules.myHome.consumable.ConnectPrinterActivity;
import com.zaltalor.mobileprint.modules.myHome.consumable.ConsumableActivity;
import com.zaltalor.mobileprint.modules.myHome.history.HistoryActivity;
import com.zaltalor.mobileprint.modules.myHome.instruction.InstructionActivity;
import com.zaltalor.mobileprint.modules.myHome.manageShare.ManageShareActivity;
import com.zaltalor.mobileprint.modules.myHome.serviceSupport.ServiceSupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import sharepresenter.ShareCommon;
import utils.ResString;

/**
 * The My tab of the main screen: its list of pages, the reset-printer button and the auto-search
 * switch.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    private MainActivity main;
    private ListView myList;

    @Before
    public void openMainScreen() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs work posted during setup, so the list and cards are in place before they are
        // looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        myList = main.findViewById(R.id.listView);
    }

    @Test
    public void eachRowOpensItsPage() {
        Class<?>[] pages = {HistoryActivity.class, ServiceSupportActivity.class, CommonProblemActivity.class,
                ConnectPrinterActivity.class, AboutZaltalorActivity.class};
        // The adapter holds exactly one row per page, in this order, so a new row needs its page
        // added here at the same index.
        assertEquals(pages.length, myList.getAdapter().getCount());
        for (int row = 0; row < pages.length; row++) {
            // getView builds the row without laying it out. performItemClick, with the row as both
            // position and id, then calls the list's item click listener directly.
            View item = myList.getAdapter().getView(row, null, myList);
            myList.performItemClick(item, row, row);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own row started.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(pages[row].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void consumableShareAndInstructionOpenThroughMyHome() {
        // These MyHome positions are not list rows: 0, 3 and 4 lead to pages that the list above
        // does not contain.
        int[] positions = {0, 3, 4};
        Class<?>[] pages = {ConsumableActivity.class, ManageShareActivity.class, InstructionActivity.class};
        int[] titles = {R.string.PT_PersonalCenter_ConsumablePurchase_Title, R.string.PT_PersonalCenter_ManageShare_Title,
                R.string.PT_PersonalCenter_Instruction_Title};
        for (int i = 0; i < pages.length; i++) {
            StartJumpActivity.MyHome(main, positions[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(pages[i].getName(), next.getComponent().getClassName());
            // Each page is built from the very intent MyHome made, so any extras it carries reach
            // the page as they would in the app.
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class), next).setup().get();
            assertEquals(ResString.getString(titles[i]), ((TextView) page.findViewById(R.id.titleName)).getText().toString());
            page.findViewById(R.id.back).performClick();
            // isFinishing becomes true once the back button has called finish.
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void resetForgetsThePrinterAndTheHomeAsksToAddOne() {
        PrintBonjour printer = new PrintBonjour();
        printer.setPrintName("M6700DW Plus Series");
        printer.setPrintIp("127.0.0.1");
        BonjourUtils.getInstance().setOnLineDevice(printer);
        // Posting the printer on EventBus and idling makes the home card show the device, so the
        // reset starts from a shown card.
        EventBus.getDefault().post(printer);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_device).getVisibility());

        main.findViewById(R.id.reset).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // After the reset, the singleton has no device, the saved bonjour info is the empty
        // string, and the add button replaces the device row.
        assertFalse(BonjourUtils.getInstance().isHasDevice());
        assertEquals("", SPUtils.getInstance().getString(BonjourUtils.BONJOUR_INFO));
        assertEquals(View.VISIBLE, main.findViewById(R.id.add_device).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_device).getVisibility());
    }

    @Test
    public void autoSearchSwitchIsSavedAndSwitchingOnAsksForAScan() {
        SwitchCompat autoSearch = main.findViewById(R.id.btn_switch);
        assertTrue(autoSearch.isChecked());

        autoSearch.performClick();
        // The default passed is the opposite of the expected value, so the assert fails if the key
        // was never written.
        assertFalse(SPUtils.getInstance().getBoolean("TEST_SWITCH", true));

        // needScan is cleared first, so a true value afterwards can only come from switching the
        // option on.
        ShareCommon.needScan = false;
        autoSearch.performClick();
        assertTrue(SPUtils.getInstance().getBoolean("TEST_SWITCH", false));
        assertTrue(ShareCommon.needScan);
    }
}
