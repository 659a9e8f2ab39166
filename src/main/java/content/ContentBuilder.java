package content;

import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the builder behind AndroidX's ContentInfoCompat.Builder (not public): sets the
 * parts of a content payload and builds it. Called members only.
 */
public interface ContentBuilder {
    void setUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);

    ContentPayload build();
}
