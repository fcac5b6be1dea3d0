/*
 * Drives one card layout. The constructor binds its views through ButterKnife and wires the flip
 * buttons, swipe state and long-press copy actions. bind fills every field from a CardModel, while
 * bindChanges refreshes only the fields named by change payloads. The last model is kept in
 * cardData, which the card-number copy reads, and the parsed color is kept in cardColor, which
 * setPaymentSystem reads to choose a logo variant. Each copy puts text on the clipboard and then
 * runs the callback given to the constructor.
 */
package com.cysavio.secureapp.ui.card.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.ColorIds;
import app.main.DrawableRes;
import app.main.StringIds;
import app.main.ViewIds;
import app.util.DateUtils;
import app.catalog.PaymentSystem;
import c.f.b.w.c.vault.card.CardModel;
import app.ui.util.PasswordToggleHelper;
import app.ui.util.ShirtPatternUtils;
import app.ui.util.TextFormatter;
import app.ui.AndroidUtils;
import app.ui.ViewVisibilityUtils;

import com.cysavio.secureapp.domain.SyncEvents;
import com.cysavio.secureapp.ui.util.views.BackgroundConstraintLayout;
import com.cysavio.secureapp.ui.util.views.custom.FlipLayout;
import com.cysavio.secureapp.ui.util.views.swipe_layout.CustomSwipeLayout;

import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.YearMonth;

public class CardViewWrapper {

    /**
     * Runs after every clipboard copy; it is final and set once in the main constructor.
     */
    private final Runnable copyCallback;

    @BindView(ViewIds.tvCompanyName)
    TextView tvCompanyName;
    @BindView(ViewIds.tvCardNumber)
    TextView tvCardNumber;
    @BindView(ViewIds.tvCurrency)
    TextView tvCurrency;
    @BindView(ViewIds.tvExpirationDate)
    TextView tvExpirationDate;
    @BindView(ViewIds.tvExpirationDateTitle)
    TextView tvExpirationDateTitle;
    @BindView(ViewIds.tvCardHolderName)
    TextView tvCardHolderName;
    @BindView(ViewIds.tvCardName)
    TextView tvCardName;
    @BindView(ViewIds.tvCvv)
    TextView tvCvv;
    @BindView(ViewIds.tvPin)
    TextView tvPin;
    @BindView(ViewIds.tvCardBankName)
    TextView tvCardBankName;
    @BindView(ViewIds.tvExpirationMessage)
    TextView tvExpirationMessage;

    @BindView(ViewIds.ivPaymentSystemLogo)
    ImageView ivPaymentSystemLogo;

    @BindView(ViewIds.cardViewBack)
    View cardViewBack;
    @BindView(ViewIds.cardViewFront)
    View cardViewFront;
    @BindView(ViewIds.btnFlip)
    ImageView btnFlip;
    @BindView(ViewIds.btnFlipBottom)
    View btnFlipBottom;

    @BindView(ViewIds.bclCardTop)
    BackgroundConstraintLayout bclCardTop;
    @BindView(ViewIds.bclCardBottom)
    BackgroundConstraintLayout bclCardBottom;

    @BindView(ViewIds.flipLayout)
    FlipLayout flipLayout;

    @BindView(ViewIds.swipeLayoutBack)
    CustomSwipeLayout swipeLayoutBack;
    @BindView(ViewIds.swipeLayoutFront)
    CustomSwipeLayout swipeLayoutFront;
    /**
     * Last model given to bind or bindChanges. copyCardNumber reads it, so a long press on the
     * number needs one of those to have run first.
     */
    private CardModel cardData;
    /**
     * Stored by setCardColor and read by setPaymentSystem, so the color must be set before the
     * logo is chosen.
     */
    private int cardColor;

    /**
     * Copies what the view shows, so the formatting or transliteration applied by the setters is
     * included.
     */
    private void copyViewText(TextView textView, int titleRes) {
        AndroidUtils.copyToClipboardWithLabelRes(getContext(), textView.getText().toString(), titleRes);
        copyCallback.run();
    }

    private void copyText(String text, int titleRes) {
        AndroidUtils.copyToClipboardWithLabelRes(getContext(), text, titleRes);
        copyCallback.run();
    }

