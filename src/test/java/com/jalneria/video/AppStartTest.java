package com.jalneria.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.jalneria.video.ui.MainActivity;
import com.jalneria.video.ui.dialog.AgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the launcher's activity from the manifest, a fresh user agreeing, then the main
 * screen with the tabs the server's config names. Run alone (README) it is the start command: it
 * prints the screen and its tabs and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    @Test
    public void freshStartAgreesAndShowsTheConfiguredTabs() throws Exception {
        TestApp.server();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> splash = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity guide = Robolectric.buildActivity(splash, launch).setup().get();

        AgreementDialog agreement = (AgreementDialog) ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.agreBtn).performClick();
        Intent[] next = new Intent[1];
        TestApp.until(() -> (next[0] = shadowOf(guide).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        TestApp.until(() -> main.mTabHost != null && main.mTabHost.getTabWidget().getTabCount() > 0);
        TabWidget tabs = main.mTabHost.getTabWidget();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_edit)).getText().toString());
        }
        int shown = 0;
        for (Object tab : TestApp.server().seed.getJSONObject("config").getJSONObject("bottom").values()) {
            shown += ((com.alibaba.fastjson.JSONObject) tab).getIntValue("is_show");
        }
        assertEquals(shown, names.size());
        System.out.println("Started " + main.getClass().getName() + " with tabs " + names);

        View screen = main.getWindow().getDecorView();
        TestApp.until(() -> screen.getWidth() > 0);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
