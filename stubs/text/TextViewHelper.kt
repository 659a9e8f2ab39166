// Stand-in for a library's TextView helper (LauncherActionHandler kind 19 holds one); no job makes
// that kind and no member is called.
package text

import android.widget.TextView

class TextViewHelper(val view: TextView)
