/*
 * Maps an availability flag and an enabled flag to one of three switch states, and each state
 * carries a string resource id for its label.
 */
package com.cysavio.secureapp.ui.settings.general.switchstate;

import app.main.StringIds;

public enum SwitchState {
    OFF(StringIds.switch_state_off),
    ON(StringIds.switch_state_on),
    DISABLED(StringIds.switch_state_disabled);

    int messageResId;

    SwitchState(int messageResId) {
        this.messageResId = messageResId;
    }

    /**
     * Availability is checked first, so unavailable gives OFF whatever isEnabled says. Available
     * and enabled gives ON, and available but not enabled gives DISABLED.
     */
    public static SwitchState fromFlags(boolean isAvailable, boolean isEnabled) {
        if (isAvailable) {
            if (isEnabled) {
                return ON;
            } else {
                return DISABLED;
            }
        } else {
            return OFF;
        }
    }

    public int getMessageResId() {
        return messageResId;
    }
}
