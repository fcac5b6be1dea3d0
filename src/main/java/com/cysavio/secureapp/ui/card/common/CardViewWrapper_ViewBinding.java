/*
 * Looks up each view field of CardViewWrapper in the given root by its id and assigns it; the
 * wrapper's ButterKnife.bind call relies on this. Typed lookups cast each view to the field's
 * class, while the three plain View fields use untyped lookups. Nothing is cleared on unbind, so
 * the wrapper keeps its view references.
 */
package com.cysavio.secureapp.ui.card.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

import com.cysavio.secureapp.ui.util.views.BackgroundConstraintLayout;
import com.cysavio.secureapp.ui.util.views.custom.FlipLayout;
import com.cysavio.secureapp.ui.util.views.swipe_layout.CustomSwipeLayout;

public class CardViewWrapper_ViewBinding implements Unbinder {
    public CardViewWrapper_ViewBinding(CardViewWrapper target, View source) {
        // Each required lookup throws if the id is missing or the view has another type, naming
        // the field through the description string. A layout handed to CardViewWrapper must
        // therefore contain every one of these ids.
        target.tvCardName = Utils.findRequiredViewAsType(source, ViewIds.tvCardName, "field 'tvCardName'", TextView.class);
        target.tvExpirationMessage = Utils.findRequiredViewAsType(source, ViewIds.tvExpirationMessage, "field 'tvExpirationMessage'", TextView.class);
        target.bclCardTop = Utils.findRequiredViewAsType(source, ViewIds.bclCardTop, "field 'bclCardTop'", BackgroundConstraintLayout.class);
        target.bclCardBottom = Utils.findRequiredViewAsType(source, ViewIds.bclCardBottom, "field 'bclCardBottom'", BackgroundConstraintLayout.class);
        target.tvCardBankName = Utils.findRequiredViewAsType(source, ViewIds.tvCardBankName, "field 'tvCardBankName'", TextView.class);
        target.ivPaymentSystemLogo = Utils.findRequiredViewAsType(source, ViewIds.ivPaymentSystemLogo, "field 'ivPaymentSystemLogo'", ImageView.class);
        target.tvPin = Utils.findRequiredViewAsType(source, ViewIds.tvPin, "field 'tvPin'", TextView.class);
        target.tvCvv = Utils.findRequiredViewAsType(source, ViewIds.tvCvv, "field 'tvCvv'", TextView.class);
        target.tvCardNumber = Utils.findRequiredViewAsType(source, ViewIds.tvCardNumber, "field 'tvCardNumber'", TextView.class);
        target.tvCurrency = Utils.findRequiredViewAsType(source, ViewIds.tvCurrency, "field 'tvCurrency'", TextView.class);
        target.tvExpirationDateTitle = Utils.findRequiredViewAsType(source, ViewIds.tvExpirationDateTitle, "field 'tvExpirationDateTitle'", TextView.class);
        target.tvExpirationDate = Utils.findRequiredViewAsType(source, ViewIds.tvExpirationDate, "field 'tvExpirationDate'", TextView.class);
        target.tvCardHolderName = Utils.findRequiredViewAsType(source, ViewIds.tvCardHolderName, "field 'tvCardHolderName'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, ViewIds.tvCompanyName, "field 'tvCompanyName'", TextView.class);
        target.btnFlip = Utils.findRequiredViewAsType(source, ViewIds.btnFlip, "field 'btnFlip'", ImageView.class);
        // This is the layout that bind resets to angle 0 and flipCard animates.
        target.flipLayout = Utils.findRequiredViewAsType(source, ViewIds.flipLayout, "field 'flipLayout'", FlipLayout.class);
        // Untyped lookup, since these three fields are declared as plain View.
        target.btnFlipBottom = Utils.findRequiredView(source, ViewIds.btnFlipBottom, "field 'btnFlipBottom'");
        target.cardViewBack = Utils.findRequiredView(source, ViewIds.cardViewBack, "field 'cardViewBack'");
        target.cardViewFront = Utils.findRequiredView(source, ViewIds.cardViewFront, "field 'cardViewFront'");
        // Both swipe layouts are required; the wrapper's constructor sets their swipe state right
        // after binding.
        target.swipeLayoutBack = Utils.findRequiredViewAsType(source, ViewIds.swipeLayoutBack, "field 'swipeLayoutBack'", CustomSwipeLayout.class);
        target.swipeLayoutFront = Utils.findRequiredViewAsType(source, ViewIds.swipeLayoutFront, "field 'swipeLayoutFront'", CustomSwipeLayout.class);
    }

    /**
     * Part of the Unbinder contract; the fields stay assigned after this call.
     */
    @Override
    public void unbind() {
        // Nothing to release.
    }
}
