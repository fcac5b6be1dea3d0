/*
 * Looks up each ButterKnife-annotated view of SettingsActivity in the given root and assigns it to
 * the matching field, throwing as soon as a required view is absent. unbind is empty, so the
 * fields keep their views after unbinding.
 */
package com.cysavio.secureapp.ui.settings.general;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class SettingsActivity_ViewBinding implements Unbinder {

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        // findRequiredViewAsType checks both that the view exists and its class; the quoted text
        // names the field in the thrown error.
        target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvMasterPassword = Utils.findRequiredViewAsType(source, ViewIds.tvMasterPassword, "field 'tvMasterPassword'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, ViewIds.progressBar, "field 'progressBar'", ProgressBar.class);
        // findRequiredView returns a plain View with no type check, which suits fields declared as
        // View, such as dividers and clickable areas.
        target.dividerFingerprint = Utils.findRequiredView(source, ViewIds.dividerFingerprint, "field 'dividerFingerprint'");
        target.tvAutofill = Utils.findRequiredViewAsType(source, ViewIds.tvAutofill, "field 'tvAutofill'", TextView.class);
        target.tvPin = Utils.findRequiredViewAsType(source, ViewIds.tvPin, "field 'tvPin'", TextView.class);
        // The view must be a SwitchCompat, because setPinState and showPinLoading treat it as a
        // switch.
        target.swEnableFingerprint = Utils.findRequiredViewAsType(source, ViewIds.swEnableFingerprint, "field 'swEnableFingerprint'", SwitchCompat.class);
        target.enableFingerprintClickableArea = Utils.findRequiredView(source, ViewIds.enableFingerprintClickableArea, "field 'enableFingerprintClickableArea'");
        target.tvPinState = Utils.findRequiredViewAsType(source, ViewIds.tvPinState, "field 'tvPinState'", TextView.class);
        // Clickable areas are plain Views; SettingsActivity attaches its click listeners to them
        // after this lookup has run.
        target.pinClickableArea = Utils.findRequiredView(source, ViewIds.pinClickableArea, "field 'pinClickableArea'");
        target.eraseDataClickableArea = Utils.findRequiredView(source, ViewIds.eraseDataClickableArea, "field 'eraseDataClickableArea'");
        target.tvEraseData = Utils.findRequiredViewAsType(source, ViewIds.tvEraseData, "field 'tvEraseData'", TextView.class);
        // The state labels later receive their text from the SettingsView setters.
        target.tvEraseDataState = Utils.findRequiredViewAsType(source, ViewIds.tvEraseDataState, "field 'tvEraseDataState'", TextView.class);
        target.emergencyPinClickableArea = Utils.findRequiredView(source, ViewIds.emergencyPinClickableArea, "field 'emergencyPinClickableArea'");
        target.tvEmergencyPin = Utils.findRequiredViewAsType(source, ViewIds.tvEmergencyPin, "field 'tvEmergencyPin'", TextView.class);
        target.tvEmergencyPinState = Utils.findRequiredViewAsType(source, ViewIds.tvEmergencyPinState, "field 'tvEmergencyPinState'", TextView.class);
        target.faceDownLockClickableArea = Utils.findRequiredView(source, ViewIds.faceDownLockClickableArea, "field 'faceDownLockClickableArea'");
        // onCreate sets visibility on the face-down lock views after its gravity sensor check, so
        // all of them must exist even when they end up hidden.
        target.tvFaceDownLock = Utils.findRequiredViewAsType(source, ViewIds.tvFaceDownLock, "field 'tvFaceDownLock'", TextView.class);
        target.tvFaceDownLockDescription = Utils.findRequiredViewAsType(source, ViewIds.tvFaceDownLockDescription, "field 'tvFaceDownLockDescription'", TextView.class);
        target.tvFaceDownLockState = Utils.findRequiredViewAsType(source, ViewIds.tvFaceDownLockState, "field 'tvFaceDownLockState'", TextView.class);
        // titleShadow and nestedScrollView are paired later by
        // ViewVisibilityUtils.bindScrollVisibility.
        target.titleShadow = Utils.findRequiredView(source, ViewIds.titleShadow, "field 'titleShadow'");
        target.ivFaceDownLockArrow = Utils.findRequiredView(source, ViewIds.ivFaceDownLockArrow, "field 'ivFaceDownLockArrow'");
        target.dividerEmergency = Utils.findRequiredView(source, ViewIds.dividerEmergency, "field 'dividerEmergency'");
        target.nestedScrollView = Utils.findRequiredViewAsType(source, ViewIds.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        // tvTimeoutLock is looked up last; the lookup order does not change the result, since each
        // line writes only its own field.
        target.tvTimeoutLock = Utils.findRequiredViewAsType(source, ViewIds.tvTimeoutLock, "field 'tvTimeoutLock'", TextView.class);
    }

    @Override
    public void unbind() {
        // Bound views are left in place.
    }
}
