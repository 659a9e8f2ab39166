/*
 * Handles clicks in the clock screen's password flow and its time-picker dialog, with the mode
 * number choosing the behaviour. Mode 3 is rate-limited by delayMs and stores "0330" under
 * CLOCK_PASSWORD on first use. It also updates prompt and error visibility, then either starts the
 * hands animating or submits the time shown in hourText and minuteText. The default mode builds
 * the picker dialog and wires its controls to new instances of this class in modes 0, 1 and 2.
 * Mode 0 submits the picked time as a four-digit string, while modes 1 and 2 clear pendingPassword
 * and dismiss the dialog.
 */
package app.clock;

import static app.ui.tasks.ViewVisibilityUtils.hideViews;
import static app.ui.tasks.ViewVisibilityUtils.isViewShown;
import static app.ui.tasks.ViewVisibilityUtils.showViews;
import static app.dialog.AppUtilKt.getBooleanPref;
import static app.dialog.AppUtilKt.getStringPref;
import static app.dialog.AppUtilKt.setStringPref;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callanix.lock.app.hider.R;
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity;

import kotlin.Pair;
import app.dialog.AppUtilKt;
import views.ViewFinder;

public final class PasswordClickListener implements View.OnClickListener {
    public final int mode;
    public final ClockFragment fragment;

