package databinding

/** The banner shimmer of a paged screen: app.binding.AdLoadListenerWrapper of kind 1. */
typealias ShimmerBinding = app.binding.AdLoadListenerWrapper
