// Stand-in for Firebase Common's version extractor (a service; not served here): [kind] picks the
// device or app value that the app's merged app.callbacks.Dispatcher kind 5 reports.
package app.callbacks

class ValueExtractor(val kind: Int)
