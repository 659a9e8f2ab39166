package fragments

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

/** The fragment whose root layout CallbackAdapter.showHideVideoTutorial highlights; [binding] is null until its view exists. */
open class AddFragment : Fragment() {
    var binding: Binding? = null

    class Binding(val rootLayout: ConstraintLayout?)
}
