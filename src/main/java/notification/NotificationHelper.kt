package notification

import android.content.Context
import com.google.firebase.messaging.o_2

/** The controller's notification helper over the store. */
class NotificationHelper(val context: Context?, val store: o_2?)
