/*
 * A no-argument function whose result depends on kind. It builds storage paths for the vault and
 * its media folders, sets a first-launch flag, creates one of two forwarder objects, or dismisses
 * a dialog. Kinds 0 and 1 return Unit, kinds 2 to 6 return Strings, kinds 7 and 8 return new
 * objects, and every other kind returns null. Callers must cast the result according to the kind
 * they passed.
 */
package app.hider.callback;

import android.os.Environment;

import com.callanix.lock.app.hider.ui.activity.AllAppsActivity;
import com.callanix.lock.app.hider.util.Constant;

import app.dialog.FileUtils;
import app.dialog.DialogHelper;
import app.dialog.HomeKeyForwarder;
import app.dialog.LockStateForwarder;

import java.io.File;

public final class VaultPathSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;

    public VaultPathSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    int defaultValue = AllAppsActivity.DEFAULT_VALUE;
                    return unit;
                }
            case 1:
                // This writes a static flag and returns Unit, so each invoke sets it to true
                // again.
                Constant.isFirstLaunch = true;
                return unit;
            case 2:
                {
                    // Kind 2 starts from the external storage directory itself, while kinds 3 to 6
                    // start from FileUtils.getRootPath().
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    String separator = File.separator;
                    return externalStorageDirectory + separator + "Clock Vault";
                }
            case 3:
                // Each media folder is the root path plus the separator plus a fixed name, for
                // example the root followed by /Images where the separator is /.
                return FileUtils.getRootPath() + File.separator + "Images";
            case 4:
                return FileUtils.getRootPath() + File.separator + "Videos";
            case 5:
                return FileUtils.getRootPath() + File.separator + "Audios";
            case 6:
                return FileUtils.getRootPath() + File.separator + "Documents";
            case 7:
                // Each call builds a new forwarder instead of reusing one, so repeated invokes
                // give distinct objects.
                return new LockStateForwarder();
            case 8:
                return new HomeKeyForwarder();
            default:
                // Any kind outside 0 to 8, negative ones included, dismisses the dialog and
                // returns null.
                DialogHelper.dismissDialog();
                return null;
        }
    }
}
