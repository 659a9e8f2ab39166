/*
 * Routes a click to one of twenty-odd unrelated actions, chosen by the integer kind fixed at
 * construction, and casts target to whatever type that branch needs. Because both fields are
 * fixed, an instance always runs the same branch, and a target that does not match its kind throws
 * ClassCastException on the first click rather than when the handler is built. Most branches
 * forward to the target: they toggle a menu, re-initialise a screen, dismiss a dialog or open a
 * URL. Kind 4 holds the security-question submit flow, which reads and writes string and boolean
 * preferences and picks the next screen. Any unmatched kind, including negative values, treats
 * target as a Dialog.
 */
package app.listeners

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.AspectRatioFrameLayout
import app.binding.FormScreenBinding
import app.binding.VideoPlayerBinding
import app.history.BookmarkViewHolder as UrlViewHolder
import app.capture.HomeFragment
import app.dialog.DialogHelper
import app.dialog.getBooleanPref
import app.dialog.getStringPref
import app.dialog.setBooleanPref
import app.dialog.setStringPref
import app.helpers.AndroidUtils
import app.helpers.KeyboardUtils
import app.hider.adapter.AppLockAdapter
import app.launcher.ScreenHolder
import app.transition.DraggableView
import app.utils.ResultUtils
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.browser.BookmarkAdapter
import com.callanix.lock.app.hider.browser.BookmarkFragment
import com.callanix.lock.app.hider.browser.BookmarkViewHolder
import com.callanix.lock.app.hider.browser.BrowserActivity
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.callanix.lock.app.hider.launcher_2.commons.views.MySearchMenu
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity
import com.callanix.lock.app.hider.ui.activity.AppLockActivity
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.callanix.lock.app.hider.ui.activity.HideNotificationActivity
import com.callanix.lock.app.hider.ui.activity.PasswordActivity
import com.callanix.lock.app.hider.ui.activity.PatternCodeActivity
import com.callanix.lock.app.hider.ui.activity.RecoveryActivity
import com.callanix.lock.app.hider.view.floating_action_button.FloatingActionsMenu
import com.google.android.material.datepicker.v_2
import com.google.android.material.textfield.c_2
import com.google.android.material.textfield.h_2
import com.google.android.material.textfield.s_2
import com.inmobi.media.E8
import com.inmobi.media.x2_2

/**
 * Click listener shared by several views; [kind] selects the action.
 */
