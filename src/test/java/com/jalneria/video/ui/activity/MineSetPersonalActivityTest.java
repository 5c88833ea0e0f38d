/*
 * Exercises the profile editor end to end. It starts MainActivity as a returning user, logs in by
 * SMS, switches to the mine tab and waits for the logged-in name, then opens the profile screen by
 * clicking that name. The test sets a nickname, picks a sex from a dialog and a birthday from a
 * date picker, and saves. After that screen finishes, it checks the values on the mine tab and on
 * a freshly opened profile screen.
 */
package com.jalneria.video.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.jalneria.video.R;
import com.jalneria.video.TestApp;
import com.jalneria.video.ui.MainActivity;
import com.jalneria.video.ui.login.LoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Profile: the nickname, sex and birthday saved on the screen show again when the mine tab reopens it. */
@RunWith(RobolectricTestRunner.class)
public class MineSetPersonalActivityTest {
    /**
     * Looks the view up on every call, so each check reads whatever the mine tab shows at that
     * moment.
     */
    private static TextView name(ActivityController<MainActivity> main) {
        return main.get().findViewById(R.id.mine_tv_loginname);
    }

    @Test
    public void savedProfileShowsOnReopening() {
        ActivityController<MainActivity> main = TestApp.mainAfterGuide();
        LoginActivityTest.smsLogin(new Intent(), "13900000021");
        ((FragmentTabHost) main.get().findViewById(R.id.mTabHost)).setCurrentTab(3);
        // The name shown ends in the same four digits as the phone number just used to log in.
        TestApp.until(() -> "用户0021".contentEquals(name(main).getText()));

        name(main).performClick();
        // Robolectric only records the intent the click started, so the test builds the profile
        // activity from that intent itself.
        MineSetPersonalActivity edit = Robolectric.buildActivity(MineSetPersonalActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.nickName)).setText("小明");
        edit.findViewById(R.id.tv_sex).performClick();
        // The sex picker is the latest dialog shown, and tv_nv is the option the final check
        // expects to read as 女.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_nv).performClick();
        edit.findViewById(R.id.birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 11 is December and the screen later shows
        // 1999-12-31.
        date.updateDate(1999, 11, 31);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the positive button queued on the main looper before the save click reads
        // the fields.
        ShadowLooper.idleMainLooper();
        edit.findViewById(R.id.tv_save).performClick();
        // The save click finishes the profile screen, and the mine tab is checked only after it
        // has done so.
        TestApp.until(edit::isFinishing);
        main.pause().resume(); // back on the mine tab once the profile screen closes
        TestApp.until(() -> "小明".contentEquals(name(main).getText()));

        name(main).performClick();
        // A second, freshly built profile screen shows the values were kept, not just left in the
        // first screen's views.
        MineSetPersonalActivity again = Robolectric.buildActivity(MineSetPersonalActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        assertEquals("小明", ((EditText) again.findViewById(R.id.nickName)).getText().toString());
        assertEquals("女", ((TextView) again.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("1999-12-31", ((TextView) again.findViewById(R.id.birthday)).getText().toString());
    }
}
