/*
 * Gives fragments a shared view setup. onCreateView builds the binding through the subclass's
 * createBinding, reports the screen to AppDataUtils, logs its name and returns the binding root,
 * and onDestroy drops the binding.
 */
package app.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.helpers.AndroidUtils
import com.technozer.customadstimer.AppDataUtils

abstract class BaseFragment<B : ViewBinding> : Fragment() {

    val screenName: String = javaClass.simpleName

    /**
     * Null before onCreateView and after onDestroy; code running outside that window must handle
     * null.
     */
    var binding: B? = null

    abstract fun createBinding(): B

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding()

        // requireContext throws if the fragment is not attached to a context.
        AppDataUtils.onScreenCreated(requireContext())
        val screenInfo = "Current Fragment is -> : ${screenName}"
        AndroidUtils.logInfoDefault(screenInfo)

        return binding!!.root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

}
