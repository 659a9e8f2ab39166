/*
 * Holds every view of the premium screen in one object and then names many of them a second time:
 * the constructor stores its thirty-eight arguments in the matching fields, then points each alias
 * field at one of those same objects. Because an alias shares the object, a text or visibility
 * change made through one name is seen under all the others. Some views, such as ivClose,
 * tvRestore and tvHurryUp, get no alias and are reached only by their layout names. To repoint an
 * alias, change its assignment in the constructor; the fields are final and set nowhere else.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Binding of activity_premium, fields in the order PremiumActivity.createBinding passes them. The
 * plan, price and timer helpers read the same views under the second set of names: cards 1-3 are
 * the month, six-month and week plans as PremiumActivity wires them (offerCount 1-3).
 */
public final class PremiumBinding implements ViewBinding {
    /**
     * The root is the NestedScrollView, and getRoot returns exactly this field.
     */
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
    /**
     * The five progress bars are later aliased by slot: idProgress1-3 to the week, month and
     * six-month prices, and idProgressBase and idProgressOffer to the first and second offer.
     */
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

    /**
     * The card and plan-card aliases are pairs over three layouts: card1 and monthPlanCard share
     * clInside2, card2 and sixMonthPlanCard share clOneMonth, and card3 and weekPlanCard share
     * clInside3.
     */
    public final ConstraintLayout card1;
    public final ConstraintLayout card2;
    public final ConstraintLayout card3;
    public final ConstraintLayout monthPlanCard;
    public final ConstraintLayout sixMonthPlanCard;
    public final ConstraintLayout weekPlanCard;
    /**
     * Both badge names and both discount-text names reuse the two percentage views, so badgeOne is
     * monthDiscountText.
     */
    public final AppCompatTextView badgeOne;
    public final AppCompatTextView badgeTwo;
    public final AppCompatTextView monthDiscountText;
    public final AppCompatTextView sixMonthDiscountText;
    /**
     * actionButton, subscribeButton, priceLabel and trialInfoText each resolve to one of two
     * views, tvContinue or tvTrialMsg, so priceLabel holds the trial message view.
     */
    public final AppCompatTextView actionButton;
    public final AppCompatTextView subscribeButton;
    public final AppCompatTextView priceLabel;
    public final AppCompatTextView trialInfoText;
    public final AppCompatTextView priceOne;
    public final AppCompatTextView priceTwo;
    public final AppCompatTextView priceThree;
    public final AppCompatTextView monthPriceText;
    public final AppCompatTextView sixMonthPriceText;
    public final AppCompatTextView weekPriceText;
    /**
     * Original-price texts exist only for the month and six-month plans; the week plan has no
     * matching actual-price field.
     */
    public final AppCompatTextView monthOriginalPriceText;
    public final AppCompatTextView sixMonthOriginalPriceText;
    /**
     * These price layouts are different objects from the plan cards: monthPriceLayout is clInside1
     * while monthPlanCard is clInside2, and sixMonthPriceLayout is clSixMonth while
     * sixMonthPlanCard is clOneMonth, so hiding one leaves the other as it was.
     */
    public final ConstraintLayout weekPriceLayout;
    public final ConstraintLayout monthPriceLayout;
    public final ConstraintLayout sixMonthPriceLayout;
    public final ProgressBar weekPriceProgress;
    public final ProgressBar monthPriceProgress;
    public final ProgressBar sixMonthPriceProgress;
    public final ProgressBar firstOfferProgress;
    public final AppCompatTextView firstOfferPriceText;
    public final ProgressBar secondOfferProgress;
    public final AppCompatTextView secondOfferPriceText;
    /**
     * Three names resolve to conOffer: offerPanel, defaultOfferLayout and loadingGroup below.
     */
    public final ConstraintLayout offerPanel;
    public final ConstraintLayout defaultOfferLayout;
    public final ConstraintLayout alternateOfferLayout;
    public final AppCompatTextView hoursText;
    public final AppCompatTextView minutesText;
    public final AppCompatTextView secondsText;
    // The offer price as the premium screen loads it: the default offer layout hides, the alternate one shows.
    public final ConstraintLayout loadingGroup;
    /**
     * priceGroup and alternateOfferLayout both resolve to clTimerStop, and progress and priceText
     * repeat secondOfferProgress and secondOfferPriceText.
     */
    public final ConstraintLayout priceGroup;
    public final ProgressBar progress;
    public final AppCompatTextView priceText;

