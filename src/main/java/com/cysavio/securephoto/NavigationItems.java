/*
 * Fixed navigation-menu entries in display order: sync, settings, rate app, about. Each entry
 * pairs a menu id with a title string and an icon drawable.
 */
package com.cysavio.securephoto;

import com.cysavio.secureapp.ui.common.main.SettingsItemViewModel;

import java.util.Arrays;
import java.util.List;

public interface NavigationItems {
    /**
     * Arrays.asList returns a fixed-size list, so add or remove throws
     * UnsupportedOperationException. The one list is shared by every user of the interface.
     */
    List<SettingsItemViewModel> navItems = Arrays.asList(
            new SettingsItemViewModel(R.id.nav_sync, R.string.synchronization_title, R.drawable.ic_nav_sync, false),
            new SettingsItemViewModel(R.id.nav_settings, R.string.menu_settings, R.drawable.ic_nav_settings, false),
            new SettingsItemViewModel(R.id.nav_rate_app, R.string.menu_about_rate, R.drawable.ic_nav_rate, false),
            new SettingsItemViewModel(R.id.nav_about, R.string.menu_about, R.drawable.ic_nav_about, false)
    );
}