    private Context getContext() {
        // Any bound view would serve; this needs ButterKnife binding to have completed.
        return tvCardName.getContext();
    }

    public CardViewWrapper(View view, Runnable copyCallback) {
        // With no flip listener, the flip button is hidden and swiping is disabled on both faces.
        this(view, copyCallback, null, false);
    }

    public CardViewWrapper(View view, Runnable copyCallback, View.OnClickListener flipListener, boolean isSwipeEnabled) {
        // Fills in the default flip icon.
        this(view, copyCallback, flipListener, DrawableRes.icFlip, isSwipeEnabled);
    }

    public CardViewWrapper(View view, Runnable copyCallback, View.OnClickListener flipListener, int flipIconId, boolean isSwipeEnabled) {
        // Binding must come first, because every following line uses the injected view fields.
        ButterKnife.bind(this, view);
        btnFlip.setImageResource(flipIconId);
        swipeLayoutBack.setSwipeEnabled(isSwipeEnabled);
        swipeLayoutFront.setSwipeEnabled(isSwipeEnabled);
        // Only btnFlip is hidden when there is no listener; btnFlipBottom is left without a click
        // listener.
        if (flipListener == null) {
            btnFlip.setVisibility(View.GONE);
        } else {
            btnFlip.setOnClickListener(flipListener);
            btnFlipBottom.setOnClickListener(flipListener);
        }
        this.copyCallback = copyCallback;

        // These long presses copy to the clipboard. setLongClickListener only touches the two
        // background layouts, so these actions stay in place.
        ViewVisibilityUtils.setLongClickAction(tvCardNumber, this::copyCardNumber);
        ViewVisibilityUtils.setLongClickAction(tvExpirationDate, this::copyExpirationDate);
        ViewVisibilityUtils.setLongClickAction(tvCardHolderName, this::copyCardHolderName);
    }

    private void copyCardNumber() {
        // Copies the number from the model, not the text shown in tvCardNumber.
        copyText(cardData.getNumber(), StringIds.cardNumberLabel);
    }

    private void copyExpirationDate() {
        copyViewText(tvExpirationDate, StringIds.expirationDateLabel);
    }

    private void copyCardHolderName() {
        copyViewText(tvCardHolderName, StringIds.cardHolderNameLabel);
    }

    private void setCardBackground(String shirt) {
        Drawable shirtDrawable = ShirtPatternUtils.createShirtDrawable(getContext(), shirt);
        // The one drawable returned is set on both the top and bottom layouts.
        bclCardTop.setContentDrawable(shirtDrawable);
        bclCardBottom.setContentDrawable(shirtDrawable);
    }

    private void setCardColor(String color) {
        // The result is also stored in cardColor, because setPaymentSystem reads it later.
        int fillColor = cardColor = AndroidUtils.parseColorOrDefault(getContext(), color, ColorIds.defaultCardColor);
        bclCardTop.setFillColor(fillColor, 128);
        bclCardBottom.setFillColor(fillColor, 128);
        // Text and shadow colors are both derived from cardColor, with the two color ids passed in
        // opposite order.
        int textColor = AndroidUtils.getThemedColor(getContext(), cardColor, ColorIds.cardTextColor, ColorIds.cardShadowColor);
        int shadowColor = AndroidUtils.getThemedColor(getContext(), cardColor, ColorIds.cardShadowColor, ColorIds.cardTextColor);
        tvPin.setTextColor(textColor);
        tvCvv.setTextColor(textColor);
        tvCardNumber.setTextColor(textColor);
        // Shadow has a radius of 10, no horizontal offset and is shifted 2 down; the same shadow
        // is applied to the other main fields.
        tvCardNumber.setShadowLayer(10, 0, 2, shadowColor);
        tvCurrency.setTextColor(textColor);
        tvCurrency.setShadowLayer(10, 0, 2, shadowColor);
        tvExpirationDate.setTextColor(textColor);
        tvExpirationDate.setShadowLayer(10, 0, 2, shadowColor);
        tvExpirationDateTitle.setTextColor(textColor);
        tvCardHolderName.setTextColor(textColor);
        tvCardHolderName.setShadowLayer(10, 0, 2, shadowColor);
        tvCompanyName.setTextColor(textColor);
        tvCompanyName.setShadowLayer(10, 0, 2, shadowColor);
        tvPin.setTextColor(textColor);
        tvCvv.setTextColor(textColor);
        tvCardBankName.setTextColor(textColor);
        btnFlip.setColorFilter(textColor);
    }

