package app.params

/** Builds the parameters of a purchase query: the product type asked for ("inapp" or "subs"). */
class QueryParamsBuilder {
    var productType: String? = null

    fun build(): String = requireNotNull(productType) { "Product type must be set" }
}
