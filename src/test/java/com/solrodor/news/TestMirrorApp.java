/*
 * Robolectric calls beforeTest ahead of each test method. That hook reaches the material
 * SnackbarManager singleton by reflection and clears its current and next entries; the other two
 * lifecycle hooks do nothing.
 */
package com.solrodor.news;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

/**
 * The app as Robolectric runs it in the tests (it takes a "Test" class beside the manifest's
 * application). Material's snackbar queue is one for the whole test JVM: a snackbar that an earlier
 * test left current would keep a later test's snackbar waiting, held only weakly, where a garbage
 * collection can drop it. So every test starts with the queue empty.
 */
public class TestMirrorApp extends MirrorApp implements TestLifecycleApplication {
    @Override public void beforeTest(Method method) {
        // The class is loaded through this app's class loader, so the singleton cleared is the
        // same one the test's views use.
        Object snackbars = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                getClassLoader(), "com.google.android.material.snackbar.SnackbarManager"), "getInstance");
        // The field names must match the library's private fields; if they didn't, setField would
        // throw and every test would fail before it starts.
        ReflectionHelpers.setField(snackbars, "currentSnackbar", null);
        ReflectionHelpers.setField(snackbars, "nextSnackbar", null);
    }

    @Override public void prepareTest(Object test) {
    }

    @Override public void afterTest(Method method) {
    }
}
