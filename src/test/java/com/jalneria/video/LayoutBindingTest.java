/*
 * Inflates every generated view-binding class found in the compiled output directory and checks
 * that each yields a root view. When an inflate call throws, the test fails with that binding's
 * file name and the inflation error. The directory listing drives the loop, so the test depends on
 * the build having written its classes under target/classes. The final count check keeps a
 * directory with no bindings from passing.
 */
package com.jalneria.video;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;

/** Every binding class in the build finds each of its views in the layout that aapt compiled. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The theme is set before any inflation, because layouts that read theme attributes can
        // fail to inflate without it.
        context.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        File dir = new File("target/classes/com/jalneria/video/databinding");
        int count = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            // Turns a listed file name such as ExampleBinding.class into the class name
            // com.jalneria.video.databinding.ExampleBinding.
            Class<?> type = Class.forName("com.jalneria.video.databinding." + name.replace(".class", ""));
            // Each generated binding has a static inflate(LayoutInflater), so invoking it with a
            // null target works.
            Method inflate = type.getMethod("inflate", LayoutInflater.class);
            ViewBinding binding;
            try {
                binding = (ViewBinding) inflate.invoke(null, inflater);
            } catch (java.lang.reflect.InvocationTargetException e) {
                // Unwraps the reflection wrapper so the failure shows the inflation error itself,
                // labelled with the file name.
                throw new AssertionError(name, e.getCause());
            }
            assertNotNull(name, binding.getRoot());
            count++;
        }
        // Without this check, a directory that matched no binding would pass.
        assertTrue(count > 0);
    }
}
