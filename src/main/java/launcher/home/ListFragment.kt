package launcher.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The launcher home's clock row. */
class ListFragment(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: DigitalClockBinding
}