    public PasswordClickListener(ClockFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ClockFragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                // The two picker values are joined, each zero-padded to two digits, so 7 and 5
                // become "0705". The result is submitted with true as the second argument, whereas
                // mode 3 passes false.
                int hour = ((NumberPicker) fragment.pickerLayout.f).getValue();
                int minute = ((NumberPicker) fragment.pickerLayout.g).getValue();

                String formattedHour = String.format("%02d", hour);
                String formattedMinute = String.format("%02d", minute);

                String enteredPassword = formattedHour + formattedMinute;
                fragment.handlePasswordInput(enteredPassword, true);
                break;


            // Modes 1 and 2 perform the same reset and differ only in whether
            // updateErrorVisibility runs before or after the hint views are hidden. The default
            // mode attaches them to two different dialog controls.
            case 1:
                fragment.pendingPassword = null;
                ((AppCompatTextView) fragment.pickerLayout.j).setText(R.string.please_enter_password);
                fragment.updateErrorVisibility();
                hideViews((AppCompatTextView) fragment.pickerLayout.i);
                if (fragment.awaitingInput) {
                    hideViews(fragment.promptText, fragment.promptIcon);
                }
                if (fragment.isReady()) {
                    if (fragment.passwordDialog != null && fragment.passwordDialog.isShowing()) {
                        fragment.passwordDialog.dismiss();
                    }
                }
                break;

            case 2:
                fragment.pendingPassword = null;
                ((AppCompatTextView) fragment.pickerLayout.j).setText(R.string.please_enter_password);
                hideViews((AppCompatTextView) fragment.pickerLayout.i);
                if (fragment.awaitingInput) {
                    hideViews(fragment.promptIcon, fragment.promptText);
                }
                fragment.updateErrorVisibility();
                if (fragment.isReady()) {
                    if (fragment.passwordDialog != null && fragment.passwordDialog.isShowing()) {
                        fragment.passwordDialog.dismiss();
                    }

                }
                break;


            case 3:
                // Rate limit: a click counts only when at least delayMs has passed since the last
                // one that counted. With a delayMs of 500, a click 300 ms after the previous
                // accepted one does nothing, and lastTickTime stays where it was.
                long currentTime = System.currentTimeMillis();
                if (currentTime - fragment.lastTickTime >= fragment.delayMs) {
                    fragment.lastTickTime = currentTime;

                    if (ClockFragment.shouldSetNewPassword()) {
                        String password = ClockFragment.getPassword();

                        // On first use (no stored password, not already setting one, first-time
                        // flag at its default true), the hints are hidden, the animation stops and
                        // "0330" is stored. ClockHomeActivity is then scheduled, and the break
                        // skips every later step of this click.
                        if (password == null && !fragment.settingNewPassword) {
                            if (getBooleanPref("IS_FIRST_TIME_PASSWORD_SET", true)) {
                                hideViews(fragment.promptText, fragment.promptIcon);
                                fragment.stopAnimation(true);
                                fragment.awaitingInput = true;
                                setStringPref("CLOCK_PASSWORD", "0330");
                                fragment.startActivityDelayed(ClockHomeActivity.class, true, false, new Pair("IS_FROM_SPLASH", fragment.fromSplash));
                                break;
                            }
                        }
                        // While the password is still "0330" during first-time setup in set-new
                        // mode, a click without pendingPassword shows the slide-minute hint unless
                        // input is already awaited. A click with pendingPassword instead hides the
                        // overlays and touch progress and marks input as awaited.
                        if (password != null && password.equals("0330")) {
                            if (getBooleanPref("IS_FIRST_TIME_PASSWORD_SET", true)) {
                                if (fragment.settingNewPassword) {
                                    if (fragment.pendingPassword == null) {
                                        if (!fragment.awaitingInput) {
                                            fragment.showSlideMinuteHint();
                                        }
                                    } else {
                                        fragment.awaitingInput = true;
                                        fragment.animationView.setVisibility(View.GONE);
                                        fragment.transparentView.setVisibility(View.GONE);
                                        if (fragment.touchController != null) {
                                            fragment.touchController.setProgressVisible(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // If an error from an earlier attempt is still visible, updateErrorVisibility
                    // runs before the prompt and hands are touched.
                    if (isViewShown(fragment.errorText)) {
                        fragment.updateErrorVisibility();
                    }
                    // While input is awaited, the prompt is shown only in a set-new or
                    // change-password flow that shouldSetNewPassword allows, using first-time
                    // wording while the first-time flag is true. Every other case hides it.
                    if (fragment.awaitingInput) {
                        if (ClockFragment.shouldSetNewPassword()) {
                            if (!fragment.changingPassword && !fragment.settingNewPassword) {
                                hideViews(fragment.promptText, fragment.promptIcon);
                            } else {
                                showViews(fragment.promptText, fragment.promptIcon);
                                if (getBooleanPref("IS_FIRST_TIME_PASSWORD_SET", true)) {
                                    fragment.promptText.setText("Set time as password & press center button of the clock");
                                } else {
                                    fragment.promptText.setText(fragment.getString(R.string.enter_new_password));
                                }
                            }
                        } else {
                            hideViews(fragment.promptText, fragment.promptIcon);
                        }
                    }
                    // The first accepted click only starts the hands animating. Every later click
                    // submits the hourText and minuteText digits, for example "11" and "45" giving
                    // "1145", with false as the second argument.
                    if (!fragment.handsAnimating) {
                        fragment.handsAnimating = true;
                        fragment.resetClockHands(false);
                    } else {
                        String input = fragment.hourText.getText().toString() + fragment.minuteText.getText().toString();
                        fragment.handlePasswordInput(input, false);
                    }
                }

                break;

            default:
                // The dialog path runs only when a stored or backup password exists or a new one
                // is being set, and only while input is awaited; otherwise the click does nothing.
                if (ClockFragment.getPassword() != null || fragment.settingNewPassword || getStringPref("BACK_UP_PASSWORD", null) != null) {
                    if (fragment.awaitingInput) {
                        // Idle hands are started here as well, the same way the first accepted
                        // click of mode 3 starts them.
                        if (!fragment.handsAnimating) {
                            fragment.resetClockHands(false);
                            fragment.handsAnimating = true;
                        }
                        if (isViewShown(fragment.errorText)) {
                            fragment.updateErrorVisibility();
                        }
                        if (isViewShown(fragment.promptText) && fragment.awaitingInput) {
                            hideViews(fragment.promptText, fragment.promptIcon);
                        }
                        Activity activity = fragment.getActivity();
                        // Building stops when there is no activity to inflate from or when isReady
                        // fails.
                        if (activity == null || !fragment.isReady()) {
                            break;
                        }

                        // A new Dialog is created on every such click and replaces the reference
                        // to any earlier one in passwordDialog.
                        fragment.passwordDialog = new Dialog(activity);
                        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_time_picker, null, false);
                        // Each lookup sets id before searching, so when a view is missing, id
                        // still names it and the exception below reports that exact resource. If
                        // all eight views are found, the break skips the throw.
                        int id = R.id.ivClose;
                        AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildViewById(id, dialogView);
                        if (ivClose != null) {
                            id = R.id.tpHour;
                            NumberPicker tpHour = (NumberPicker) ViewFinder.findChildViewById(id, dialogView);
                            if (tpHour != null) {
                                id = R.id.tpMinute;
                                NumberPicker tpMinute = (NumberPicker) ViewFinder.findChildViewById(id, dialogView);
                                if (tpMinute != null) {
                                    id = R.id.tvCancel;
                                    AppCompatTextView tvCancel = (AppCompatTextView) ViewFinder.findChildViewById(id, dialogView);
                                    if (tvCancel != null) {
                                        id = R.id.tvColon;
                                        AppCompatTextView tvColon = (AppCompatTextView) ViewFinder.findChildViewById(id, dialogView);
                                        if (tvColon != null) {
                                            id = R.id.tvError;
                                            AppCompatTextView tvError = (AppCompatTextView) ViewFinder.findChildViewById(id, dialogView);
                                            if (tvError != null) {
                                                id = R.id.tvHeading;
                                                AppCompatTextView tvHeading = (AppCompatTextView) ViewFinder.findChildViewById(id, dialogView);
                                                if (tvHeading != null) {
                                                    id = R.id.tvOk;
                                                    AppCompatTextView tvOk = (AppCompatTextView) ViewFinder.findChildViewById(id, dialogView);
                                                    if (tvOk != null) {
                                                        fragment.pickerLayout = new com.google.android.material.datepicker.d_2((ConstraintLayout) dialogView, ivClose, tpHour, tpMinute, tvCancel, tvError, tvHeading, tvOk, 3);

                                                        if (fragment.passwordDialog != null) {
                                                            fragment.passwordDialog.setContentView(dialogView);
                                                        } else {
                                                            return;
                                                        }
                                                        if (fragment.passwordDialog.getWindow() != null) {
                                                            fragment.passwordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                            Window window = fragment.passwordDialog.getWindow();
                                                            // The dialog spans 90% of the screen width and wraps
                                                            // its content in height, so a 1080-pixel-wide screen
                                                            // gives 972.
                                                            int defaultWidth = (int) (AppUtilKt.getScreenWidth(activity) * 0.9);
                                                            int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                                                            window.setLayout(defaultWidth, dialogHeight);
                                                        }
                                                        // Back presses and outside touches cannot cancel the
                                                        // dialog, so it closes through its own controls.
                                                        fragment.passwordDialog.setCancelable(false);
                                                        // The setup that follows sets the heading text, a
                                                        // 1–12 range on one picker and 0–59 on the other,
                                                        // two-digit formatters, starting values parsed from
                                                        // hourText and minuteText, and listeners in modes 0,
                                                        // 1 and 2. Both texts must hold plain integers, or
                                                        // Integer.parseInt throws NumberFormatException.
                                                        fragment.pendingPassword = null;

                                                        if (fragment.awaitingInput) {
                                                            hideViews(fragment.promptText, fragment.promptIcon);
                                                        }

                                                        ((AppCompatTextView) fragment.pickerLayout.j).setText(fragment.getString(R.string.please_enter_password));
                                                        ((NumberPicker) fragment.pickerLayout.f).setMinValue(1);
                                                        ((NumberPicker) fragment.pickerLayout.f).setMaxValue(12);
                                                        ((NumberPicker) fragment.pickerLayout.g).setMinValue(0);
                                                        ((NumberPicker) fragment.pickerLayout.g).setMaxValue(59);

                                                        ((AppCompatTextView) fragment.pickerLayout.k).setOnClickListener(new PasswordClickListener(fragment, 0));
                                                        ((NumberPicker) fragment.pickerLayout.f).setFormatter(new TwoDigitFormatter(0));
                                                        ((NumberPicker) fragment.pickerLayout.g).setFormatter(new TwoDigitFormatter(1));

                                                        ((NumberPicker) fragment.pickerLayout.f).setValue(Integer.parseInt(fragment.hourText.getText().toString()));
                                                        ((NumberPicker) fragment.pickerLayout.g).setValue(Integer.parseInt(fragment.minuteText.getText().toString()));

                                                        ((AppCompatImageView) fragment.pickerLayout.e).setOnClickListener(new PasswordClickListener(fragment, 1));
                                                        ((AppCompatTextView) fragment.pickerLayout.h).setOnClickListener(new PasswordClickListener(fragment, 2));

                                                        // The dialog is shown only if the fragment is still
                                                        // ready and the dialog is not already showing.
                                                        if (fragment.isReady()) {
                                                            if (fragment.passwordDialog != null && !fragment.passwordDialog.isShowing()) {
                                                                fragment.passwordDialog.show();
                                                            }
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // This point is reached only when a lookup above returned null, and the
                        // message carries the resource name of that view's id.
                        String str = "Missing required view with ID: ";
                        str = str.concat(dialogView.getResources().getResourceName(id));
                        throw new NullPointerException(str);
                    }
                }
                break;


        }
    }
}