class ClickHandler(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The clicked view v is used only by kind 4, to hide the keyboard, and by kinds 11, 20 and
        // 21, which pass it on.
        when (kind) {
            0 -> {
                val menu = target as MySearchMenu
                // An open search is closed; otherwise the search field gets focus, and the
                // keyboard is shown only when the menu's context is an Activity, so any other
                // context focuses the field without a keyboard.
                if (menu.isSearchOpen) {
                    menu.closeSearch()
                } else {
                    val toolbarBinding = menu.binding
                    toolbarBinding.topToolbarSearch.requestFocus()
                    (menu.context as? Activity)?.let {
                        KeyboardUtils.showKeyboard(it, toolbarBinding.topToolbarSearch)
                    }
                }
            }

            1 -> {
                val home = target as AddPasswordActivity
                home.initViews()
            }

            2 -> {
                val home = target as HideNotificationActivity
                // Unlike kinds 1 and 3, this re-initialisation is skipped when AndroidUtils
                // reports the activity is no longer alive.
                if (AndroidUtils.isActivityAlive(home)) {
                    home.initViews()
                }
            }

            3 -> {
                val home = target as PasswordActivity
                home.initViews()
            }

            4 -> {
                val home = target as RecoveryActivity
                val binding = home.binding as FormScreenBinding
                // Answers are stored and compared as one string, "<spinner item>-<typed answer>";
                // for example, question item "Pet" with answer "rex" must equal "Pet-rex". The
                // trim applies only to the emptiness check, so leading or trailing spaces in the
                // answer stay part of the compared or saved text.
                val newVideoUrl = binding.inputField
                // A blank or whitespace-only answer shows an inline error, refocuses the field and
                // does nothing else.
                if (newVideoUrl.text.toString().trim().isEmpty()) {
                    newVideoUrl.error = home.getString(R.string.please_enter_answer)
                    newVideoUrl.requestFocus()
                } else {
                    KeyboardUtils.hideKeyboard(v, home)
                    val spinnerLang = binding.spinnerView
                    val questionAnswerString: String
                    // Branch order matters. The first click of a change verifies the old pair, and
                    // a match sets isUpdated. The next click then skips this branch and, unless
                    // isReset or the pattern update case applies, reaches the save branch that
                    // stores the new pair.
                    if (home.isChange && !home.isUpdated) {
                        // When the screen came from neither pattern lock nor clock, isLock is
                        // false and the "wrong" toast is shown.
                        val isLock = if (home.isFromPatternLock) {
                            getStringPref("APP_LOCK_QUES_ANS", "") == "${spinnerLang.getItemAtPosition(spinnerLang.selectedItemPosition)}-${newVideoUrl.text}"
                        } else {
                            home.isFromClock && getStringPref("CLOCK_LOCK_QUES_ANS", "") == "${spinnerLang.getItemAtPosition(spinnerLang.selectedItemPosition)}-${newVideoUrl.text}"
                        }
                        if (isLock) {
                            home.isUpdated = true
                            binding.submitButton.text = home.getString(R.string.update)
                            // The spinner and the answer field are cleared so the user can enter
                            // the replacement question and answer.
                            spinnerLang.setSelection(0)
                            newVideoUrl.setText("")
                            val loFlipTranslabels = home.getString(R.string.update)
                            binding.submitButton.text = loFlipTranslabels
                            AndroidUtils.showToast(
                                home,
                                home.getString(R.string.enter_new_question_and_answer)
                            )
                        } else {
                            AndroidUtils.showToast(
                                home,
                                home.getString(R.string.question_or_answer_is_wrong)
                            )
                        }
                    } else if (home.isReset) {
                        // Reset checks the question shown in hintView instead of the spinner
                        // selection, and falls back to the clock key whenever the screen is not
                        // from pattern lock.
                        val log =
                            if (home.isFromPatternLock) getStringPref("APP_LOCK_QUES_ANS", "") else getStringPref(
                                "CLOCK_LOCK_QUES_ANS", ""
                            )
                        if (log == "${binding.hintView.text}-${newVideoUrl.text}") {
                            // On a match the caller only receives RESULT_OK, so what happens after
                            // a successful reset is up to the caller.
                            home.setResult(Activity.RESULT_OK)
                            home.finish()
                        } else {
                            AndroidUtils.showToast(
                                home,
                                home.getString(R.string.enter_correct_ans)
                            )
                        }
                    } else if (home.isUpdatePass && home.isFromPatternLock) {
                        // If no pair is stored the default is null, which never equals the built
                        // string, so the user gets the "enter correct answer" toast.
                        val ass = getStringPref("APP_LOCK_QUES_ANS", null)
                        if (ass == "${spinnerLang.getItemAtPosition(spinnerLang.selectedItemPosition)}-${newVideoUrl.text}") {
                            // On a match the pattern screen opens in update mode with action 1,
                            // and this screen finishes so Back does not return to it.
                            home.startActivity(
                                Intent(
                                    home, PatternCodeActivity::class.java
                                ).putExtra("IS_UPDATE_PASS", true)
                                    .putExtra(
                                        "PATTERN_LOCK_ACTION", 1
                                    )
                            )
                            home.finish()
                        } else {
                            AndroidUtils.showToast(
                                home,
                                home.getString(R.string.enter_correct_ans)
                            )
                        }
                    } else {
                        // The pair goes under the pattern key when isFromPatternLock is set, which
                        // takes precedence over isFromClock.
                        questionAnswerString = if (home.isFromPatternLock) {
                            "APP_LOCK_QUES_ANS"
                        } else if (home.isFromClock) {
                            "CLOCK_LOCK_QUES_ANS"
                        } else {
                            ""
                        }
                        setStringPref(
                            questionAnswerString,
                            "${spinnerLang.getItemAtPosition(spinnerLang.selectedItemPosition)}-${newVideoUrl.text}"
                        )
                        // The clock flow also saves the pending clock password and turns off the
                        // SHOW_HIGHLIGHT and SHOW_SPOTLIGHT flags in the same pass.
                        if (home.isFromClock) {
                            setStringPref(
                                "CLOCK_PASSWORD", home.clockPass
                            )
                            setBooleanPref("SHOW_HIGHLIGHT", false)
                            setBooleanPref("SHOW_SPOTLIGHT", false)
                        }
                        // Toast choice: isChange is checked before isFromClock, and in either case
                        // SHOULD_SET_NEW_FLOW switches the text to "set successfully"; otherwise
                        // the question-set message appears.
                        if (home.isChange) {
                            if (getBooleanPref("SHOULD_SET_NEW_FLOW", false)) {
                                AndroidUtils.showToast(
                                    home,
                                    home.getString(R.string.set_successfully)
                                )
                            } else {
                                AndroidUtils.showToast(
                                    home,
                                    home.getString(R.string.password_updated_successfully)
                                )
                            }
                        } else if (home.isFromClock) {
                            if (getBooleanPref("SHOULD_SET_NEW_FLOW", false)) {
                                AndroidUtils.showToast(
                                    home,
                                    home.getString(R.string.set_successfully)
                                )
                            } else {
                                AndroidUtils.showToast(
                                    home,
                                    home.getString(R.string.password_created_successfully)
                                )
                            }
                        } else {
                            AndroidUtils.showToast(
                                home,
                                home.getString(R.string.question_set_successfully)
                            )
                        }
                        // Navigation after saving follows this order. A change returns RESULT_OK.
                        // Pattern lock stores appLockPass as PATTERN_CODE only when it is non-null
                        // and opens the app-lock list. With SHOULD_SET_NEW_FLOW on, the result
                        // carries IS_FROM_SPLASH and IS_CHANGE_LAUNCHER=false. Otherwise
                        // ClockHomeActivity starts with the same extras, and no finish call is
                        // made here.
                        if (home.isChange) {
                            home.setResult(Activity.RESULT_OK)
                            home.finish()
                        } else if (home.isFromPatternLock) {
                            val appLockPass = home.appLockPass
                            if (appLockPass != null) {
                                setStringPref(
                                    "PATTERN_CODE",
                                    appLockPass
                                )
                            }
                            home.startActivity(Intent(home, AppLockActivity::class.java))
                            home.finish()
                        } else if (getBooleanPref("SHOULD_SET_NEW_FLOW", false)) {
                            home.setResult(
                                Activity.RESULT_OK, Intent().putExtra(
                                    "IS_FROM_SPLASH", home.isFromSplash
                                ).putExtra("IS_CHANGE_LAUNCHER", false)
                            )
                            home.finish()
                        } else {
                            val lockId = arrayOf<Pair<String, Any?>>(
                                Pair("IS_FROM_SPLASH", home.isFromSplash),
                                Pair("IS_CHANGE_LAUNCHER", false)
                            )
                            AndroidUtils.startActivityWithExtras(
                                home, ClockHomeActivity::class.java, *lockId
                            )
                        }
                    }
                }
            }

            5 -> {
                val binding = target as VideoPlayerBinding
                val playerView = binding.playerView
                // Cycles FIT → FILL → FIXED_HEIGHT → FIT, updating the icon each time; any other
                // mode, such as ZOOM, goes to FIT.
                when (playerView.resizeMode) {
                    AspectRatioFrameLayout.RESIZE_MODE_FIT -> {
                        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                        binding.ivResizeMode.setImageResource(R.drawable.img_stretch)
                    }

                    AspectRatioFrameLayout.RESIZE_MODE_FILL -> {
                        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                        binding.ivResizeMode.setImageResource(R.drawable.img_ratio_16_9)
                    }

                    else -> {
                        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                        binding.ivResizeMode.setImageResource(R.drawable.img_pip_mode)
                    }
                }
            }

            6 -> {
                val home = target as HomeFragment
                // Runs only while the fragment is alive. The navigator callback, if set, gets
                // false before the dashboard opens with IS_CHANGE and IS_FROM_CLOCK_HOME both
                // true.
                if (AndroidUtils.isFragmentAlive(home)) {
                    home.navigator?.invoke(false)
                    home.startActivity(
                        Intent(home.activity, DashboardActivity::class.java).putExtra(
                            "IS_CHANGE", true
                        ).putExtra(
                            "IS_FROM_CLOCK_HOME", true
                        )
                    )
                }
            }

            7 -> {
                val button = target as () -> Unit
                // The shared dialog is dismissed before the callback runs, so the callback
                // executes with that dialog already gone.
                DialogHelper.dismissDialog()
                button.invoke()
            }

            8 -> {
                val draggableView = target as DraggableView
                // The branch uses the last touch point stored on the view, and it does nothing
                // unless a listener and originalCenter exist and transitions are enabled.
                if (draggableView.transitionListener == null || draggableView.originalCenter == null) return
                if (!draggableView.isTransitionEnabled) return

                val isViewInScaledSizeInBounds = DraggableView.distance(
                    draggableView.scaledBounds.centerX(),
                    draggableView.scaledBounds.centerY(),
                    draggableView.lastTouchX.toInt(),
                    draggableView.lastTouchY.toInt()
                ) <= draggableView.scaledTouchRadius

                val isViewInOriginalSizeInBounds = DraggableView.distance(
                    draggableView.originalCenter!![0],
                    draggableView.originalCenter!![1],
                    draggableView.lastTouchX.toInt(),
                    draggableView.lastTouchY.toInt()
                ) <= draggableView.originalTouchRadius

                // A hit near the scaled centre wins over a hit near the original centre. For
                // example, a touch 10 px from the scaled centre with scaledTouchRadius 20
                // transitions out even if it is also inside originalTouchRadius. Out and in
                // transitions disable further transitions, an end does not, and a miss does
                // nothing unless isOutsideTransitionEnabled is set.
                when {
                    isViewInScaledSizeInBounds -> {
                        draggableView.isTransitionEnabled = false
                        draggableView.transitionListener?.onTransitionOut(draggableView)
                    }

                    isViewInOriginalSizeInBounds -> {
                        draggableView.transitionListener?.onTransitionEnd(draggableView)
                    }

                    draggableView.isOutsideTransitionEnabled -> {
                        draggableView.isTransitionEnabled = false
                        draggableView.transitionListener?.onTransitionIn(draggableView)
                    }
                }
            }

            9 -> {
                val adapter = target as AppLockAdapter
                AndroidUtils.showMessage(
                    adapter.activity,
                    adapter.activity.getString(R.string.app_is_already_hide),
                    true
                )
            }

            10 -> {
                val holder = target as UrlViewHolder
                val webView = BrowserActivity.webView
                // The row's item is cast to String and loaded into the shared static WebView of
                // BrowserActivity, then Back is dispatched so the list closes and the browser is
                // visible.
                val url = holder.adapter.items[holder.absoluteAdapterPosition] as String

                webView.loadUrl(url)
                val activity = holder.adapter.activity as FragmentActivity

                activity.onBackPressedDispatcher.onBackPressed()

                // "input_method" is the value of Context.INPUT_METHOD_SERVICE; the keyboard is
                // hidden only when both the manager and a focused view exist, since the window
                // token comes from that view.
                val inputMethodManager =
                    activity.getSystemService("input_method") as InputMethodManager?
                val currentFocus = activity.window.currentFocus
                if (inputMethodManager != null && currentFocus != null) {
                    val windowToken = currentFocus.windowToken
                    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                }
            }

            11 -> MaxNativeAdView.b(target as MaxNativeAd, v)

            12 -> {
                val fragment = target as BookmarkFragment
                // Popping the host activity's back stack removes the top fragment transaction,
                // which closes the bookmark screen.
                fragment.requireActivity().supportFragmentManager.popBackStack()
            }

            13 -> {
                val adapter = target as BookmarkAdapter
                adapter.editDialog.dismiss()
            }

            14 -> {
                val holder = target as BookmarkViewHolder
                // Same flow as kind 10, except the item is a ModelBookmark, a null url throws
                // through !!, and the keyboard is not hidden.
                val webView = BrowserActivity.webView
                val adapter = holder.adapter
                val url =
                    (adapter.bookmarks[holder.absoluteAdapterPosition] as ModelClass.ModelBookmark).url

                webView.loadUrl(url!!)
                adapter.activity.onBackPressedDispatcher.onBackPressed()
            }

            15 -> {
                val fabMenu = target as FloatingActionsMenu
                // When expanding, the pending collapse animation is cancelled before the expand
                // starts so the two never run at once; a null delegateGroup throws through !!.
                if (fabMenu.isExpanded) {
                    fabMenu.collapse()
                } else {
                    if (!fabMenu.isExpanded) {
                        fabMenu.isExpanded = true
                        fabMenu.delegateGroup!!.enabled = true
                        fabMenu.collapseAnimation.cancel()
                        fabMenu.expandAnimation.start()
                    }
                }
            }

            16 -> {
                val adapter = target as v_2
                adapter.F.isEnabled = adapter.c().isSelectionComplete()
                adapter.D.toggle()
                adapter.s = if (adapter.s == 1) 0 else 1
                adapter.g(adapter.D)
                adapter.f()
            }

            17 -> {
                val textInputLayout = target as c_2
                val input = textInputLayout.i
                if (input != null) {
                    val text = input.text
                    text?.clear()
                    textInputLayout.q()
                }
            }

            18 -> {
                val dropdownHelper = target as h_2
                dropdownHelper.u()
            }

            19 -> {
                val passwordEndIcon = target as s_2
                val editText = passwordEndIcon.f ?: return
                val selectionEnd = editText.selectionEnd
                // A masked field becomes plain text (transformation null), and any other state
                // becomes masked. Changing the transformation can move the cursor, so the saved
                // selectionEnd is restored unless it is -1, which means no selection.
                val isValid = passwordEndIcon.f?.transformationMethod is PasswordTransformationMethod

                passwordEndIcon.f?.transformationMethod = if (isValid) {
                    null
                } else {
                    PasswordTransformationMethod.getInstance()
                }

                if (selectionEnd >= 0) {
                    passwordEndIcon.f?.setSelection(selectionEnd)
                }
                passwordEndIcon.q()
            }


            20 -> {
                val nativeAdRenderer = target as E8
                E8.a(nativeAdRenderer, v)
            }

            21 -> {
                val nativeAdRenderer = target as x2_2
                x2_2.a(nativeAdRenderer, v)
            }

            22 -> {
                val adapter = target as ScreenHolder
                // Runs the holder's stored action with no arguments.
                adapter.action.invoke()
            }


            else -> {
                // The result state is reset before the target is treated as a Dialog and
                // dismissed.
                ResultUtils.reset()
                val dialog = target as Dialog
                dialog.dismiss()
            }
        }
    }
}
