/*
 * Holds the views of the debit / credit card form: seven values, six in edit fields and the expiry
 * in a text view, each with a label. It also holds six copy icons (the expiry has none), the save
 * button, a linear layout and two scroll views. The constructor stores its 24 arguments as given
 * and then points each alias field at one of the same objects, so aliases add names but never
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the debit / credit card form (idDebitCard in activity_add_password), built by AddPasswordActivity.
 * The expiry date is a text picked from the month picker, not typed.
 */
public final class CardFormBinding implements ViewBinding {

    public final NestedScrollView rootView;
    public final AppCompatTextView btnSave;
    public final AppCompatEditText etBankName;
    public final AppCompatEditText etCVV;
    /**
     * The expiry is a text view, not an edit field, so its aliases expiry and countText are text
     * views too.
     */
    public final AppCompatTextView etExpiryDate;
    public final AppCompatEditText etHolderName;
    public final AppCompatEditText etNumber;
    public final AppCompatEditText etPin;
    public final AppCompatEditText etType;
    public final LinearLayout idLinear;
    public final NestedScrollView idScroll;
    public final AppCompatImageView ivCopyBankName;
    public final AppCompatImageView ivCopyCardNumber;
    public final AppCompatImageView ivCopyCvv;
    public final AppCompatImageView ivCopyHolderName;
    public final AppCompatImageView ivCopyPin;
    public final AppCompatImageView ivCopyType;
    public final AppCompatTextView tvBankName;
    public final AppCompatTextView tvCVV;
    public final AppCompatTextView tvExpiryDate;
    public final AppCompatTextView tvHolderName;
    public final AppCompatTextView tvNumber;
    public final AppCompatTextView tvPin;
    public final AppCompatTextView tvType;

    // The same views under the names the screen and its save step read them by.
    public final AppCompatEditText idBankName;
    /**
     * bankName repeats idBankName; both are etBankName.
     */
    public final AppCompatEditText bankName;
    public final AppCompatEditText cardType;
    public final AppCompatEditText cardNumber;
    public final AppCompatEditText cardHolder;
    public final AppCompatTextView expiry;
    /**
     * countText is the expiry text view again, not a separate counter.
     */
    public final AppCompatTextView countText;
    public final AppCompatEditText pin;
    public final AppCompatEditText cvv;
    /**
     * Same object as idScroll; getRoot returns rootView instead.
     */
    public final NestedScrollView scrollView;

    /**
     * After rootView, the arguments run in alphabetical order of their names, ignoring case.
     * Because they are positional, two views of the same type passed in swapped places still
     * compile but bind to the wrong fields. Nothing is checked, so a null argument leaves its
     * field and all its aliases null.
     */
    public CardFormBinding(NestedScrollView rootView, AppCompatTextView btnSave, AppCompatEditText etBankName, AppCompatEditText etCVV, AppCompatTextView etExpiryDate, AppCompatEditText etHolderName, AppCompatEditText etNumber, AppCompatEditText etPin, AppCompatEditText etType, LinearLayout idLinear, NestedScrollView idScroll, AppCompatImageView ivCopyBankName, AppCompatImageView ivCopyCardNumber, AppCompatImageView ivCopyCvv, AppCompatImageView ivCopyHolderName, AppCompatImageView ivCopyPin, AppCompatImageView ivCopyType, AppCompatTextView tvBankName, AppCompatTextView tvCVV, AppCompatTextView tvExpiryDate, AppCompatTextView tvHolderName, AppCompatTextView tvNumber, AppCompatTextView tvPin, AppCompatTextView tvType) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.etBankName = etBankName;
        this.etCVV = etCVV;
        this.etExpiryDate = etExpiryDate;
        this.etHolderName = etHolderName;
        this.etNumber = etNumber;
        this.etPin = etPin;
        this.etType = etType;
        this.idLinear = idLinear;
        this.idScroll = idScroll;
        this.ivCopyBankName = ivCopyBankName;
        this.ivCopyCardNumber = ivCopyCardNumber;
        this.ivCopyCvv = ivCopyCvv;
        this.ivCopyHolderName = ivCopyHolderName;
        this.ivCopyPin = ivCopyPin;
        this.ivCopyType = ivCopyType;
        this.tvBankName = tvBankName;
        this.tvCVV = tvCVV;
        this.tvExpiryDate = tvExpiryDate;
        this.tvHolderName = tvHolderName;
        this.tvNumber = tvNumber;
        this.tvPin = tvPin;
        this.tvType = tvType;
        // Aliases read the parameters, not the fields, so their order does not matter. cardHolder
        // names the holder field and cardNumber the number field.
        this.idBankName = etBankName;
        this.bankName = etBankName;
        this.cardType = etType;
        this.cardNumber = etNumber;
        this.cardHolder = etHolderName;
        this.expiry = etExpiryDate;
        this.countText = etExpiryDate;
        this.pin = etPin;
        this.cvv = etCVV;
        this.scrollView = idScroll;
    }

    /**
     * Returns rootView, the outer scroll view.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
