/*
 * Builds the billing and promotion objects for the graph: the list of sellable items and three
 * presenters. The item list and the promo presenter take their products from PhotoConstants, and
 * the onboarding slides for the promote presenter are built here from string and drawable
 * resources. The generated SubscriptionListFactory, PromotePresenterFactory, PromoPresenterFactory
 * and PurchasePresenterFactory call these methods and reject a null result. Each method constructs
 * a new object per call.
 */
package com.cysavio.securephoto.injection;

import android.content.Context;

import app.main.ItemsHolder;
import app.state.AppStateController;
import app.settings.remote.RemoteSettingsSync;
import app.billing.sync.SubscriptionSync;
import app.mvp.view.PresenterView;
import app.util.CollectionUtils;
import app.sync.errors.mapping.ErrorMapper;
import com.cysavio.secureapp.ui.promote.PromoScreenPresenter2;
import com.cysavio.secureapp.ui.start.promote.PromoteScreenPresenter;
import com.cysavio.secureapp.ui.start.promote.slides.PromoSlide;
import com.cysavio.securephoto.PhotoConstants;
import com.cysavio.securephoto.R;
import com.cysavio.securephoto.ui.purchase.PurchasePresenter;

import io.reactivex.Scheduler;

import java.util.ArrayList;

public final class PresenterModule {

    /**
     * Five items in a fixed order: monthly, six-month, yearly, lifetime, then the six-month promo
     * offer. The promo product is in this list and is also fixed into PromoScreenPresenter2 below.
     */
    public final ItemsHolder provideSubscriptionList() {
        return new ItemsHolder(CollectionUtils.arrayListOf(PhotoConstants.monthlySubscription, PhotoConstants.sixMonthSubscription,
                PhotoConstants.yearlySubscription, PhotoConstants.lifetimeSubscription, PhotoConstants.sixMonthPromoSubscription));
    }

    /**
     * Titles and bodies are read through the Context when the presenter is provided, so the slides
     * hold plain strings in whatever locale is current at that moment. The slides are listed with
     * the _3 resources first and the _1 resources last. The first slide takes its title from
     * synchronization_title rather than from an onboard title string. All three slides share
     * bg_promote_bg_sf and the 0xff000000 value.
     */
    public final PromoteScreenPresenter providePromotePresenter(final Context context,
                                                                 final SubscriptionSync subscriptionInteractor) {
        ArrayList<PromoSlide> list = CollectionUtils.arrayListOf(
                new PromoSlide(
                        context.getString(R.string.synchronization_title),
                        context.getString(R.string.onboard_3_body),
                        R.drawable.ic_promote_top_sx_3,
                        R.drawable.ic_promote_bottom_sx_3,
                        R.drawable.bg_promote_bg_sf,
                        R.drawable.bg_promote_sx_3,
                        0xff000000,
                        288, 195, 39),
                new PromoSlide(
                        context.getString(R.string.onboard_2_title),
                        context.getString(R.string.onboard_2_body),
                        R.drawable.ic_promote_top_sx_2,
                        R.drawable.ic_promote_bottom_sx_2,
                        R.drawable.bg_promote_bg_sf,
                        R.drawable.bg_promote_sx_2,
                        0xff000000,
                        277, 285, 0),
                new PromoSlide(
                        context.getString(R.string.onboard_1_title),
                        context.getString(R.string.onboard_1_body),
                        R.drawable.ic_promote_top_sx_1,
                        R.drawable.ic_promote_bottom_sx_1,
                        R.drawable.bg_promote_bg_sf,
                        R.drawable.bg_promote_sx_1,
                        0xff000000,
                        273, 273, 0));

        return new PromoteScreenPresenter(list, subscriptionInteractor);
    }

    /**
     * The product is fixed to sixMonthPromoSubscription, and the other five arguments go to the
     * presenter unchanged.
     */
    public final PromoScreenPresenter2 providePromoPresenter(final SubscriptionSync subscriptionInteractor,
                                                                    final RemoteSettingsSync remoteSettingsInteractor,
                                                                    final PresenterView view,
                                                                    final Scheduler uiScheduler,
                                                                    final ErrorMapper errorMapper) {
        return new PromoScreenPresenter2(subscriptionInteractor,
                PhotoConstants.sixMonthPromoSubscription,
                remoteSettingsInteractor,
                view,
                uiScheduler,
                errorMapper);
    }

    /**
     * Passes its five dependencies to PurchasePresenter in the same order. Unlike the promo
     * presenter, no product is fixed here.
     */
    public final PurchasePresenter providePurchasePresenter(final SubscriptionSync subscriptionInteractor,
                                                                   final Scheduler uiScheduler,
                                                                   final ErrorMapper errorMapper,
                                                                   final AppStateController appState,
                                                                   final RemoteSettingsSync remoteSettingsInteractor) {
        return new PurchasePresenter(subscriptionInteractor, uiScheduler, errorMapper, appState, remoteSettingsInteractor);
    }
}
