// Stand-in for a library dialog fragment that the app's merged editor-action listener
// (SearchEditorActionListener, any kind but 0) names: on Done it resets the dialog's input state
// and closes it. The app shows no such dialog and no app job reaches that branch; the library's
// own input state is not had here, so the reset has nothing to clear.
package dialogs;

import androidx.fragment.app.DialogFragment;

public class ToggleViewHolder extends DialogFragment {

    public static void resetState(ToggleViewHolder holder) {
    }
}
