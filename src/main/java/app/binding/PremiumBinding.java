package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import io.supercharge.shimmerlayout.ShimmerLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the premium plans screen (activity_premium), built by PremiumActivity.createBinding.
 */
public final class PremiumBinding implements ViewBinding {

    public final NestedScrollView rootView;
    public final ConstraintLayout clInside1;
    public final ConstraintLayout clInside2;
    public final ConstraintLayout clInside3;
    public final ConstraintLayout clOneMonth;
    public final ConstraintLayout clOneWeek;
    public final ConstraintLayout clSixMonth;
    public final ConstraintLayout clTimerStart;
    public final ConstraintLayout clTimerStop;
    public final ConstraintLayout conOffer;
    public final ProgressBar idProgress1;
    public final ProgressBar idProgress2;
    public final ProgressBar idProgress3;
    public final ProgressBar idProgressBase;
    public final ProgressBar idProgressOffer;
    public final ShimmerLayout idShimmerText;
    public final Space idSpace;
    public final View idViewCenter;
    public final View idViewLine;
    public final AppCompatImageView ivClose;
    public final AppCompatTextView tvActualPriceOneMonth;
    public final AppCompatTextView tvActualPriceSixMonth;
    public final AppCompatTextView tvBasePrice;
    public final AppCompatTextView tvContinue;
    public final AppCompatTextView tvHour;
    public final AppCompatTextView tvHurryUp;
    public final AppCompatTextView tvMinute;
    public final AppCompatTextView tvOfferPrice;
    public final AppCompatTextView tvPercentageOneMonth;
    public final AppCompatTextView tvPercentageSixMonth;
    public final AppCompatTextView tvPrice6Month;
    public final AppCompatTextView tvPriceOneMonth;
    public final AppCompatTextView tvPriceOneWeek;
    public final AppCompatTextView tvPrivacyPolicy;
    public final AppCompatTextView tvRestore;
    public final AppCompatTextView tvSeconds;
    public final AppCompatTextView tvTermOfUse;
    public final AppCompatTextView tvTrialMsg;

    // The same views under the names other callers use.
    public final ShimmerLayout loadingGroup;
    public final ConstraintLayout priceGroup;
    public final ProgressBar progress;
    public final AppCompatTextView priceText;
    public final AppCompatTextView weekPriceText;
    public final ProgressBar weekPriceProgress;
    public final ConstraintLayout weekPriceLayout;
    public final ProgressBar firstOfferProgress;
    public final AppCompatTextView firstOfferPriceText;
    public final ConstraintLayout defaultOfferLayout;
    public final ConstraintLayout alternateOfferLayout;
    public final ProgressBar secondOfferProgress;
    public final AppCompatTextView secondOfferPriceText;
    public final AppCompatTextView monthPriceText;
    public final AppCompatTextView monthDiscountText;
    public final AppCompatTextView monthOriginalPriceText;
    public final ProgressBar monthPriceProgress;
    public final ConstraintLayout monthPriceLayout;
    public final AppCompatTextView sixMonthPriceText;
    public final AppCompatTextView sixMonthDiscountText;
    public final AppCompatTextView sixMonthOriginalPriceText;
    public final ProgressBar sixMonthPriceProgress;
    public final ConstraintLayout sixMonthPriceLayout;
    public final ConstraintLayout monthPlanCard;
    public final ConstraintLayout sixMonthPlanCard;
    public final ConstraintLayout weekPlanCard;
    public final ConstraintLayout card1;
    public final ConstraintLayout card2;
    public final ConstraintLayout card3;
    public final AppCompatTextView badgeOne;
    public final AppCompatTextView badgeTwo;
    public final AppCompatTextView subscribeButton;
    public final AppCompatTextView actionButton;
    public final AppCompatTextView trialInfoText;
    public final AppCompatTextView priceLabel;
    public final AppCompatTextView priceOne;
    public final AppCompatTextView priceTwo;
    public final AppCompatTextView priceThree;
    public final ConstraintLayout offerPanel;
    public final AppCompatTextView hoursText;
    public final AppCompatTextView minutesText;
    public final AppCompatTextView secondsText;