    /**
     * Thirty-eight parameters come in field order, many of the same type; a misplaced
     * AppCompatTextView still compiles but shifts every alias derived from it.
     */
    public PremiumBinding(NestedScrollView rootView,
                          ConstraintLayout clInside1,
                          ConstraintLayout clInside2,
                          ConstraintLayout clInside3,
                          ConstraintLayout clOneMonth,
                          ConstraintLayout clOneWeek,
                          ConstraintLayout clSixMonth,
                          ConstraintLayout clTimerStart,
                          ConstraintLayout clTimerStop,
                          ConstraintLayout conOffer,
                          ProgressBar idProgress1,
                          ProgressBar idProgress2,
                          ProgressBar idProgress3,
                          ProgressBar idProgressBase,
                          ProgressBar idProgressOffer,
                          ShimmerLayout idShimmerText,
                          Space idSpace,
                          View idViewCenter,
                          View idViewLine,
                          AppCompatImageView ivClose,
                          AppCompatTextView tvActualPriceOneMonth,
                          AppCompatTextView tvActualPriceSixMonth,
                          AppCompatTextView tvBasePrice,
                          AppCompatTextView tvContinue,
                          AppCompatTextView tvHour,
                          AppCompatTextView tvHurryUp,
                          AppCompatTextView tvMinute,
                          AppCompatTextView tvOfferPrice,
                          AppCompatTextView tvPercentageOneMonth,
                          AppCompatTextView tvPercentageSixMonth,
                          AppCompatTextView tvPrice6Month,
                          AppCompatTextView tvPriceOneMonth,
                          AppCompatTextView tvPriceOneWeek,
                          AppCompatTextView tvPrivacyPolicy,
                          AppCompatTextView tvRestore,
                          AppCompatTextView tvSeconds,
                          AppCompatTextView tvTermOfUse,
                          AppCompatTextView tvTrialMsg) {
        // The aliases below are assigned from the parameters, not from these fields, so their
        // order relative to this block does not change the result.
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
        // Worked mapping: a caller hiding card2 hides clOneMonth, the same object as
        // sixMonthPlanCard.
        this.card1 = clInside2;
        this.card2 = clOneMonth;
        this.card3 = clInside3;
        this.monthPlanCard = clInside2;
        this.sixMonthPlanCard = clOneMonth;
        this.weekPlanCard = clInside3;
        this.badgeOne = tvPercentageOneMonth;
        this.badgeTwo = tvPercentageSixMonth;
        this.monthDiscountText = tvPercentageOneMonth;
        this.sixMonthDiscountText = tvPercentageSixMonth;
        this.actionButton = tvContinue;
        this.subscribeButton = tvContinue;
        this.priceLabel = tvTrialMsg;
        this.trialInfoText = tvTrialMsg;
        // priceOne, priceTwo and priceThree follow the order month, six-month, week, the same as
        // monthPriceText, sixMonthPriceText and weekPriceText.
        this.priceOne = tvPriceOneMonth;
        this.priceTwo = tvPrice6Month;
        this.priceThree = tvPriceOneWeek;
        this.monthPriceText = tvPriceOneMonth;
        this.sixMonthPriceText = tvPrice6Month;
        this.weekPriceText = tvPriceOneWeek;
        this.monthOriginalPriceText = tvActualPriceOneMonth;
        this.sixMonthOriginalPriceText = tvActualPriceSixMonth;
        // The price layouts follow the order week, month, six-month, unlike the price texts above.
        this.weekPriceLayout = clOneWeek;
        this.monthPriceLayout = clInside1;
        this.sixMonthPriceLayout = clSixMonth;
        // The progress bars also follow the order week, month, six-month: weekPriceProgress is
        // idProgress1 and sixMonthPriceProgress is idProgress3.
        this.weekPriceProgress = idProgress1;
        this.monthPriceProgress = idProgress2;
        this.sixMonthPriceProgress = idProgress3;
        // The first offer pairs the base-price bar and text; the second pairs the offer bar and
        // text, which progress and priceText repeat further down.
        this.firstOfferProgress = idProgressBase;
        this.firstOfferPriceText = tvBasePrice;
        this.secondOfferProgress = idProgressOffer;
        this.secondOfferPriceText = tvOfferPrice;
        // The lifetime card (clTimerStart, tapped to buy) holds the timed offer (conOffer) and the
        // regular offer shown once the time is over (clTimerStop); only those two swap.
        this.offerPanel = conOffer;
        this.defaultOfferLayout = conOffer;
        this.alternateOfferLayout = clTimerStop;
        // The countdown aliases map one to one onto tvHour, tvMinute and tvSeconds.
        this.hoursText = tvHour;
        this.minutesText = tvMinute;
        this.secondsText = tvSeconds;
        // loadingGroup and priceGroup are the conOffer and clTimerStop pair again, so toggling
        // them through these names is the same swap as through defaultOfferLayout and
        // alternateOfferLayout.
        this.loadingGroup = conOffer;
        this.priceGroup = clTimerStop;
        this.progress = idProgressOffer;
        this.priceText = tvOfferPrice;
    }

    /**
     * Returns the NestedScrollView, not any of the ConstraintLayouts aliased above.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
