package app.remote.config

import app.settings.remote2.RemotePurchaseScreenSettings
import app.settings.remote2.RemoteSettings
import app.settings.remote2.RemoteSpecialOfferScreenSettings
import app.settings.remote2.TextStyleParser
import cloud.rendalia.ProfileRepository
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import io.reactivex.Scheduler
import java.io.InputStreamReader
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException

/**
 * Downloads the settings JSON from remoteFileUrl and maps it to RemoteSettings.
 */
class RemoteSettingsFetcher(
    private val remoteFileUrl: String,
    private val scheduler: Scheduler
) : ProfileRepository {

    override fun observeProfile(): Maybe<RemoteSettings> {
        // The blocking network read runs on scheduler, not on the thread that subscribes.
        return fetchSettings().subscribeOn(scheduler)
    }

    /**
     * The Maybe is cold, so every subscription opens a new connection and parses the response
     * again.
     */
    private fun fetchSettings(): Maybe<RemoteSettings> {
        return Maybe.create(object : MaybeOnSubscribe<RemoteSettings> {
            override fun subscribe(emitter: MaybeEmitter<RemoteSettings>) {
                try {
                    // use closes the stream whether parsing succeeds or throws.
                    URL(remoteFileUrl).openStream().use { inputStream ->
                        val jsonElement = JsonParser().parse(
                            InputStreamReader(
                                inputStream, "UTF-8"
                            )
                        )
                        // A root that is not a JSON object throws ClassCastException here.
                        val jsonObject = jsonElement as JsonObject
                        emitter.onSuccess(parseSettings(jsonObject))
                    }
                } catch (e: JSONException) {
                    emitter.onComplete()
                }
            }
        })
    }

    /**
     * Every key read here is required. A missing key yields null and the accessor throws, which
     * fails the whole fetch. A value of the wrong JSON type throws too.
     */
    private fun parseSettings(jsonObject: JsonObject): RemoteSettings {
        val creationTime = jsonObject["creation_time"].asString
        val subscriptionScreen = jsonObject["subscription_screen"].asJsonObject
        val specialOfferScreen = jsonObject["special_offer_screen"].asJsonObject
        val subscriptionScreenSettings =
            RemotePurchaseScreenSettings(
                priceTrialLabelTextStyle = TextStyleParser.parseTextStyle(
                    subscriptionScreen["price_trial_label_text_style"].asString
                ),
                priceTrialLabelTextSize = subscriptionScreen["price_trial_label_text_size"].asFloat,
                trialLabel1TextStyle = TextStyleParser.parseTextStyle(
                    subscriptionScreen["trial_label_1_text_style"].asString
                ),
                trialLabel1TextSize = subscriptionScreen["trial_label_1_text_size"].asFloat,
                trialLabel2TextStyle = TextStyleParser.parseTextStyle(
                    subscriptionScreen["trial_label_2_text_style"].asString
                ),
                trialLabel2TextSize = subscriptionScreen["trial_label_2_text_size"].asFloat,
                purchaseButtonTextStyle = TextStyleParser.parseTextStyle(
                    subscriptionScreen["purchase_button_text_style"].asString
                ),
                purchaseButtonTextSize = subscriptionScreen["purchase_button_text_size"].asFloat,
                purchaseButtonTextKey = subscriptionScreen["purchase_button_text_key"].asString
            )
        val specialOfferScreenSettings =
            RemoteSpecialOfferScreenSettings(
                discountLabelTextCaps = specialOfferScreen["discount_label_text_caps"].asBoolean,
                discountLabelTextSize = specialOfferScreen["discount_label_text_size"].asFloat,
                discountLabelTextStyle = TextStyleParser.parseTextStyle(
                    specialOfferScreen["discount_label_text_style"].asString
                ),
                priceLabelFormatTextSize = specialOfferScreen["price_label_format_text_size"].asFloat,
                priceLabelFormatTextStyle = TextStyleParser.parseTextStyle(
                    specialOfferScreen["price_label_format_text_style"].asString
                ),
                priceLabelPriceTextSize = specialOfferScreen["price_label_price_text_size"].asFloat,
                priceLabelPriceTextStyle = TextStyleParser.parseTextStyle(
                    specialOfferScreen["price_label_price_text_style"].asString
                ),
                purchaseButtonTextStyle = TextStyleParser.parseTextStyle(
                    specialOfferScreen["purchase_button_text_style"].asString
                ),
                purchaseButtonTextSize = specialOfferScreen["purchase_button_text_size"].asFloat,
                purchaseButtonTextKey = specialOfferScreen["purchase_button_text_key"].asString
            )
        // creationTime is parsed with the device locale and the default time zone. The single H
        // accepts one- or two-digit hours. Unparseable text throws ParseException.
        return RemoteSettings(
            version = jsonObject["version"].asInt,
            creationTime = SimpleDateFormat(
                "yyyy-MM-dd'T'H:mm:ss",
                Locale.getDefault()
            ).parse(creationTime) ?: Date(),
            limitedTimeOfferIsActive = jsonObject["limited_time_offer_is_active"].asBoolean,
            purchaseScreenSettings = subscriptionScreenSettings,
            specialOfferScreenSettings = specialOfferScreenSettings
        )
    }
}
