package tasks;

import java.io.File;

import app.binding.ListItemBinding;
import app.dialog.AppUtilKt;

/**
 * UI-thread step of a row bind, chosen by kind. Kind 2 (app.hider.adapter.MediaFileResolver) gets a
 * media row's binding and its stored file, and shows the file's size in the row's size text.
 */
public final class DismissRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DismissRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                ((ListItemBinding) this.target).firstText.setText(AppUtilKt.formatFileSize(((File) this.arg).length()));
                return;
            default:
                return;
        }
    }
}