    // Shows a warning when the card expires in the current period or has already expired.
    private void updateExpirationMessage(LocalDateTime timestamp) {
        // With no date the warning is hidden; INVISIBLE keeps its layout space.
        if (timestamp == null) {
            tvExpirationMessage.setVisibility(View.INVISIBLE);
            return;
        }
        // Compares months, not instants, using the device clock and default time zone.
        YearMonth today = YearMonth.now();
        YearMonth expirationDate = YearMonth.from(timestamp);
        // An expiry in the current month counts as expiring; a card ending this April shows the
        // expiring style all through April.
        if (today.equals(expirationDate)) {
            tvExpirationMessage.setVisibility(View.VISIBLE);
            tvExpirationMessage.setBackgroundResource(DrawableRes.bgExpiring);
            tvExpirationMessage.setText(StringIds.cardExpiringMessage);
        } else if (today.compareTo(expirationDate) > 0) {
            // An expiry month already past gets the expired style and text.
            tvExpirationMessage.setVisibility(View.VISIBLE);
            tvExpirationMessage.setBackgroundResource(DrawableRes.bgExpired);
            tvExpirationMessage.setText(StringIds.cardExpiredMessage);
        } else {
            // An expiry month still ahead shows no warning.
            tvExpirationMessage.setVisibility(View.INVISIBLE);
        }
    }

    public void setPin(String pin) {
        StringBuilder pinPrefix = new StringBuilder(getContext().getString(StringIds.pinLabel));
        // A null or empty PIN leaves only the label, with no trailing space.
        if (!TextUtils.isEmpty(pin)) {
            pinPrefix.append(" ").append(pin);
        }
        tvPin.setText(pinPrefix.toString());
    }

    public void setCardNumber(String cardSecretNumber) {
        // Sets the text as given, without passing it through TextFormatter as setMaskedCardNumber
        // does.
        tvCardNumber.setText(cardSecretNumber);
    }

    public void bindChanges(CardModel cardModel, List<Object> eventPayloads) {
        // Stored first, so the copy actions read the updated model even when no NUMBER payload
        // arrives.
        this.cardData = cardModel;
        for (Object payload : eventPayloads) {
            // Nested lists are walked recursively, so grouped payloads at any depth apply. The
            // list itself then matches none of the checks below.
            if (payload instanceof List) {
                bindChanges(cardModel, (List<Object>) payload);
            }
            // Payloads are compared by identity, so they must be the ChangeField instances
            // themselves. Each match updates one field, and a repeated payload repeats that
            // update.
            if (payload == SyncEvents.ChangeField.NAME) {
                setCardName(cardModel.getTitle());
            }
            if (payload == SyncEvents.ChangeField.BANK_NAME) {
                setBankName(cardModel.getBankName());
            }
            if (payload == SyncEvents.ChangeField.COLOR) {
                setCardColor(cardModel.getColor());
            }
            if (payload == SyncEvents.ChangeField.SHIRT) {
                setCardBackground(cardModel.getBackground());
            }
            if (payload == SyncEvents.ChangeField.NUMBER) {
                setMaskedCardNumber(cardModel.getNumber());
            }
            if (payload == SyncEvents.ChangeField.HOLDER_NAME) {
                setCardHolderName(cardModel.getCardHolderName());
            }
            if (payload == SyncEvents.ChangeField.COMPANY_NAME) {
                setCompanyName(cardModel.getCompanyName());
            }
            if (payload == SyncEvents.ChangeField.EXPIRATION_DATE) {
                setExpirationDate(cardModel.getExpirationDate());
            }
            if (payload == SyncEvents.ChangeField.CVV) {
                setCvv(cardModel.getCvv());
            }
            if (payload == SyncEvents.ChangeField.CURRENCY) {
                setCurrency(cardModel.getCurrency());
            }
            if (payload == SyncEvents.ChangeField.PAYMENT_SYSTEM) {
                // setPaymentSystem reads cardColor as it stands now, so a COLOR payload only
                // affects the logo when it comes earlier in the walk.
                setPaymentSystem(cardModel.getPaymentSystem());
            }
            if (payload == SyncEvents.ChangeField.PIN) {
                setPin(cardModel.getPin());
            }
        }
    }

