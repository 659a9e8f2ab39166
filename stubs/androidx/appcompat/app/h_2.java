// Stand-in for AppCompat's alert controller internals (AlertController, minified h_2), whose button
// click body the app's merged click listener (app.dialog.MultiClickListener kind 1) names: the three
// buttons (k, n, q) with their stored messages (m, p, s), the dismiss handler H and the dialog b.
// AppCompat keeps these package-private and no app code hands a controller over, so that branch
// never runs here.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class h_2 {
    public View k;
    public Message m;
    public View n;
    public Message p;
    public View q;
    public Message s;
    public Handler H;
    public DialogInterface b;
}
