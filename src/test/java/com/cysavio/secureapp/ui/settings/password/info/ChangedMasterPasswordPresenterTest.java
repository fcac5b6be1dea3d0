/*
 * Checks the password-visibility toggle of the changed-password screen: attaching a view reports
 * the hidden state at once and each toggle reports the flipped one, so two toggles give false,
 * true, false.
 */
package com.cysavio.secureapp.ui.settings.password.info;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.cysavio.securephoto.VaultTestRunner;

@RunWith(VaultTestRunner.class)
public class ChangedMasterPasswordPresenterTest {

    @Test
    public void theNewPasswordStartsHiddenAndEachToggleFlipsIt() {
        List<Boolean> shown = new ArrayList<>();
        ChangedMasterPasswordPresenter presenter = new ChangedMasterPasswordPresenter();
        // The view receives one Boolean per change; shown::add records every value in order.
        presenter.attachView(shown::add);

        presenter.togglePasswordVisibility();
        presenter.togglePasswordVisibility();

        assertEquals(Arrays.asList(false, true, false), shown);
    }
}
