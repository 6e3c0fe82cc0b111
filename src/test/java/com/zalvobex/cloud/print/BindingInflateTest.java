/*
 * Robolectric test that finds every generated view-binding class next to ViewBackBinding and calls
 * each one's static inflate under the app theme. It collects every failure before asserting, so
 * that one run names all broken layouts.
 */
package com.zalvobex.cloud.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.databinding.ViewBackBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every binding class inflates its own layout, through its own inflate, under the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.Theme_CloudPrint);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Finds the databinding package directory through the resource URL of one known binding
        // class, which works only when the classes sit as files on disk.
        File dir = new File(ViewBackBinding.class.getResource("ViewBackBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> type = Class.forName("com.zalvobex.cloud.print.databinding." + name.replace(".class", ""));
            // Every generated binding has a static inflate(LayoutInflater), so invoke is passed a
            // null receiver.
            Method inflate = type.getMethod("inflate", LayoutInflater.class);
            try {
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater);
                assertNotNull(binding.getRoot());
                count++;
            } catch (Exception e) {
                // Unwraps the reflection wrapper so the message shows the layout's own inflation
                // error.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        // The assertion message joins all the failures, one per line.
        assertEquals(String.join("\n", failures), 0, failures.size());
        // Guards against an empty scan passing with no failures.
        assertTrue(count > 0);
    }
}
