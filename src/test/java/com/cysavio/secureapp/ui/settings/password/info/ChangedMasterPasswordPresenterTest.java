package com.cysavio.secureapp.ui.settings.password.info;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until com.cysavio.securephoto.App compiles
public class ChangedMasterPasswordPresenterTest {

    @Test
    public void theNewPasswordStartsHiddenAndEachToggleFlipsIt() {
        List<Boolean> shown = new ArrayList<>();
        ChangedMasterPasswordPresenter presenter = new ChangedMasterPasswordPresenter();
        presenter.attachView(shown::add);

        presenter.togglePasswordVisibility();
        presenter.togglePasswordVisibility();

        assertEquals(Arrays.asList(false, true, false), shown);
    }
}
