/*
 * Tests of how the app starts. The first launch walks three onboarding slides, then opens the main
 * screen and the purchase screen, and a second launch goes straight to the main screen. The
 * locator test empties AppLocator's static instance by reflection to check the error a lookup
 * gives before initialisation, then puts the instance back.
 */
package com.cysavio.secureapp.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import app.di.factory.AppLocator;
import com.cysavio.secureapp.ui.start.promote.PromoteScreenActivity;
import com.cysavio.securephoto.AppDriver;
import com.cysavio.securephoto.VaultTestRunner;
import com.cysavio.securephoto.ui.main.MainScreenActivity;
import com.cysavio.securephoto.ui.purchase.PurchaseActivity;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(VaultTestRunner.class)
public class StartFlowTest {

    @Test
    public void firstRunWalksTheOnboardingSlidesAndTheNextStartGoesToTheMainScreen() throws Exception {
        // next opens the screen the launcher started, which on a first run is the onboarding.
        Activity onboarding = AppDriver.next(AppDriver.launch());
        assertEquals(PromoteScreenActivity.class, onboarding.getClass());

        List<String> firstSlide = AppDriver.texts(onboarding);
        AppDriver.tap(onboarding, "Continue");
        List<String> secondSlide = AppDriver.texts(onboarding);
        AppDriver.tap(onboarding, "Continue");
        assertNotEquals(firstSlide, secondSlide);
        // The third slide differs from the second.
        assertNotEquals(secondSlide, AppDriver.texts(onboarding));
        AppDriver.tap(onboarding, "Continue");

        // After the last slide: the main screen, with the purchase screen over it.
        Set<String> opened = new HashSet<>();
        // Both screens start after the last slide; their order is not fixed, so they are compared
        // as a set.
        opened.add(shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        opened.add(shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new HashSet<>(Arrays.asList(MainScreenActivity.class.getName(), PurchaseActivity.class.getName())), opened);

        // The same test's second launch, now that onboarding is done.
        Activity again = AppDriver.next(AppDriver.launch());
        assertEquals(MainScreenActivity.class, again.getClass());
    }

    @Test
    public void theLocatorRefusesLookupsBeforeItIsInitialised() throws Exception {
        java.lang.reflect.Field component = AppLocator.class.getDeclaredField("instance");
        component.setAccessible(true);
        Object initialised = component.get(null);
        // The instance is put back in finally, so later tests keep a working locator even when an
        // assertion here fails.
        component.set(null, null);
        try {
            IllegalStateException error = assertThrows(IllegalStateException.class, AppLocator::getMainPreferences);
            assertEquals("components must be initialized first", error.getMessage());
        } finally {
            component.set(null, initialised);
        }
    }
}
