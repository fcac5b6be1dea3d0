package com.cysavio.secureapp.ui.common.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model for a list item with an optional switch.
 */
class SettingsItemViewModel(val id: Int, val title: Int, val icon: Int, val hasSwitch: Boolean) : ViewModel() {
    /**
     * Holds no value until one is set or posted.
     */
    val switchState = MutableLiveData<Boolean>()
}
