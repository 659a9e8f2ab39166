package app.binding

/** The premium screen's binding under the name PremiumPriceUpdater uses. */
typealias ActivityPremiumBinding = PremiumBinding
