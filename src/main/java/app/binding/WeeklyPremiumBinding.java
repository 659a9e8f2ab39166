package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_weekly_premium. The purchase listener reads three views under other names:
 * loadingView (progress), priceText (tvWeekNew) and purchaseButton (tvContinueButton).
 */
public final class WeeklyPremiumBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout conContinue;
    public final Space idSpace;
    public final AppCompatImageView ivClose;
    public final LinearLayout llAgreeTerms;
    public final ProgressBar progress;
    public final AppCompatTextView tvContinueButton;
    public final AppCompatTextView tvPrivacyPolicy;
    public final AppCompatTextView tvTermsOfUse;
    public final AppCompatTextView tvWeekNew;
    public final ProgressBar loadingView;
    public final AppCompatTextView priceText;
    public final AppCompatTextView purchaseButton;

    public WeeklyPremiumBinding(ConstraintLayout rootView, ConstraintLayout conContinue, Space idSpace,
                                AppCompatImageView ivClose, LinearLayout llAgreeTerms, ProgressBar progress,
                                AppCompatTextView tvContinueButton, AppCompatTextView tvPrivacyPolicy,
                                AppCompatTextView tvTermsOfUse, AppCompatTextView tvWeekNew) {
        this.rootView = rootView;
        this.conContinue = conContinue;
        this.idSpace = idSpace;
        this.ivClose = ivClose;
        this.llAgreeTerms = llAgreeTerms;
        this.progress = progress;
        this.tvContinueButton = tvContinueButton;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTermsOfUse = tvTermsOfUse;
        this.tvWeekNew = tvWeekNew;
        this.loadingView = progress;
        this.priceText = tvWeekNew;
        this.purchaseButton = tvContinueButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
