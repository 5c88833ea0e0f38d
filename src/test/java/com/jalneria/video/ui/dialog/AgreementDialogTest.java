/*
 * Starts GuideActivity with no stored FIRST flag, so the agreement dialog shows, and then follows
 * the decline path. One decline closes the dialog, opens a PromptDialog and leaves FIRST at its
 * default. A second decline makes the app exit with status 0 and kill its process. The test
 * catches the exit with a temporary SecurityManager whose checkExit throws, and restores the
 * previous manager afterward.
 */
package com.jalneria.video.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.os.Process;

import com.jalneria.video.R;
import com.jalneria.video.config.Constants;
import com.jalneria.video.ui.activity.GuideActivity;
import com.jalneria.video.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

/** The first-run agreement dialog answers GuideActivity through its own buttons. */
@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {
    private Dialog firstRunDialog() {
        Robolectric.buildActivity(GuideActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        return dialog;
    }

    private boolean first() {
        // Defaults to true, so it stays true until something stores false.
        return PreferenceUtils.getPrefBoolean(RuntimeEnvironment.getApplication(), Constants.FIRST, true);
    }

    @Test
    public void cancelAsksAgainWithThePrompt() {
        Dialog dialog = firstRunDialog();
        dialog.findViewById(R.id.cancelBtn).performClick();
        assertFalse(dialog.isShowing());
        // The PromptDialog is now the latest dialog, and the second test clicks its cancel button
        // to decline again.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog);
        assertTrue(first());
    }

    @Test
    public void aSecondDeclineLeavesTheApp() {
        firstRunDialog().findViewById(R.id.cancelBtn).performClick();
        SecurityManager none = System.getSecurityManager();
        // checkPermission is overridden to allow everything, so only exits are refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing here stops System.exit, so the test JVM keeps running and the exit
                // status can be asserted.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
            fail("the app stayed");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so later tests run under the previous manager even when an
            // assertion fails.
            System.setSecurityManager(none);
        }
        // The exit threw before the app's handler could go on, so a recorded kill means the app
        // killed its process before asking to exit.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