    public PremiumBinding(NestedScrollView rootView, ConstraintLayout clInside1, ConstraintLayout clInside2, ConstraintLayout clInside3, ConstraintLayout clOneMonth, ConstraintLayout clOneWeek, ConstraintLayout clSixMonth, ConstraintLayout clTimerStart, ConstraintLayout clTimerStop, ConstraintLayout conOffer, ProgressBar idProgress1, ProgressBar idProgress2, ProgressBar idProgress3, ProgressBar idProgressBase, ProgressBar idProgressOffer, ShimmerLayout idShimmerText, Space idSpace, View idViewCenter, View idViewLine, AppCompatImageView ivClose, AppCompatTextView tvActualPriceOneMonth, AppCompatTextView tvActualPriceSixMonth, AppCompatTextView tvBasePrice, AppCompatTextView tvContinue, AppCompatTextView tvHour, AppCompatTextView tvHurryUp, AppCompatTextView tvMinute, AppCompatTextView tvOfferPrice, AppCompatTextView tvPercentageOneMonth, AppCompatTextView tvPercentageSixMonth, AppCompatTextView tvPrice6Month, AppCompatTextView tvPriceOneMonth, AppCompatTextView tvPriceOneWeek, AppCompatTextView tvPrivacyPolicy, AppCompatTextView tvRestore, AppCompatTextView tvSeconds, AppCompatTextView tvTermOfUse, AppCompatTextView tvTrialMsg) {
        this.rootView = rootView;
        this.clInside1 = clInside1;
        this.clInside2 = clInside2;
        this.clInside3 = clInside3;
        this.clOneMonth = clOneMonth;
        this.clOneWeek = clOneWeek;
        this.clSixMonth = clSixMonth;
        this.clTimerStart = clTimerStart;
        this.clTimerStop = clTimerStop;
        this.conOffer = conOffer;
        this.idProgress1 = idProgress1;
        this.idProgress2 = idProgress2;
        this.idProgress3 = idProgress3;
        this.idProgressBase = idProgressBase;
        this.idProgressOffer = idProgressOffer;
        this.idShimmerText = idShimmerText;
        this.idSpace = idSpace;
        this.idViewCenter = idViewCenter;
        this.idViewLine = idViewLine;
        this.ivClose = ivClose;
        this.tvActualPriceOneMonth = tvActualPriceOneMonth;
        this.tvActualPriceSixMonth = tvActualPriceSixMonth;
        this.tvBasePrice = tvBasePrice;
        this.tvContinue = tvContinue;
        this.tvHour = tvHour;
        this.tvHurryUp = tvHurryUp;
        this.tvMinute = tvMinute;
        this.tvOfferPrice = tvOfferPrice;
        this.tvPercentageOneMonth = tvPercentageOneMonth;
        this.tvPercentageSixMonth = tvPercentageSixMonth;
        this.tvPrice6Month = tvPrice6Month;
        this.tvPriceOneMonth = tvPriceOneMonth;
        this.tvPriceOneWeek = tvPriceOneWeek;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRestore = tvRestore;
        this.tvSeconds = tvSeconds;
        this.tvTermOfUse = tvTermOfUse;
        this.tvTrialMsg = tvTrialMsg;
        this.loadingGroup = idShimmerText;
        this.priceGroup = conOffer;
        this.progress = idProgressOffer;
        this.priceText = tvOfferPrice;
        this.weekPriceText = tvPriceOneWeek;
        this.weekPriceProgress = idProgress1;
        this.weekPriceLayout = clOneWeek;
        this.firstOfferProgress = idProgressBase;
        this.firstOfferPriceText = tvBasePrice;
        this.defaultOfferLayout = clTimerStart;
        this.alternateOfferLayout = clTimerStop;
        this.secondOfferProgress = idProgressOffer;
        this.secondOfferPriceText = tvOfferPrice;
        this.monthPriceText = tvPriceOneMonth;
        this.monthDiscountText = tvPercentageOneMonth;
        this.monthOriginalPriceText = tvActualPriceOneMonth;
        this.monthPriceProgress = idProgress2;
        this.monthPriceLayout = clInside1;
        this.sixMonthPriceText = tvPrice6Month;
        this.sixMonthDiscountText = tvPercentageSixMonth;
        this.sixMonthOriginalPriceText = tvActualPriceSixMonth;
        this.sixMonthPriceProgress = idProgress3;
        this.sixMonthPriceLayout = clSixMonth;
        this.monthPlanCard = clInside2;
        this.sixMonthPlanCard = clOneMonth;
        this.weekPlanCard = clInside3;
        this.card1 = clInside2;
        this.card2 = clOneMonth;
        this.card3 = clInside3;
        this.badgeOne = tvPercentageOneMonth;
        this.badgeTwo = tvPercentageSixMonth;
        this.subscribeButton = tvContinue;
        this.actionButton = tvContinue;
        this.trialInfoText = tvTrialMsg;
        this.priceLabel = tvTrialMsg;
        this.priceOne = tvPriceOneMonth;
        this.priceTwo = tvPrice6Month;
        this.priceThree = tvPriceOneWeek;
        this.offerPanel = clTimerStart;
        this.hoursText = tvHour;
        this.minutesText = tvMinute;
        this.secondsText = tvSeconds;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
