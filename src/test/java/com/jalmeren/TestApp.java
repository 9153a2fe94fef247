package com.jalmeren;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;

import com.jalmeren.app.AppApplication;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The app under test. After each test the screens still started are stopped, as the phone stops them
 * when the app goes away, so that their SMS countdown timers end with the test instead of posting into
 * the next one.
 */
public class TestApp extends AppApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void afterTest(Method method) {
        try {
            Field list = AppApplication.class.getDeclaredField("activityList");
            list.setAccessible(true);
            for (Activity activity : new ArrayList<>((List<Activity>) list.get(this))) {
                if (activity instanceof LifecycleOwner && ((LifecycleOwner) activity).getLifecycle()
                        .getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
