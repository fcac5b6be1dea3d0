/*
 * Holds the fixed display data for one promotional slide: two title strings, optional image and
 * badge resource ids, and three colour values. All of them are set once in the constructor and
 * only read back through getters.
 */
package com.cysavio.secureapp.ui.start.promote.slides;

import kotlin.jvm.internal.Intrinsics;

public final class PromoSlide {
    private final String firstTitle;
    private final String secondTitle;
    /**
     * Boxed and not null-checked, so a caller may pass null here, unlike the two titles.
     */
    private final Integer imageRes;
    private final Integer badgeRes;
    private final int titleColor;
    private final int textColor;
    private final int buttonColor;

    /**
     * Throws before any field is assigned if either title is null, because the Kotlin intrinsic
     * check rejects null arguments.
     */
    public PromoSlide(
            final String titleText1, final String titleText2, final Integer imageRes, final Integer badgeRes,
            final int titleColor, final int textColor, final int buttonColor, final int progressColor,
            final int progressCurrentColor, final int progressTextColor
    ) {
        Intrinsics.checkNotNullParameter(titleText1, "titleText1");
        Intrinsics.checkNotNullParameter(titleText2, "titleText2");

        this.firstTitle = titleText1;
        this.secondTitle = titleText2;
        this.imageRes = imageRes;
        this.badgeRes = badgeRes;
        this.titleColor = titleColor;
        this.textColor = textColor;
        this.buttonColor = buttonColor;
    }

    public final int getButtonColor() {
        return this.buttonColor;
    }

    public final int getTitleColor() {
        return this.titleColor;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final Integer getImageRes() {
        return this.imageRes;
    }

    public final Integer getBadgeRes() {
        return this.badgeRes;
    }

    public final String getFirstTitle() {
        return this.firstTitle;
    }

    public final String getSecondTitle() {
        return this.secondTitle;
    }
}
