package app.binding

/** A month picker row: AdLoadListenerWrapper of kind 0. */
typealias ItemMonthPickerBinding = AdLoadListenerWrapper
