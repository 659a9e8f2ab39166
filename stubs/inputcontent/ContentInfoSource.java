package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

/** Stand-in for core's private input-content-info implementation type (minified) that MultiRoleHolder implements: a committed content's uri, description and link, and its permission request. */
public interface ContentInfoSource {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getContentInfo();

    void requestPermission();
}
