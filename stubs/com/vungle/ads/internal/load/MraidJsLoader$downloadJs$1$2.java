// Stand-in for the Vungle (Liftoff) ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.model.AdPayload;

import java.io.File;

public class MraidJsLoader$downloadJs$1$2 {
    public static void b(File file, File target, AdPayload payload, File dir) {
    }

    public static void a(AssetDownloadListener.DownloadError error, DownloadRequest request, AdPayload payload, File dir) {
    }
}
