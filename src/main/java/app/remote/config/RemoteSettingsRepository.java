/*
 * Keeps remote display settings for the purchase and special-offer screens in a private
 * SharedPreferences file, flattening one RemoteSettings object into 22 key-value entries and
 * rebuilding it from them. addActivity writes every entry, then pushes the same object into a
 * BehaviorSubject; observeHistory hands that subject and a supplier that rebuilds settings from
 * preferences to RxUtils.fromSupplier. Text styles are stored as strings from toWireValue and
 * turned back by TextStyleParser. Every read has a default, so reading works on an empty file.
 */
package app.remote.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.settings.remote2.RemotePurchaseScreenSettings;
import app.settings.remote2.RemoteSettings;
import app.settings.remote2.RemoteSpecialOfferScreenSettings;
import app.settings.remote2.TextStyle;
import app.settings.remote2.TextStyleParser;

import app.util.RxUtils;

import cloud.rendalia.ActivityRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Date;

public final class RemoteSettingsRepository implements ActivityRepository {

    /**
     * Created empty, so it holds a value only after addActivity has run on this instance; it is
     * not seeded from preferences.
     */
    private final BehaviorSubject<RemoteSettings> remoteSettingsSubject;

    /**
     * Written by addActivity and read by getSettings through the same key constants.
     */
    private final SharedPreferences preferences;

    public RemoteSettingsRepository(Context context) {

        // MODE_PRIVATE keeps the file to this app; instances built with the same file name share
        // the stored entries, but each has its own subject.
        preferences = context.getSharedPreferences("remote_settings", Context.MODE_PRIVATE);
        remoteSettingsSubject = BehaviorSubject.create();
    }

    /**
     * With no stored entries the result is: version 0, creation time at the epoch, limited-time
     * offer on, and sizes of 14 except 16 for the subscription purchase button. The price-trial
     * and price labels are BOLD and other styles are NORMAL, and the button text keys are
     * "button_subs" and "paid_subscription_button".
     */
    private RemoteSettings getSettings() {

        // Arguments are positional and follow the constructor's order: style then size for each of
        // four texts, then the button text key; two swapped floats or styles would still compile.
        RemotePurchaseScreenSettings purchaseScreenSettings = new RemotePurchaseScreenSettings(
                TextStyleParser.parseTextStyle(
                        preferences.getString(PRICE_TRIAL_LABEL_STYLE_KEY, TextStyle.BOLD.toWireValue())
                ),
                preferences.getFloat(PRICE_TRIAL_LABEL_SIZE_KEY, PRICE_TRIAL_LABEL_SIZE_DEFAULT),
                TextStyleParser.parseTextStyle(
                        preferences.getString(TRIAL_LABEL_1_STYLE_KEY, TextStyle.NORMAL.toWireValue())
                ),
                preferences.getFloat(TRIAL_LABEL_1_SIZE_KEY, TRIAL_LABEL_1_SIZE_DEFAULT),
                TextStyleParser.parseTextStyle(
                        preferences.getString(TRIAL_LABEL_2_STYLE_KEY, TextStyle.NORMAL.toWireValue())
                ),
                preferences.getFloat(TRIAL_LABEL_2_SIZE_KEY, TRIAL_LABEL_2_SIZE_DEFAULT),
                TextStyleParser.parseTextStyle(
                        preferences.getString(SUB_PURCHASE_BUTTON_STYLE_KEY, TextStyle.NORMAL.toWireValue())
                ),
                preferences.getFloat(SUB_PURCHASE_BUTTON_SIZE_KEY, SUB_PURCHASE_BUTTON_SIZE_DEFAULT),
                preferences.getString(SUB_PURCHASE_BUTTON_TEXT_KEY, "button_subs")
        );

        // Here size comes before style for the discount, price-format and price labels, but style
        // comes before size for the purchase button, so this order differs from the purchase
        // screen's.
        RemoteSpecialOfferScreenSettings offerScreenSettings = new RemoteSpecialOfferScreenSettings(
                preferences.getBoolean(DISCOUNT_LABEL_ALL_CAPS_KEY, true),
                preferences.getFloat(DISCOUNT_LABEL_SIZE_KEY, DISCOUNT_LABEL_SIZE_DEFAULT),
                TextStyleParser.parseTextStyle(
                        preferences.getString(DISCOUNT_LABEL_STYLE_KEY, TextStyle.NORMAL.toWireValue())
                ),
                preferences.getFloat(PRICE_LABEL_FORMAT_SIZE_KEY, PRICE_LABEL_FORMAT_SIZE_DEFAULT),
                TextStyleParser.parseTextStyle(
                        preferences.getString(PRICE_LABEL_FORMAT_STYLE_KEY, TextStyle.NORMAL.toWireValue())
                ),
                preferences.getFloat(PRICE_LABEL_PRICE_SIZE_KEY, PRICE_LABEL_PRICE_SIZE_DEFAULT),
                TextStyleParser.parseTextStyle(
                        preferences.getString(PRICE_LABEL_PRICE_STYLE_KEY, TextStyle.BOLD.toWireValue())
                ),
                TextStyleParser.parseTextStyle(
                        preferences.getString(PROMO_BUTTON_STYLE_KEY, TextStyle.NORMAL.toWireValue())
                ),
                preferences.getFloat(PURCHASE_BUTTON_SIZE_KEY, PURCHASE_BUTTON_SIZE_DEFAULT),
                preferences.getString(PROMO_BUTTON_TEXT_KEY, "paid_subscription_button")
        );

        return new RemoteSettings(
                preferences.getInt(VERSION_KEY, 0),
                new Date(preferences.getLong(CREATED_AT_KEY, 0)),
                preferences.getBoolean(TIME_OFFER_KEY, true),
                purchaseScreenSettings,
                offerScreenSettings
        );
    }

