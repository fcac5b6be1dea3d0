/*
 * Shows a sequence of promo slides, then leaves for either the main screen or the purchase flow.
 * The Continue button passes taps to the presenter, which calls back into showStage,
 * openMainScreen or openPurchaseScreen through the view interface. The binding is only assigned in
 * onCreate, so showStage relies on being called after that.
 */
package com.cysavio.secureapp.ui.start.promote

import android.content.Intent
import android.os.Bundle
import app.core.main.databinding.ActivityFirstLaunchPromoBinding
import app.di.factory.AppLocator
import app.ui.UiExtensionsKt
import com.cysavio.secureapp.ui.common.lock.SecureActivity
import com.cysavio.secureapp.ui.start.promote.slides.PromoSlide
import com.cysavio.secureapp.ui.util.views.setOnClickWithDelay
import moxy.ktx.MoxyKtxDelegate

class PromoteScreenActivity : SecureActivity(), PromoteScreenView {

    private lateinit var viewBinding: ActivityFirstLaunchPromoBinding

    /**
     * The tag names the presenter in Moxy's store, and the AppLocator factory is called only when
     * the store holds none under that tag.
     */
    private val presenterDelegate = MoxyKtxDelegate(
            mvpDelegate,
            PromoteScreenPresenter::class.java.name + ".presenter"
    ) { AppLocator.getPromoteScreenPresenter() }
    private val presenter by presenterDelegate

    /**
     * Both texts are set at once, while the three images change with a 450 ms animation; the
     * controls area takes a background resource and the root a plain color, both from the slide.
     */
    override fun showStage(stage: PromoSlide) {
        viewBinding.tvPromo1.text = stage.firstTitle
        viewBinding.tvPromo2.text = stage.secondTitle
        UiExtensionsKt.setImageResourceWithAnimation(viewBinding.ivPromo1, stage.imageRes as Int?, 450)
        UiExtensionsKt.setImageResourceWithAnimation(viewBinding.ivPromo2, stage.badgeRes as Int?, 450)
        UiExtensionsKt.setImageResourceWithAnimation(viewBinding.ivDeviceImage, stage.textColor, 450)
        viewBinding.controlsLayout.setBackgroundResource(stage.titleColor)

        viewBinding.root.setBackgroundColor(stage.buttonColor)
    }

    override fun openMainScreen() {
        startActivity(Intent(this, AppLocator.getMainPreferences().getMainActivityClass()))
        // finish() takes the promo screen off the back stack, so Back does not return to it.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityFirstLaunchPromoBinding.inflate(layoutInflater).also { setContentView(it.root) }

        // Taps are throttled by setOnClickWithDelay with 450, the same length as the image
        // animation, and go straight to the presenter's showNextStage.
        viewBinding.btnContinue.setOnClickWithDelay(450, presenter::showNextStage)
    }

    override fun openPurchaseScreen() {
        AppLocator.getMainPreferences().open(this)
        finish()
    }
}
