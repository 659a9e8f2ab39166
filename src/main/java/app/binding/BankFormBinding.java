/*
 * Holds every view of the bank-details form: eleven edit fields, each with a label, ten copy icons
 * (the login password has none), the save button and two scroll views. The constructor stores its
 * 35 arguments in the fields of the same names. It then points each alias field at one of those
 * same objects, so an alias adds a name but never a view. Every field is final, so the set of
 * views, and every name for them, is fixed once the binding is built.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the bank-details form (idBank in activity_add_password), built by AddPasswordActivity.
 */
public final class BankFormBinding implements ViewBinding {

    /**
     * rootView and idScroll are separate arguments of the same type. getRoot returns rootView,
     * while the scrollView alias below is idScroll.
     */
    public final NestedScrollView rootView;
    /**
     * The save button is a text view and has no alias name.
     */
    public final AppCompatTextView btnSave;
    /**
     * These are the eleven primary edit fields. Text set through any alias below lands in one of
     * these same objects.
     */
    public final AppCompatEditText etAcNumber;
    public final AppCompatEditText etAcType;
    public final AppCompatEditText etBankName;
    public final AppCompatEditText etBankWebsite;
    public final AppCompatEditText etEmail;
    public final AppCompatEditText etHolderName;
    public final AppCompatEditText etIfscCode;
    public final AppCompatEditText etLoginPassword;
    public final AppCompatEditText etSwiftCode;
    public final AppCompatEditText etTransactionPassword;
    public final AppCompatEditText etUserId;
    public final NestedScrollView idScroll;
    /**
     * There is one copy icon for each field except the login password.
     */
    public final AppCompatImageView ivCopyAcNumber;
    public final AppCompatImageView ivCopyAcType;
    public final AppCompatImageView ivCopyBankName;
    public final AppCompatImageView ivCopyBankWebsite;
    public final AppCompatImageView ivCopyEmail;
    public final AppCompatImageView ivCopyHolderName;
    public final AppCompatImageView ivCopyIFSCCode;
    public final AppCompatImageView ivCopySwiftCode;
    public final AppCompatImageView ivCopyTransactPass;
    public final AppCompatImageView ivCopyUserId;
    /**
     * There are labels for all eleven fields, but only three of them also have alias names below.
     */
    public final AppCompatTextView tvAcNumber;
    public final AppCompatTextView tvAcType;
    public final AppCompatTextView tvBankName;
    public final AppCompatTextView tvBankWebsite;
    public final AppCompatTextView tvEmail;
    public final AppCompatTextView tvHolderName;
    public final AppCompatTextView tvIfscCode;
    public final AppCompatTextView tvLoginPassword;
    public final AppCompatTextView tvSwiftCode;
    public final AppCompatTextView tvTransactionPassword;
    public final AppCompatTextView tvUserId;

    // The same views under the names the screen and its save step read them by.
    public final AppCompatEditText idAcBankName;
    /**
     * The id-prefixed names cover nine fields; account type and user id have no name in this set.
     */
    public final AppCompatEditText idAcEmail;
    public final AppCompatEditText idAcLoginPass;
    public final AppCompatEditText idAcNumber;
    public final AppCompatEditText idAcTransactPass;
    public final AppCompatEditText idBankWebsite;
    public final AppCompatEditText idHolderName;
    public final AppCompatEditText idIfscCode;
    public final AppCompatEditText idSwiftCode;
    /**
     * These plain names cover all eleven edit fields, one name each.
     */
    public final AppCompatEditText bankName;
    public final AppCompatEditText accountNumber;
    public final AppCompatEditText holderName;
    public final AppCompatEditText accountType;
    public final AppCompatEditText ifscCode;
    public final AppCompatEditText swiftCode;
    public final AppCompatEditText email;
    public final AppCompatEditText userId;
    public final AppCompatEditText loginPassword;
    public final AppCompatEditText transactionPassword;
    /**
     * website is etBankWebsite, the same object as idBankWebsite.
     */
    public final AppCompatEditText website;
    /**
     * Same object as idScroll, not rootView.
     */
    public final NestedScrollView scrollView;
    /**
     * Label aliases exist for account number, bank name and email only.
     */
    public final AppCompatTextView accountNumberLabel;
    public final AppCompatTextView bankNameLabel;
    public final AppCompatTextView emailLabel;
    /**
     * Input aliases exist for bank name, holder name, IFSC code, email and account type.
     */
    public final AppCompatEditText bankNameInput;
    public final AppCompatEditText holderNameInput;
    public final AppCompatEditText ifscInput;
    public final AppCompatEditText emailInput;
    public final AppCompatEditText accountTypeInput;
    // The save check reads the optional fields under these five names as well.
    public final AppCompatEditText branchInput;
    public final AppCompatEditText mobileInput;
    public final AppCompatEditText addressInput;
    public final AppCompatEditText cityInput;
    public final AppCompatEditText pincodeInput;