    @Override
    public Completable addActivity(RemoteSettings remoteSettings) {

        // Nothing is written until the Completable is subscribed, and without subscribeOn it runs
        // on the subscribing thread. A null settings object, sub-object or style makes a call
        // throw before apply, so nothing is saved and the subscriber gets onError.
        return Completable.fromAction(() -> {

            RemotePurchaseScreenSettings purchaseScreenSettings = remoteSettings.getRemotePurchaseScreenSettings();
            RemoteSpecialOfferScreenSettings offerScreenSettings = remoteSettings.getRemoteSpecialOfferScreenSettings();

            // One editor collects all 22 entries so they are applied together; apply updates the
            // in-memory preferences at once and writes to disk in the background without reporting
            // disk failure.
            preferences.edit()
                    .putInt(VERSION_KEY, remoteSettings.getVersion())
                    .putLong(CREATED_AT_KEY, remoteSettings.getCreationTime().getTime())
                    .putBoolean(TIME_OFFER_KEY, remoteSettings.getLimitedTimeOfferEnabled())
                    .putString(PRICE_TRIAL_LABEL_STYLE_KEY, purchaseScreenSettings.getPriceTrialLabelTextStyle().toWireValue())
                    .putFloat(PRICE_TRIAL_LABEL_SIZE_KEY, purchaseScreenSettings.getPriceTrialLabelTextSize())
                    .putString(TRIAL_LABEL_1_STYLE_KEY, purchaseScreenSettings.getTrialLabel1TextStyle().toWireValue())
                    .putFloat(TRIAL_LABEL_1_SIZE_KEY, purchaseScreenSettings.getTrialLabel1TextSize())
                    .putString(TRIAL_LABEL_2_STYLE_KEY, purchaseScreenSettings.getTrialLabel2TextStyle().toWireValue())
                    .putFloat(TRIAL_LABEL_2_SIZE_KEY, purchaseScreenSettings.getTrialLabel2TextSize())
                    .putString(SUB_PURCHASE_BUTTON_STYLE_KEY, purchaseScreenSettings.getPurchaseButtonTextStyle().toWireValue())
                    .putFloat(SUB_PURCHASE_BUTTON_SIZE_KEY, purchaseScreenSettings.getPurchaseButtonTextSize())
                    .putString(SUB_PURCHASE_BUTTON_TEXT_KEY, purchaseScreenSettings.getPurchaseButtonTextKey())
                    .putBoolean(DISCOUNT_LABEL_ALL_CAPS_KEY, offerScreenSettings.getDiscountLabelTextCaps())
                    .putFloat(DISCOUNT_LABEL_SIZE_KEY, offerScreenSettings.getDiscountLabelTextSize())
                    .putString(DISCOUNT_LABEL_STYLE_KEY, offerScreenSettings.getDiscountLabelTextStyle().toWireValue())
                    .putFloat(PRICE_LABEL_FORMAT_SIZE_KEY, offerScreenSettings.getPriceLabelFormatTextSize())
                    .putString(PRICE_LABEL_FORMAT_STYLE_KEY, offerScreenSettings.getPriceLabelFormatTextStyle().toWireValue())
                    .putFloat(PRICE_LABEL_PRICE_SIZE_KEY, offerScreenSettings.getPriceLabelPriceTextSize())
                    .putString(PRICE_LABEL_PRICE_STYLE_KEY, offerScreenSettings.getPriceLabelPriceTextStyle().toWireValue())
                    .putString(PROMO_BUTTON_STYLE_KEY, offerScreenSettings.getPurchaseButtonTextStyle().toWireValue())
                    .putFloat(PURCHASE_BUTTON_SIZE_KEY, offerScreenSettings.getPurchaseButtonTextSize())
                    .putString(PROMO_BUTTON_TEXT_KEY, offerScreenSettings.getPurchaseButtonTextKey())
                    .apply();

            // Emitted after apply, so a subscriber that reacts by calling getSettings already sees
            // the new stored values.
            remoteSettingsSubject.onNext(remoteSettings);
        });
    }

