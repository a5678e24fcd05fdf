/*
 * Finds every generated view-binding class in the compiled package directory and inflates each
 * with the inflater of a themed activity. Failures are collected rather than stopping at the
 * first, so one run reports every mismatched binding. A fixed count of bound classes catches
 * classes missing from the scan.
 */
package com.ralvavio.ambulancemanager.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** Every view-binding class binds the layout it was generated from: each id with its type, under the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The directory is found through one known binding class file on the class path. This only
        // works while classes load from a plain directory, since a jar entry's URI cannot become a
        // File.
        File dir = new File(BindingsTest.class.getClassLoader()
                .getResource("com/ralvavio/ambulancemanager/databinding/ActivityLoginBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) continue;
            Class<?> cls = Class.forName("com.ralvavio.ambulancemanager.databinding." + name.replace(".class", ""));
            // A new screen each time, as a layout holding a fragment can be inflated once per screen.
            Activity screen = Robolectric.buildActivity(Activity.class).get();
            screen.setTheme(R.style.AppTheme);
            // Only exceptions thrown inside inflate are collected. Any other reflection failure
            // ends the test at once.
            try {
                ViewBinding binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class)
                        .invoke(null, LayoutInflater.from(screen));
                assertTrue(binding.getRoot() != null);
                bound++;
            } catch (InvocationTargetException e) {
                failures.add(cls.getSimpleName() + ": " + e.getCause());
            }
        }
        assertEquals("bindings that don't match their layouts", new ArrayList<String>(), failures);
        // Exactly 83 binding classes must inflate. Adding or removing a layout without changing
        // this number fails here.
        assertEquals(83, bound);
    }
}