    /**
     * After rootView, the arguments run in alphabetical order of their names, ignoring case.
     * Because they are positional, two views of the same type passed in swapped places still
     * compile but end up under the wrong names. No view is checked or looked up: each argument is
     * stored as given, so a null argument leaves its field and every alias of it null.
     */
    public BankFormBinding(NestedScrollView rootView, AppCompatTextView btnSave, AppCompatEditText etAcNumber, AppCompatEditText etAcType, AppCompatEditText etBankName, AppCompatEditText etBankWebsite, AppCompatEditText etEmail, AppCompatEditText etHolderName, AppCompatEditText etIfscCode, AppCompatEditText etLoginPassword, AppCompatEditText etSwiftCode, AppCompatEditText etTransactionPassword, AppCompatEditText etUserId, NestedScrollView idScroll, AppCompatImageView ivCopyAcNumber, AppCompatImageView ivCopyAcType, AppCompatImageView ivCopyBankName, AppCompatImageView ivCopyBankWebsite, AppCompatImageView ivCopyEmail, AppCompatImageView ivCopyHolderName, AppCompatImageView ivCopyIFSCCode, AppCompatImageView ivCopySwiftCode, AppCompatImageView ivCopyTransactPass, AppCompatImageView ivCopyUserId, AppCompatTextView tvAcNumber, AppCompatTextView tvAcType, AppCompatTextView tvBankName, AppCompatTextView tvBankWebsite, AppCompatTextView tvEmail, AppCompatTextView tvHolderName, AppCompatTextView tvIfscCode, AppCompatTextView tvLoginPassword, AppCompatTextView tvSwiftCode, AppCompatTextView tvTransactionPassword, AppCompatTextView tvUserId) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.etAcNumber = etAcNumber;
        this.etAcType = etAcType;
        this.etBankName = etBankName;
        this.etBankWebsite = etBankWebsite;
        this.etEmail = etEmail;
        this.etHolderName = etHolderName;
        this.etIfscCode = etIfscCode;
        this.etLoginPassword = etLoginPassword;
        this.etSwiftCode = etSwiftCode;
        this.etTransactionPassword = etTransactionPassword;
        this.etUserId = etUserId;
        this.idScroll = idScroll;
        this.ivCopyAcNumber = ivCopyAcNumber;
        this.ivCopyAcType = ivCopyAcType;
        this.ivCopyBankName = ivCopyBankName;
        this.ivCopyBankWebsite = ivCopyBankWebsite;
        this.ivCopyEmail = ivCopyEmail;
        this.ivCopyHolderName = ivCopyHolderName;
        this.ivCopyIFSCCode = ivCopyIFSCCode;
        this.ivCopySwiftCode = ivCopySwiftCode;
        this.ivCopyTransactPass = ivCopyTransactPass;
        this.ivCopyUserId = ivCopyUserId;
        this.tvAcNumber = tvAcNumber;
        this.tvAcType = tvAcType;
        this.tvBankName = tvBankName;
        this.tvBankWebsite = tvBankWebsite;
        this.tvEmail = tvEmail;
        this.tvHolderName = tvHolderName;
        this.tvIfscCode = tvIfscCode;
        this.tvLoginPassword = tvLoginPassword;
        this.tvSwiftCode = tvSwiftCode;
        this.tvTransactionPassword = tvTransactionPassword;
        this.tvUserId = tvUserId;
        // Each alias reads the constructor parameter rather than the field, so this block gives
        // the same result in any order.
        this.idAcBankName = etBankName;
        this.idAcEmail = etEmail;
        this.idAcLoginPass = etLoginPassword;
        this.idAcNumber = etAcNumber;
        this.idAcTransactPass = etTransactionPassword;
        this.idBankWebsite = etBankWebsite;
        this.idHolderName = etHolderName;
        this.idIfscCode = etIfscCode;
        this.idSwiftCode = etSwiftCode;
        this.bankName = etBankName;
        this.accountNumber = etAcNumber;
        this.holderName = etHolderName;
        this.accountType = etAcType;
        this.ifscCode = etIfscCode;
        this.swiftCode = etSwiftCode;
        this.email = etEmail;
        this.userId = etUserId;
        this.loginPassword = etLoginPassword;
        this.transactionPassword = etTransactionPassword;
        this.website = etBankWebsite;
        this.scrollView = idScroll;
        this.accountNumberLabel = tvAcNumber;
        this.bankNameLabel = tvBankName;
        this.emailLabel = tvEmail;
        this.bankNameInput = etBankName;
        this.holderNameInput = etHolderName;
        this.ifscInput = etIfscCode;
        this.emailInput = etEmail;
        this.accountTypeInput = etAcType;
        this.branchInput = etSwiftCode;
        this.mobileInput = etUserId;
        this.addressInput = etBankWebsite;
        this.cityInput = etLoginPassword;
        this.pincodeInput = etTransactionPassword;
    }

    /**
     * Returns rootView, the outer scroll view, not idScroll.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
