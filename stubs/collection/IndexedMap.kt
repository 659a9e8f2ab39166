// The map type Firebase Messaging keeps its pending requests in (androidx.collection's ArrayMap), under
// the name the app's merged app.callbacks.Dispatcher uses.
package collection

typealias IndexedMap = androidx.collection.ArrayMap<String, Any?>
