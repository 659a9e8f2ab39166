package helper

import com.google.firebase.messaging.o_2

/** The controller's helper over the store. */
class StoreHelper(val store: o_2?, val kind: Int)