    @Override
    public Observable<RemoteSettings> observeHistory() {

        // getSettings is not called here; it runs whenever fromSupplier invokes the supplier and
        // re-reads preferences at that moment.
        SettingsSupplier supplier = new SettingsSupplier(this::getSettings);

        return RxUtils.fromSupplier(remoteSettingsSubject, supplier);
    }

    /**
     * Stored key names; renaming one leaves data saved under the old name unread, so the read
     * falls back to its default.
     */
    private static final String VERSION_KEY = "version";
    private static final String CREATED_AT_KEY = "creation_time";
    private static final String TIME_OFFER_KEY = "limited_time_offer_active";

    /**
     * Purchase-screen entries, written from and read into RemotePurchaseScreenSettings.
     */
    private static final String PRICE_TRIAL_LABEL_STYLE_KEY = "priceTrialLabelTextStyle";
    private static final String PRICE_TRIAL_LABEL_SIZE_KEY = "priceTrialLabelTextSize";
    private static final String TRIAL_LABEL_1_STYLE_KEY = "trialLabel1TextStyle";
    private static final String TRIAL_LABEL_1_SIZE_KEY = "trialLabel1TextSize";
    private static final String TRIAL_LABEL_2_STYLE_KEY = "trialLabel2TextStyle";
    private static final String TRIAL_LABEL_2_SIZE_KEY = "trialLabel2TextSize";
    private static final String SUB_PURCHASE_BUTTON_STYLE_KEY = "subPurchaseButtonTextStyle";
    private static final String SUB_PURCHASE_BUTTON_SIZE_KEY = "subPurchaseButtonTextSize";
    private static final String SUB_PURCHASE_BUTTON_TEXT_KEY = "subPurchaseButtonTextKey";

    /**
     * Special-offer entries; all ten are read into RemoteSpecialOfferScreenSettings.
     */
    private static final String DISCOUNT_LABEL_ALL_CAPS_KEY = "discountLabelTextCaps";
    private static final String DISCOUNT_LABEL_SIZE_KEY = "discountLabelTextSize";
    private static final String DISCOUNT_LABEL_STYLE_KEY = "discountLabelTextStyle";
    private static final String PRICE_LABEL_FORMAT_SIZE_KEY = "priceLabelFormatTextSize";
    private static final String PRICE_LABEL_FORMAT_STYLE_KEY = "priceLabelFormatTextStyle";
    private static final String PRICE_LABEL_PRICE_SIZE_KEY = "priceLabelPriceTextSize";
    private static final String PRICE_LABEL_PRICE_STYLE_KEY = "priceLabelPriceTextStyle";
    private static final String PROMO_BUTTON_STYLE_KEY = "promoPurchaseButtonTextStyle";
    private static final String PURCHASE_BUTTON_SIZE_KEY = "purchaseButtonTextSize";
    private static final String PROMO_BUTTON_TEXT_KEY = "purchaseButtonTextKey";

    /**
     * Used only when the matching key is absent; any stored value replaces them.
     */
    private static final float PRICE_TRIAL_LABEL_SIZE_DEFAULT = 14f;
    private static final float TRIAL_LABEL_1_SIZE_DEFAULT = 14f;
    private static final float TRIAL_LABEL_2_SIZE_DEFAULT = 14f;
    private static final float SUB_PURCHASE_BUTTON_SIZE_DEFAULT = 16f;

    private static final float DISCOUNT_LABEL_SIZE_DEFAULT = 14f;
    private static final float PRICE_LABEL_FORMAT_SIZE_DEFAULT = 14f;
    private static final float PRICE_LABEL_PRICE_SIZE_DEFAULT = 14f;
    private static final float PURCHASE_BUTTON_SIZE_DEFAULT = 14f;
}
