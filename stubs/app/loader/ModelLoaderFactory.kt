// Stand-in for the owner (a minified class outside the app) that the merged MultiClickListener's
// kind 0 reads: the activity whose dialog that kind dismisses. Nothing builds it; no job reaches it.
package app.loader

import android.app.Activity

class ModelLoaderFactory(val activity: Activity)
