/*
 * Shows a timed promotional subscription offer and styles its texts and price from remote
 * settings. A presenter drives the screen through the view callbacks: it pushes the settings, the
 * countdown seconds, the price and errors. When the subscribe button is tapped, the presenter is
 * asked to open the purchase screen and answers with a billing item, which is handed to the
 * billing client's purchase flow. Settings and price can arrive in either order. Each of them
 * triggers a price render, so the styled price appears once both are present.
 */
package com.cysavio.secureapp.ui.promote

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.widget.Toast
import app.billing.result.BillingItem
import com.cysavio.secureapp.R
import com.cysavio.secureapp.databinding.ActivityPromoteScreen2Binding
import app.di.factory.AppLocator
import app.settings.remote2.RemoteSettings
import app.settings.remote2.RemoteSpecialOfferScreenSettings
import app.settings.remote2.TextStyle
import com.cysavio.secureapp.ui.util.views.setOnClick
import app.ui.util.TextFormatter.applyTextStyle
import app.sync.errors.AppError
import app.ui.util.TextFormatter.formatDuration
import app.ui.util.TextFormatter.setTextByResourceName
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter

class PromoScreenActivity2 : MvpAppCompatActivity(), PromoScreenView {

  /**
   * The presenter is created through the service locator and kept by Moxy, so it outlives
   * configuration changes of this activity.
   */
  private val presenter by moxyPresenter { AppLocator.getPromoScreenPresenter2() }

  private lateinit var viewBinding: ActivityPromoteScreen2Binding
  private lateinit var settings: RemoteSpecialOfferScreenSettings

  /**
   * Stays null until the presenter sends a price, and renderPrice does nothing while it is null.
   */
  private var price: String? = null

  /**
   * This may run before showSubscriptionPrice, in which case renderPrice returns early and draws
   * the price later when it arrives.
   */
  override fun applyRemoteSettings(remoteSettings: RemoteSettings) {
    settings = remoteSettings.remoteSpecialOfferScreenSettings

    with(settings) {
      viewBinding.tvTryAndUse.isAllCaps = discountLabelTextCaps
      viewBinding.tvTryAndUse.setTextSize(TypedValue.COMPLEX_UNIT_SP, discountLabelTextSize)
      applyTextStyle(viewBinding.tvTryAndUse, discountLabelTextStyle)

      viewBinding.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, priceLabelFormatTextSize)
      applyTextStyle(viewBinding.tvPrice, priceLabelFormatTextStyle)

      applyTextStyle(viewBinding.btnSubscribe, purchaseButtonTextStyle)
      viewBinding.btnSubscribe.setTextSize(TypedValue.COMPLEX_UNIT_SP, purchaseButtonTextSize)
      setTextByResourceName(viewBinding.btnSubscribe, purchaseButtonTextKey)
    }

    renderPrice()
  }

  override fun closeScreen() {
    finish()
  }

  override fun showPromoteScree2RemainingSeconds(seconds: Long) {
    // The formatter takes milliseconds, so for example 90 seconds is passed as 90000.
    viewBinding.tvTimer.text = formatDuration(seconds * 1000L)
  }

  override fun startPurchaseScreen(purchaseItem: BillingItem) {
    AppLocator.getBillingClient().launchPurchaseFlow(this, purchaseItem)
  }

  override fun showError(errorCommand: AppError) {
    Toast.makeText(this, errorCommand.message, Toast.LENGTH_LONG).show()
  }

  override fun showSubscriptionPrice(price: String) {
    this.price = price
    renderPrice()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewBinding = ActivityPromoteScreen2Binding.inflate(layoutInflater)
    setContentView(viewBinding.root)

    viewBinding.btnClose.setOnClick { closeScreen() }
    viewBinding.btnSubscribe.setOnClick { presenter.openPurchaseScreen() }
  }

  override fun onResume() {
    super.onResume()
  }

  private fun renderPrice() {
    val price = price ?: return
    val message = getString(R.string.subs_special2_body2, price)
    // Without remote settings the price is shown as plain text
    if (!::settings.isInitialized) {
      viewBinding.tvPrice.text = message
      return
    }

    val spannable = SpannableStringBuilder(message)
    // The price span covers the first place the price text appears in the formatted message. For
    // example, in "Now 4.99 only" with price "4.99", it runs from index 4 to 8.
    val priceStart = message.indexOf(price)
    val priceEnd = priceStart + price.length

    // The second argument makes the size count in density-independent pixels, and toInt drops the
    // fraction, so 18.7 becomes 18.
    spannable.setSpan(
        AbsoluteSizeSpan(settings.priceLabelPriceTextSize.toInt(), true),
        priceStart,
        priceEnd,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannable.setSpan(
        StyleSpan(if (settings.priceLabelPriceTextStyle == TextStyle.BOLD) Typeface.BOLD else Typeface.NORMAL),
        priceStart,
        priceEnd,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    viewBinding.tvPrice.text = spannable
  }
}
