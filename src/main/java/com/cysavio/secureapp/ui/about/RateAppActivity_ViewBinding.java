/*
 * Fills all eight of RateAppActivity's view fields from the source view by ID. The typed lookups
 * also cast, so the layout must hold an ImageView for btnBack and ivThanks, a TextView for tvTitle
 * and a RatingBar for ratingBar; the other fields are plain Views. Any missing ID makes the
 * required lookup fail, naming the field.
 */
package com.cysavio.secureapp.ui.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class RateAppActivity_ViewBinding implements Unbinder {
    public RateAppActivity_ViewBinding(RateAppActivity target, View source) {
        target.btnBack = Utils.findRequiredViewAsType(source, ViewIds.btnBack, "field 'btnBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, ViewIds.tvTitle, "field 'tvTitle'", TextView.class);
        target.btnNotNow = Utils.findRequiredView(source, ViewIds.btnNotNow, "field 'btnNotNow'");
        target.btnRateApp = Utils.findRequiredView(source, ViewIds.btnRateApp, "field 'btnRateApp'");
        target.ratingBar = Utils.findRequiredViewAsType(source, ViewIds.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.groupRate = Utils.findRequiredView(source, ViewIds.groupRate, "field 'groupRate'");
        target.groupThanks = Utils.findRequiredView(source, ViewIds.groupThanks, "field 'groupThanks'");
        target.ivThanks = Utils.findRequiredViewAsType(source, ViewIds.ivThanks, "field 'ivThanks'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The bound views are left on the target.
    }
}
