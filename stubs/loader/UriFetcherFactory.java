// Stand-in for the image loader library's local-Uri fetcher factory (its UriLoader's factory,
// opened here under another name). Called members only.
package loader;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

/** Opens the fetcher that reads a local Uri. */
public interface UriFetcherFactory {
    DataFetcher open(Uri uri);
}