    public void bind(CardModel cardModel) {
        this.cardData = cardModel;
        setCardName(cardModel.getTitle());
        setExpirationDate(cardModel.getExpirationDate());
        setBankName(cardModel.getBankName());
        setMaskedCardNumber(cardModel.getNumber());
        setCurrency(cardModel.getCurrency());
        setCardHolderName(cardModel.getCardHolderName());
        setCompanyName(cardModel.getCompanyName());
        setPin(cardModel.getPin());
        setCvv(cardModel.getCvv());
        // setCardColor must run before setPaymentSystem, which reads the cardColor it stores.
        setCardColor(cardModel.getColor());
        setCardBackground(cardModel.getBackground());
        setPaymentSystem(cardModel.getPaymentSystem());
        // Resets the flip angle to 0, undoing any flip left from before this bind.
        flipLayout.setAngle(0);
    }

    public void flipCard() {
        flipLayout.animateFlip();
    }

    public void setClickListener(View.OnClickListener listener) {
        // One listener serves the three text views and both background halves.
        tvCardNumber.setOnClickListener(listener);
        tvExpirationDate.setOnClickListener(listener);
        tvCardHolderName.setOnClickListener(listener);

        bclCardTop.setOnClickListener(listener);
        bclCardBottom.setOnClickListener(listener);
    }

    public void setLongClickListener(View.OnClickListener listener) {
        // Returning true consumes the long press, so no click fires after it.
        View.OnLongClickListener longClickListener = v -> {
            listener.onClick(v);
            return true;
        };
        // Only the backgrounds get this listener; the text views keep the copy actions set in the
        // constructor.
        bclCardTop.setOnLongClickListener(longClickListener);
        bclCardBottom.setOnLongClickListener(longClickListener);
    }

    public void setBankName(String bankName) {
        tvCardBankName.setText(bankName);
    }

    public void setCardHolderName(String cardHolderName) {
        // Transliterated, so digits become letters and non-Cyrillic letters are upper-cased; null
        // stays null.
        tvCardHolderName.setText(CardTextUtils.transliterate(cardHolderName));
    }

    public void setCardName(String cardName) {
        tvCardName.setText(cardName);
    }

    public void setMaskedCardNumber(String cardNumber) {
        tvCardNumber.setText(TextFormatter.formatCardNumber(cardNumber));
        // Long-press copy is offered only when there is a number; null and "" turn it off.
        tvCardNumber.setLongClickable(!TextUtils.isEmpty(cardNumber));
    }

    public void setCompanyName(String companyName) {
        tvCompanyName.setText(CardTextUtils.transliterate(companyName));
    }

    public void setCurrency(String currency) {
        tvCurrency.setText(currency);
    }

    public void setCvv(String cvv) {
        // Same format as setPin: the label, then a space and the value if present.
        StringBuilder cvvPrefix = new StringBuilder(getContext().getString(StringIds.cvvLabel));
        if (!TextUtils.isEmpty(cvv)) {
            cvvPrefix.append(" ").append(cvv);
        }
        tvCvv.setText(cvvPrefix.toString());
    }

    public void setExpirationDate(LocalDateTime expirationDate) {
        // Shows the "MM/yy" text together with its title through setTextOrHide. The warning is
        // then updated from the same value, including null.
        ViewVisibilityUtils.setTextOrHide(DateUtils.formatDateTime(expirationDate, "MM/yy"), tvExpirationDate, tvExpirationDateTitle);
        updateExpirationMessage(expirationDate);
    }

    // The logo variant depends on whether the current card color is light.
    public void setPaymentSystem(PaymentSystem paymentSystem) {
        // The light or dark variant follows cardColor from setCardColor; an id of 0 means no logo
        // resource for this system.
        int logoId = PasswordToggleHelper.resolveTextRes(paymentSystem, AndroidUtils.isLightColor(cardColor));
        if (logoId != 0) {
            ivPaymentSystemLogo.setImageResource(logoId);
            ivPaymentSystemLogo.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the logo's space in the layout.
            ivPaymentSystemLogo.setVisibility(View.INVISIBLE);
        }
    }
}
