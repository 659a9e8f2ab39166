package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

/** Builds the intent to launch for an input and turns the returned result into an output. */
public abstract class ResultContract<Input, Output> {
    /**
     * Creates the intent to launch for [input].
     */
    public abstract fun createIntent(context: Context, input: Input): Intent

    /**
     * Converts the returned [resultCode] and [intent] into the output.
     *
     * @param intent may be null.
     */
    public abstract fun parseResult(resultCode: Int, intent: Intent?): Output

    /**
     * Returns a result that is available without launching an intent, or `null`.
     *
     * The default implementation always returns `null`.
     */
    public open fun getSynchronousResult(context: Context, input: Input): SynchronousResult<Output>? {
        // Subclasses override this when the output can be produced from the input alone. A null
        // return means there is no such shortcut, so the intent has to be launched.
        return null
    }
}
