/*
 * Exposes the views of an onboarding screen: a ViewPager2 with a worm dots indicator, a Lottie
 * animation, a logo and four icons, three text lines, a divider, an indicator background and a
 * nested ButtonLayoutBinding. The constructor copies its arguments into final fields in one pass
 * and does no lookup or validation. getRoot returns the top ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import androidx.viewbinding.ViewBinding;

public final class OnboardingBinding implements ViewBinding {

    public final ConstraintLayout rootView;


    public final AppCompatTextView captionText;

    public final View divider;
    public final WormDotsIndicator dotsIndicator;

    /**
     * Nested binding for the button area. ButtonLayoutBinding also exposes its root as
     * permissionPrompt, so hiding that root hides the whole button layout.
     */
    public final ButtonLayoutBinding buttonBinding;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconFourth;
    public final AppCompatImageView iconThird;
    public final AppCompatImageView iconTwo;
    public final View indicatorBackground;
    public final ConstraintLayout secondaryLayout;
    public final AppCompatImageView logoImage;
    public final LottieAnimationView animationView;
    public final ConstraintLayout pageContainer;
    public final ViewPager2 pager;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * Parameter order follows neither the field list nor type grouping: pageContainer and
     * buttonBinding come before pager, and animationView sits between iconThird and iconFourth.
     */
    public OnboardingBinding(ConstraintLayout rootView, ConstraintLayout secondaryLayout,
                             View divider, AppCompatImageView logoImage,
                             View indicatorBackground, WormDotsIndicator dotsIndicator,
                             ConstraintLayout pageContainer, ButtonLayoutBinding buttonBinding,
                             Space space, ViewPager2 pager,
                             AppCompatImageView iconOne, AppCompatImageView iconTwo,
                             AppCompatImageView iconThird, LottieAnimationView animationView,
                             AppCompatImageView iconFourth, AppCompatTextView titleText,
                             AppCompatTextView subtitleText, AppCompatTextView captionText) {
        this.rootView = rootView;
        this.secondaryLayout = secondaryLayout;
        this.divider = divider;
        this.logoImage = logoImage;
        this.indicatorBackground = indicatorBackground;
        this.dotsIndicator = dotsIndicator;
        this.pageContainer = pageContainer;
        this.buttonBinding = buttonBinding;
        this.pager = pager;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThird = iconThird;
        this.animationView = animationView;
        this.iconFourth = iconFourth;
        // The three text views are the last three arguments, in the order titleText, subtitleText,
        // captionText.
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
