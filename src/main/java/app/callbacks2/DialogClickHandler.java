/*
 * Dialog click listener that routes a button press to a JavaScript-result handler in Ua or to
 * NativeAdPresenter, chosen by kind.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.Ua;
import com.vungle.ads.internal.presenter.NativeAdPresenter;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Must be a JsResult for kinds 0 to 2 and a NativeAdPresenter for any other kind; a mismatch
     * fails with ClassCastException on click.
     */
    public final Object target;

    public DialogClickHandler(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            // Kinds 0, 1 and 2 map to Ua.b, Ua.c and Ua.a in that order, not alphabetically.
            case 0:  Ua.b((JsResult) target, dialog, which); break;
            case 1:  Ua.c((JsResult) target, dialog, which); break;
            case 2:  Ua.a((JsResult) target, dialog, which); break;
            default: NativeAdPresenter.a((NativeAdPresenter) target, dialog, which); break;
        }
    }
}
