/*
 * Downloads a JSON settings document and turns it into RemoteSettings for ProfileRepository
 * callers. observeProfile wraps a lazy Maybe, so each subscription opens the URL again on the
 * given scheduler. The body is parsed with Gson, the root is cast to JsonObject, and parseSettings
 * reads a fixed set of keys from the top level and from two nested screen objects. The Maybe
 * completes empty only for JSONException. Other failures inside subscribe, such as I/O, a cast
 * failure or a missing key, reach the subscriber as errors through Maybe.create.
 */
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

class RemoteSettingsFetcher(
    private val remoteFileUrl: String,
    private val scheduler: Scheduler
) : ProfileRepository {

    companion object {
        /**
         * System property that, when set, replaces remoteFileUrl (e.g. a local settings server).
         */
        const val URL_PROPERTY = "securephoto.remote_settings_url"
    }

    /**
     * subscribeOn moves the blocking network read off the caller's thread and onto the injected
     * scheduler.
     */
    override fun observeProfile(): Maybe<RemoteSettings> {
        return fetchSettings().subscribeOn(scheduler)
    }

    private fun fetchSettings(): Maybe<RemoteSettings> {
        return Maybe.create(object : MaybeOnSubscribe<RemoteSettings> {
            override fun subscribe(emitter: MaybeEmitter<RemoteSettings>) {
                try {
                    // getProperty returns remoteFileUrl when the property is unset. use closes the
                    // stream whether parsing succeeds or throws.
                    URL(System.getProperty(URL_PROPERTY, remoteFileUrl)).openStream().use { inputStream ->
                        val jsonElement = JsonParser().parse(
                            InputStreamReader(
                                inputStream, "UTF-8"
                            )
                        )
                        // A root that is an array or a primitive fails this cast with
                        // ClassCastException, which becomes an error signal.
                        val jsonObject = jsonElement as JsonObject
                        emitter.onSuccess(parseSettings(jsonObject))
                    }
                } catch (e: JSONException) {
                    // Completing without a value tells subscribers that no settings were produced,
                    // rather than signalling an error.
                    emitter.onComplete()
                }
            }
        })
    }

    private fun parseSettings(jsonObject: JsonObject): RemoteSettings {
        // A missing key gives a null element here, and calling asString or asJsonObject on it
        // throws, so every key read below is required.
        val creationTime = jsonObject["creation_time"].asString
        val subscriptionScreen = jsonObject["subscription_screen"].asJsonObject
        val specialOfferScreen = jsonObject["special_offer_screen"].asJsonObject
        // The arguments are positional, so their order must match the RemotePurchaseScreenSettings
        // constructor: style, then size, for each label and the button, and the text key last.
        val subscriptionScreenSettings =
            RemotePurchaseScreenSettings(
                TextStyleParser.parseTextStyle(
                    subscriptionScreen["price_trial_label_text_style"].asString
                ),
                subscriptionScreen["price_trial_label_text_size"].asFloat,
                TextStyleParser.parseTextStyle(
                    subscriptionScreen["trial_label_1_text_style"].asString
                ),
                subscriptionScreen["trial_label_1_text_size"].asFloat,
                TextStyleParser.parseTextStyle(
                    subscriptionScreen["trial_label_2_text_style"].asString
                ),
                subscriptionScreen["trial_label_2_text_size"].asFloat,
                TextStyleParser.parseTextStyle(
                    subscriptionScreen["purchase_button_text_style"].asString
                ),
                subscriptionScreen["purchase_button_text_size"].asFloat,
                subscriptionScreen["purchase_button_text_key"].asString
            )
        // The order differs from the purchase screen: the caps flag and the size come before the
        // style for the discount label, and size comes before style for the price labels.
        val specialOfferScreenSettings =
            RemoteSpecialOfferScreenSettings(
                specialOfferScreen["discount_label_text_caps"].asBoolean,
                specialOfferScreen["discount_label_text_size"].asFloat,
                TextStyleParser.parseTextStyle(
                    specialOfferScreen["discount_label_text_style"].asString
                ),
                specialOfferScreen["price_label_format_text_size"].asFloat,
                TextStyleParser.parseTextStyle(
                    specialOfferScreen["price_label_format_text_style"].asString
                ),
                specialOfferScreen["price_label_price_text_size"].asFloat,
                TextStyleParser.parseTextStyle(
                    specialOfferScreen["price_label_price_text_style"].asString
                ),
                TextStyleParser.parseTextStyle(
                    specialOfferScreen["purchase_button_text_style"].asString
                ),
                specialOfferScreen["purchase_button_text_size"].asFloat,
                specialOfferScreen["purchase_button_text_key"].asString
            )
        // The pattern takes a single-digit hour, such as T9:05:00, and it is read in the default
        // time zone. Text that does not match throws ParseException, which surfaces as an error.
        return RemoteSettings(
            jsonObject["version"].asInt,
            SimpleDateFormat(
                "yyyy-MM-dd'T'H:mm:ss",
                Locale.getDefault()
            ).parse(creationTime) ?: Date(),
            jsonObject["limited_time_offer_is_active"].asBoolean,
            subscriptionScreenSettings,
            specialOfferScreenSettings
        )
    }
}
