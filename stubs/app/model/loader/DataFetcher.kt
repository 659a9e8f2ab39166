// Stand-in for an emoji2 internal (the default config's background loader, holding the context it
// looks the font provider up with), which the app's merged TaskDispatcher names in its kind 16.
// emoji2 is not on our class path; no job reaches it.
package app.model.loader

import android.content.Context

class DataFetcher(val context: Context)
