// Stand-in for the app drawer's layout binding type (a list form, AppListBinding, and a grid form,
// AppGridBinding) that the merged ActionRunnable2 names in its kind 15. Nothing in the app makes
// that kind or these layouts, so the branch never runs. Called members only.
package binding

import androidx.viewbinding.ViewBinding

interface LayoutBinding : ViewBinding
