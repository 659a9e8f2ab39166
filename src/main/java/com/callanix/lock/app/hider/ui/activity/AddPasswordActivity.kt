/*
 * Shows one form for one of five kinds of stored credential, chosen by the PASS_TYPE intent extra,
 * in one of three modes: a blank new entry, an editable prefilled entry when IS_EDIT is set, or a
 * read-only view with copy buttons when IS_SHOW is set. createBinding inflates one layout holding
 * all five form sections and wraps them in a MainLayoutBinding. onCreate then reveals only the
 * matching section and fills it from getDataHolder().modelClass, which must already hold the
 * ModelClass subtype for that kind. Saving, date picking and copying are handed to listener
 * objects built with this activity and the section's binding; the companion helpers hide empty
 * fields, lock fields and reveal copy icons.
 */
package com.callanix.lock.app.hider.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.util.Patterns
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.base2.BaseActivity
import app.binding.BankFormBinding
import app.binding.CardFormBinding
import app.binding.FormLayoutBinding
import app.binding.MainLayoutBinding
import app.binding.OtherFormBinding
import app.callbacks.CallbackRunnable
import app.callbacks.DelayedTask
import app.dialog.getDataHolder
import app.dialog.getSocialAppNames
import app.dispatch.ActionBarBinding
import app.binding.EmailBinding
import app.helpers.KeyboardUtils
import app.helpers.AndroidUtils.Companion.setGone as gone
import app.helpers.AndroidUtils.Companion.showMessageOnUi
import app.helpers.AndroidUtils.Companion.setVisible as visible
import app.hider.VaultDatabase
import app.hider.callback.AddPasswordInterstitialRunnable
import app.hider.callback.CardEntryClickListener
import app.hider.callback.LayoutListener
import app.hider.callback.StyledSpinnerAdapter
import app.listeners.ClickHandler
import app.ui.action.MultiClickListener
import views.ViewFinder
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelClass

/**
 * Hosts the credential form and acts as the AdapterView.OnItemSelectedListener whose callbacks
 * recolor the chosen spinner item.
 */
class AddPasswordActivity : BaseActivity<ViewBinding>(), AdapterView.OnItemSelectedListener {

    /**
     * Created in onCreate right after super.onCreate; it is lateinit, so reading it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: VaultDatabase
    /**
     * Taken from the PASS_TYPE extra and matched against five fixed strings in onCreate; null,
     * which a missing extra gives, and any other value fall through to the error branch.
     */
    var passType: String? = null
    /**
     * True when the extra asks for a prefilled, editable form; onCreate fills the fields with
     * setText and leaves them enabled unless isShow is also set.
     */
    var isEdit = false
    /**
     * True for read-only display: fields are filled or hidden, locked, the save button is hidden
     * and copy icons are revealed; onDestroy resets it together with isEdit.
     */
    var isShow = false

    /**
     * Builds the whole screen binding by hand: every form section is located inside the single
     * inflated layout, and each of its required children is looked up before the section binding
     * is built. Any missing id throws during inflation, so a layout change breaks this screen at
     * once rather than at first use.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_add_password, null, false)

        // Looks up a required child view and fails with the view's resource name when it is absent
        fun <T : View> requireView(parent: View, id: Int): T {
            // The cast is unchecked because T is erased, so a child of the wrong type is not
            // caught here; the ClassCastException comes where the caller uses the result as its
            // concrete type.
            @Suppress("UNCHECKED_CAST")
            val found = ViewFinder.findChildView(id, parent) as T?
            return found
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
        }

        requireView<ConstraintLayout>(view, R.id.clActionBar)
        // The action bar section gets its own binding from the idActionBar child; onCreate later
        // reaches its back button and title through binding.secondaryLayout.
        val actionBar = ActionBarBinding.bind(requireView<View>(view, R.id.idActionBar))

        // Each form section's root must be a NestedScrollView, or the cast on the next line throws
        // ClassCastException during inflation.
        val bankView = requireView<View>(view, R.id.idBank)
        val bankScroll = bankView as NestedScrollView
        // The same NestedScrollView is passed twice, once as the binding's root and once as its
        // scroll view; all child ids are looked up inside bankView, so ids such as btnSave or
        // etEmail that repeat across sections resolve to this section's views.
        val bank = BankFormBinding(
            bankScroll,
            requireView(bankView, R.id.btnSave),
            requireView(bankView, R.id.etAcNumber),
            requireView(bankView, R.id.etAcType),
            requireView(bankView, R.id.etBankName),
            requireView(bankView, R.id.etBankWebsite),
            requireView(bankView, R.id.etEmail),
            requireView(bankView, R.id.etHolderName),
            requireView(bankView, R.id.etIfscCode),
            requireView(bankView, R.id.etLoginPassword),
            requireView(bankView, R.id.etSwiftCode),
            requireView(bankView, R.id.etTransactionPassword),
            requireView(bankView, R.id.etUserId),
            bankScroll,
            requireView(bankView, R.id.ivCopyAcNumber),
            requireView(bankView, R.id.ivCopyAcType),
            requireView(bankView, R.id.ivCopyBankName),
            requireView(bankView, R.id.ivCopyBankWebsite),
            requireView(bankView, R.id.ivCopyEmail),
            requireView(bankView, R.id.ivCopyHolderName),
            requireView(bankView, R.id.ivCopyIFSCCode),
            requireView(bankView, R.id.ivCopySwiftCode),
            requireView(bankView, R.id.ivCopyTransactPass),
            requireView(bankView, R.id.ivCopyUserId),
            requireView(bankView, R.id.tvAcNumber),
            requireView(bankView, R.id.tvAcType),
            requireView(bankView, R.id.tvBankName),
            requireView(bankView, R.id.tvBankWebsite),
            requireView(bankView, R.id.tvEmail),
            requireView(bankView, R.id.tvHolderName),
            requireView(bankView, R.id.tvIfscCode),
            requireView(bankView, R.id.tvLoginPassword),
            requireView(bankView, R.id.tvSwiftCode),
            requireView(bankView, R.id.tvTransactionPassword),
            requireView(bankView, R.id.tvUserId)
        )

        // The card section is built the same way as the bank one; besides its fields it includes
        // idLinear, whose top padding onCreate zeroes when a stored bank name is empty.
        val cardView = requireView<View>(view, R.id.idDebitCard)
        val cardScroll = cardView as NestedScrollView
        val card = CardFormBinding(
            cardScroll,
            requireView(cardView, R.id.btnSave),
            requireView(cardView, R.id.etBankName),
            requireView(cardView, R.id.etCVV),
            requireView(cardView, R.id.etExpiryDate),
            requireView(cardView, R.id.etHolderName),
            requireView(cardView, R.id.etNumber),
            requireView(cardView, R.id.etPin),
            requireView(cardView, R.id.etType),
            requireView(cardView, R.id.idLinear),
            cardScroll,
            requireView(cardView, R.id.ivCopyBankName),
            requireView(cardView, R.id.ivCopyCardNumber),
            requireView(cardView, R.id.ivCopyCvv),
            requireView(cardView, R.id.ivCopyHolderName),
            requireView(cardView, R.id.ivCopyPin),
            requireView(cardView, R.id.ivCopyType),
            requireView(cardView, R.id.tvBankName),
            requireView(cardView, R.id.tvCVV),
            requireView(cardView, R.id.tvExpiryDate),
            requireView(cardView, R.id.tvHolderName),
            requireView(cardView, R.id.tvNumber),
            requireView(cardView, R.id.tvPin),
            requireView(cardView, R.id.tvType)
        )

        // The email section's children are all looked up first, and only then copied one by one
        // into an EmailBinding built with 0, rather than passed through a constructor as the other
        // sections are.
        val emailPassView = requireView<View>(view, R.id.idEmailPass)
        val emailBtnSave = requireView<AppCompatTextView>(emailPassView, R.id.btnSave)
        val emailEtEmail = requireView<AppCompatEditText>(emailPassView, R.id.etEmail)
        val emailEtName = requireView<AppCompatEditText>(emailPassView, R.id.etName)
        val emailEtPass = requireView<AppCompatEditText>(emailPassView, R.id.etPass)
        val emailScroll = emailPassView as NestedScrollView
        val emailIvCopyEmail = requireView<AppCompatImageView>(emailPassView, R.id.ivCopyEmail)
        val emailIvCopyName = requireView<AppCompatImageView>(emailPassView, R.id.ivCopyName)
        val emailIvCopyPass = requireView<AppCompatImageView>(emailPassView, R.id.ivCopyPass)
        val emailTvEmail = requireView<AppCompatTextView>(emailPassView, R.id.tvEmail)
        val emailTvName = requireView<AppCompatTextView>(emailPassView, R.id.tvName)
        val emailTvPass = requireView<AppCompatTextView>(emailPassView, R.id.tvPass)
        // Every property is assigned right after construction; a property left unassigned here
        // would be missing from what onCreate reads through binding.footer.
        val emailPass = EmailBinding(0)
        emailPass.root = emailScroll
        emailPass.btnSave = emailBtnSave
        emailPass.etEmail = emailEtEmail
        emailPass.etName = emailEtName
        emailPass.etPass = emailEtPass
        emailPass.scrollView = emailScroll
        emailPass.ivCopyEmail = emailIvCopyEmail
        emailPass.ivCopyName = emailIvCopyName
        emailPass.ivCopyPass = emailIvCopyPass
        emailPass.tvEmail = emailTvEmail
        emailPass.tvName = emailTvName
        emailPass.tvPass = emailTvPass

        // The other section has seven numbered fields, each with its own copy icon, plus a title
        // field that has no copy icon.
        val otherView = requireView<View>(view, R.id.idOther)
        val otherScroll = otherView as NestedScrollView
        val other = OtherFormBinding(
            otherScroll,
            requireView(otherView, R.id.btnSave),
            requireView(otherView, R.id.etOther1),
            requireView(otherView, R.id.etOther2),
            requireView(otherView, R.id.etOther3),
            requireView(otherView, R.id.etOther4),
            requireView(otherView, R.id.etOther5),
            requireView(otherView, R.id.etOther6),
            requireView(otherView, R.id.etOther7),
            requireView(otherView, R.id.etOtherTitle),
            otherScroll,
            requireView(otherView, R.id.ivCopyOther1),
            requireView(otherView, R.id.ivCopyOther2),
            requireView(otherView, R.id.ivCopyOther3),
            requireView(otherView, R.id.ivCopyOther4),
            requireView(otherView, R.id.ivCopyOther5),
            requireView(otherView, R.id.ivCopyOther6),
            requireView(otherView, R.id.ivCopyOther7)
        )

        // Unlike the other sections, this one also carries the spinSocialType spinner, which
        // onCreate fills with the social app names.
        val socialView = requireView<View>(view, R.id.idSocial)
        val socialScroll = socialView as NestedScrollView
        val social = FormLayoutBinding(
            socialScroll,
            requireView(socialView, R.id.btnSave),
            requireView(socialView, R.id.etEmail),
            requireView(socialView, R.id.etName),
            requireView(socialView, R.id.etPass),
            socialScroll,
            requireView(socialView, R.id.ivCopyEmailUserId),
            requireView(socialView, R.id.ivCopyName),
            requireView(socialView, R.id.ivCopyPass),
            requireView(socialView, R.id.spinSocialType),
            requireView(socialView, R.id.tvEmail),
            requireView(socialView, R.id.tvName),
            requireView(socialView, R.id.tvPass)
        )
        requireView<AppCompatTextView>(socialView, R.id.tvSocialType)

        // The layout root must be a ConstraintLayout; the sections are passed in the order action
        // bar, bank, card, email, other, social.
        return MainLayoutBinding(view as ConstraintLayout, actionBar, bank, card, emailPass, other, social)
    }

    /**
     * Runs the state update with the layout marked visible and no rewarded flag; the work itself
     * happens in AddPasswordInterstitialRunnable.
     */
    override fun initViews() {
        applyStateOnUiThread(isLayoutVisible = true, shouldShowRewarded = false)
    }

    /**
     * Reads the intent, shows exactly one form section and sets it up for the new, edit or show
     * mode, then attaches save listeners in every mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come after super.onCreate. The !! throws if binding is still null at this
        // point.
        val binding = this.binding!! as MainLayoutBinding
        // Built with this activity as its argument, before any form can be saved.
        presenter = VaultDatabase(this)
        val rootLayout = binding.root
        // LayoutListener is attached to the root view's tree observer, so it is called after each
        // global layout pass of this screen.
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(rootLayout, 0))

        // The extras are read after the binding exists and before the when block, which depends on
        // all three of them.
        passType = intent.getStringExtra("PASS_TYPE")
        isEdit = intent.getBooleanExtra("IS_EDIT", false)
        isShow = intent.getBooleanExtra("IS_SHOW", false)

        (binding.secondaryLayout.backButton as AppCompatImageView).visible()
        (binding.secondaryLayout.backButton as AppCompatImageView).setOnClickListener(ClickHandler(this, 1))

        // Each branch follows the same order: set the title, reveal its section, fill the fields
        // if isEdit or isShow is set, lock fields in show mode, then attach the save listener. In
        // the card and social branches, isShow is checked first; in the bank and email branches,
        // !isEdit is checked first. So when both flags are true, card and social use the
        // fill-or-hide path, while bank and email use plain setText; both still get locked because
        // isShow is true.
        when (passType) {
            "CREDIT_DEBIT_CARD" -> {
                (binding.secondaryLayout.headTV as AppCompatTextView).text = getString(R.string.credit_debit_card)
                // Only the card section is made visible; the other sections keep whatever
                // visibility the layout gives them.
                binding.sliderBinding.root.visible()

                if (isEdit || isShow) {
                    if (isShow) {
                        // The data holder must contain a ModelCard here, or this cast throws
                        // ClassCastException.
                        val cardModel = getDataHolder().modelClass as ModelClass.ModelCard
                        cardModel.let {
                            setFieldOrHide(
                                binding.sliderBinding.idBankName,
                                it.cardBankName,
                                binding.sliderBinding.tvBankName,
                                binding.sliderBinding.ivCopyBankName
                            )

                            val bankName = it.cardBankName
                            // Only an empty, non-null bank name removes idLinear's top padding; a
                            // null name hides the field through setFieldOrHide but leaves the
                            // padding as it was.
                            if (bankName != null && bankName.isEmpty()) {
                                binding.sliderBinding.idLinear.setPadding(
                                    binding.sliderBinding.idLinear.paddingLeft, 0,
                                    binding.sliderBinding.idLinear.paddingRight,
                                    binding.sliderBinding.idLinear.paddingBottom
                                )
                            }

                            setFieldOrHide(
                                binding.sliderBinding.etType,
                                it.cardType,
                                binding.sliderBinding.tvType,
                                binding.sliderBinding.ivCopyType
                            )

                            // A stored 0 counts as no value
                            setFieldOrHide(
                                binding.sliderBinding.etNumber,
                                if (it.cardNumber != 0L) it.cardNumber.toString() else null,
                                binding.sliderBinding.tvNumber,
                                binding.sliderBinding.ivCopyCardNumber
                            )

                            setFieldOrHide(
                                binding.sliderBinding.etHolderName,
                                it.cardHolder,
                                binding.sliderBinding.tvHolderName,
                                binding.sliderBinding.ivCopyHolderName
                            )

                            // Expiry does not go through setFieldOrHide or disableFields; it is
                            // set through its text property, has no copy icon, and its label and
                            // field are hidden together when the value is null or empty.
                            val expiry = it.cardExpiry
                            if (expiry != null && expiry.isNotEmpty()) {
                                binding.sliderBinding.tvExpiryDate.visible()
                                binding.sliderBinding.etExpiryDate.text = it.cardExpiry
                            } else {
                                binding.sliderBinding.tvExpiryDate.gone()
                                binding.sliderBinding.etExpiryDate.gone()
                            }

                            setFieldOrHide(
                                binding.sliderBinding.etPin,
                                if (it.cardPin != 0L) it.cardPin.toString() else null,
                                binding.sliderBinding.tvPin,
                                binding.sliderBinding.ivCopyPin
                            )

                            setFieldOrHide(
                                binding.sliderBinding.etCVV,
                                if (it.cardCvv != 0L) it.cardCvv.toString() else null,
                                binding.sliderBinding.tvCVV,
                                binding.sliderBinding.ivCopyCvv
                            )
                        }

                    } else {
                        // Edit mode maps null strings to "" and stored zeros to "" for number, PIN
                        // and CVV; for example, a cardPin of 0 shows an empty PIN field rather
                        // than "0".
                        val cardModel = getDataHolder().modelClass as ModelClass.ModelCard
                        cardModel.let {
                            binding.sliderBinding.idBankName.setText(it.cardBankName ?: "")
                            binding.sliderBinding.etType.setText(it.cardType ?: "")
                            binding.sliderBinding.etNumber.setText(
                                if (it.cardNumber != 0L) it.cardNumber.toString() else ""
                            )
                            binding.sliderBinding.etHolderName.setText(it.cardHolder ?: "")
                            binding.sliderBinding.etExpiryDate.text = it.cardExpiry ?: ""
                            binding.sliderBinding.etPin.setText(
                                if (it.cardPin != 0L) it.cardPin.toString() else ""
                            )
                            binding.sliderBinding.etCVV.setText(
                                if (it.cardCvv != 0L) it.cardCvv.toString() else ""
                            )
                        }

                    }

                    // The button is relabelled in both edit and show modes, although in show mode
                    // it is hidden right after.
                    binding.sliderBinding.btnSave.text = getString(R.string.update)
                    // Show mode locks the six text fields and, separately, the expiry field, then
                    // reveals copy icons only for fields whose current text is neither empty nor
                    // "0".
                    if (isShow) {
                        binding.sliderBinding.btnSave.gone()
                        disableFields(
                            binding.sliderBinding.idBankName,
                            binding.sliderBinding.etType,
                            binding.sliderBinding.etNumber,
                            binding.sliderBinding.etHolderName,
                            binding.sliderBinding.etPin,
                            binding.sliderBinding.etCVV
                        )
                        // Disabled separately because disableFields accepts only EditText and this
                        // field is not passed to it.
                        binding.sliderBinding.etExpiryDate.isEnabled = false
                        showCopyButton(binding.sliderBinding.ivCopyBankName, binding.sliderBinding.idBankName.text)
                        showCopyButton(binding.sliderBinding.ivCopyType, binding.sliderBinding.etType.text)
                        showCopyButton(binding.sliderBinding.ivCopyCardNumber, binding.sliderBinding.etNumber.text)
                        showCopyButton(binding.sliderBinding.ivCopyHolderName, binding.sliderBinding.etHolderName.text)
                        showCopyButton(binding.sliderBinding.ivCopyPin, binding.sliderBinding.etPin.text)
                        showCopyButton(binding.sliderBinding.ivCopyCvv, binding.sliderBinding.etCVV.text)
                    }

                }
                // Attached in all three modes, so tapping the expiry field in a new or edit form
                // goes to CardEntryClickListener with selector 0.
                binding.sliderBinding.etExpiryDate.setOnClickListener(
                    CardEntryClickListener(this, binding.sliderBinding, 0)
                )

                // Same listener class as the expiry field but with selector 1; in show mode the
                // button is already gone.
                binding.sliderBinding.btnSave.setOnClickListener(
                    CardEntryClickListener(this, binding.sliderBinding, 1)
                )

            }
            "BANK_DETAIL" -> {
                (binding.secondaryLayout.headTV as AppCompatTextView).text = getString(R.string.bank_detail)
                // The bank section is filled the same way as the card one, but its values are
                // strings, so there is no zero-to-empty mapping.
                binding.pagerBinding.root.visible()

                if (isEdit || isShow) {
                    // The data holder must contain a ModelBank, or this cast throws
                    // ClassCastException.
                    val bankModel = getDataHolder().modelClass as ModelClass.ModelBank
                    // Show-only path: each null or empty value hides its field, label and copy
                    // icon, and each non-empty value is shown and set.
                    if (!isEdit) {
                        bankModel.let {
                            setFieldOrHide(
                                binding.pagerBinding.idAcBankName,
                                it.acBankName,
                                binding.pagerBinding.tvBankName,
                                binding.pagerBinding.ivCopyBankName
                            )
                            setFieldOrHide(
                                binding.pagerBinding.idAcNumber,
                                it.acNumber,
                                binding.pagerBinding.tvAcNumber,
                                binding.pagerBinding.ivCopyAcNumber
                            )
                            setFieldOrHide(
                                binding.pagerBinding.idHolderName,
                                it.acHolderName,
                                binding.pagerBinding.tvHolderName,
                                binding.pagerBinding.ivCopyHolderName
                            )
                            setFieldOrHide(
                                binding.pagerBinding.etAcType,
                                it.acType,
                                binding.pagerBinding.tvAcType,
                                binding.pagerBinding.ivCopyAcType
                            )
                            setFieldOrHide(
                                binding.pagerBinding.idIfscCode,
                                it.acIFSCCode,
                                binding.pagerBinding.tvIfscCode,
                                binding.pagerBinding.ivCopyIFSCCode
                            )
                            setFieldOrHide(
                                binding.pagerBinding.idSwiftCode,
                                it.acSwiftCode,
                                binding.pagerBinding.tvSwiftCode,
                                binding.pagerBinding.ivCopySwiftCode
                            )
                            setFieldOrHide(
                                binding.pagerBinding.idAcEmail,
                                it.acEmail,
                                binding.pagerBinding.tvEmail,
                                binding.pagerBinding.ivCopyEmail
                            )
                            setFieldOrHide(
                                binding.pagerBinding.etUserId,
                                it.acUserId,
                                binding.pagerBinding.tvUserId,
                                binding.pagerBinding.ivCopyUserId
                            )
                            setFieldOrHide(
                                binding.pagerBinding.idAcLoginPass,
                                it.acLoginPass,
                                binding.pagerBinding.tvLoginPassword,
                                null // No copy button for login password
                            )
                            setFieldOrHide(
                                binding.pagerBinding.idAcTransactPass,
                                it.acTransactPass,
                                binding.pagerBinding.tvTransactionPassword,
                                binding.pagerBinding.ivCopyTransactPass
                            )
                            setFieldOrHide(
                                binding.pagerBinding.idBankWebsite,
                                it.bankWebsite,
                                binding.pagerBinding.tvBankWebsite,
                                binding.pagerBinding.ivCopyBankWebsite
                            )
                        }

                    } else {
                        // Edit path: every field is set, with null shown as an empty string, and
                        // fields are left enabled.
                        bankModel.let {
                            binding.pagerBinding.idAcBankName.setText(it.acBankName ?: "")
                            binding.pagerBinding.idAcNumber.setText(it.acNumber ?: "")
                            binding.pagerBinding.idHolderName.setText(it.acHolderName ?: "")
                            binding.pagerBinding.etAcType.setText(it.acType ?: "")
                            binding.pagerBinding.idIfscCode.setText(it.acIFSCCode ?: "")
                            binding.pagerBinding.idSwiftCode.setText(it.acSwiftCode ?: "")
                            binding.pagerBinding.idAcEmail.setText(it.acEmail ?: "")
                            binding.pagerBinding.etUserId.setText(it.acUserId ?: "")
                            binding.pagerBinding.idAcLoginPass.setText(it.acLoginPass ?: "")
                            binding.pagerBinding.idAcTransactPass.setText(it.acTransactPass ?: "")
                            binding.pagerBinding.idBankWebsite.setText(it.bankWebsite ?: "")
                        }

                    }
                    // In show mode, the next steps hide the save button, lock all eleven fields
                    // and make both password fields readable.
                    binding.pagerBinding.btnSave.text = getString(R.string.update)
                    if (isShow) {
                        binding.pagerBinding.btnSave.gone()
                        disableFields(
                            binding.pagerBinding.idAcBankName,
                            binding.pagerBinding.idAcNumber,
                            binding.pagerBinding.idHolderName,
                            binding.pagerBinding.etAcType,
                            binding.pagerBinding.idIfscCode,
                            binding.pagerBinding.idSwiftCode,
                            binding.pagerBinding.idAcEmail,
                            binding.pagerBinding.etUserId,
                            binding.pagerBinding.idAcLoginPass,
                            binding.pagerBinding.idAcTransactPass,
                            binding.pagerBinding.idBankWebsite
                        )
                        // Clearing the transformation method shows the password as plain text
                        // instead of masked characters; this is done only in show mode.
                        binding.pagerBinding.idAcTransactPass.setTransformationMethod(null);
                        binding.pagerBinding.idAcLoginPass.setTransformationMethod(null);
                        showCopyButton(binding.pagerBinding.ivCopyBankName, binding.pagerBinding.idAcBankName.text)
                        showCopyButton(binding.pagerBinding.ivCopyAcNumber, binding.pagerBinding.idAcNumber.text)
                        showCopyButton(binding.pagerBinding.ivCopyHolderName, binding.pagerBinding.idHolderName.text)
                        showCopyButton(binding.pagerBinding.ivCopyAcType, binding.pagerBinding.etAcType.text)
                        showCopyButton(binding.pagerBinding.ivCopyIFSCCode, binding.pagerBinding.idIfscCode.text)
                        showCopyButton(binding.pagerBinding.ivCopySwiftCode, binding.pagerBinding.idSwiftCode.text)
                        showCopyButton(binding.pagerBinding.ivCopyEmail, binding.pagerBinding.idAcEmail.text)
                        showCopyButton(binding.pagerBinding.ivCopyUserId, binding.pagerBinding.etUserId.text)
                        // The login password gets no showCopyButton call, matching its missing
                        // copy icon.
                        showCopyButton(binding.pagerBinding.ivCopyTransactPass, binding.pagerBinding.idAcTransactPass.text)
                        showCopyButton(binding.pagerBinding.ivCopyBankWebsite, binding.pagerBinding.idBankWebsite.text)

                    }
                }
                binding.pagerBinding.btnSave.setOnClickListener(
                    MultiClickListener(8, this, binding.pagerBinding)
                )

            }
            "EMAIL_ID_PASSWORD" -> {
                (binding.secondaryLayout.headTV as AppCompatTextView).text = getString(R.string.email_id_password)
                // The email section is reached through binding.footer, whose members are typed
                // generically, so each use below casts to the concrete AppCompat view class.
                val footer = binding.footer
                (footer.root as NestedScrollView).visible()
                val btnSave = footer.btnSave as AppCompatTextView

                // The data holder must contain a ModelEmail when either flag is set, or the cast
                // throws ClassCastException.
                if (isEdit || isShow) {
                    val emailModel = getDataHolder().modelClass as ModelClass.ModelEmail
                    val etEmail = footer.etEmail as AppCompatEditText
                    val etName = footer.etName as AppCompatEditText
                    val etPass = footer.etPass as AppCompatEditText
                    // Show-only path hides any empty or null value together with its label and
                    // copy icon.
                    if (!isEdit) {
                        emailModel.let {
                            setFieldOrHide(
                                etName,
                                it.name,
                                footer.tvName as AppCompatTextView,
                                footer.ivCopyName as AppCompatImageView
                            )
                            setFieldOrHide(
                                etEmail,
                                it.email,
                                footer.tvEmail as AppCompatTextView,
                                footer.ivCopyEmail as AppCompatImageView
                            )
                            setFieldOrHide(
                                etPass,
                                it.password,
                                footer.tvPass as AppCompatTextView,
                                footer.ivCopyPass as AppCompatImageView
                            )
                        }

                    } else {
                        // Edit path passes the stored values straight to setText.
                        emailModel.let {
                            etName.setText(it.name)
                            etEmail.setText(it.email)
                            etPass.setText(it.password)
                        }

                    }

                    btnSave.text = getString(R.string.update)
                    if (isShow) {
                        btnSave.gone()
                        disableFields(etName, etEmail, etPass)
                        // Only the password field is unmasked; name and email have no
                        // transformation to clear.
                        etPass.setTransformationMethod(null)
                        showCopyButton(footer.ivCopyName as AppCompatImageView, etName.text)
                        showCopyButton(footer.ivCopyEmail as AppCompatImageView, etEmail.text)
                        showCopyButton(footer.ivCopyPass as AppCompatImageView, etPass.text)

                    }
                }

                // The save listener is attached in every mode and receives the whole footer
                // binding.
                btnSave.setOnClickListener(
                    MultiClickListener(10, this, footer)
                )

            }
            "OTHER" -> {
                (binding.secondaryLayout.headTV as AppCompatTextView).text = getString(R.string.other)
                // The other branch always fills all eight fields with setText, in show and edit
                // mode alike; unlike the other branches, it does not hide empty values first.
                binding.tabBinding.root.visible()

                if (isEdit || isShow) {
                    // The data holder must contain a ModelOther, or this cast throws
                    // ClassCastException.
                    val otherModel = getDataHolder().modelClass as ModelClass.ModelOther
                    otherModel.let {
                        // The title field is filled and locked but gets no copy icon.
                        binding.tabBinding.tvOtherTitle.setText(it.otherTitle)
                        binding.tabBinding.etOther1.setText(it.other1)
                        binding.tabBinding.etOther2.setText(it.other2)
                        binding.tabBinding.etOther3.setText(it.other3)
                        binding.tabBinding.etOther4.setText(it.other4)
                        binding.tabBinding.etOther5.setText(it.other5)
                        binding.tabBinding.etOther6.setText(it.other6)
                        binding.tabBinding.etOther7.setText(it.other7)
                    }
                    // Relabelled in both modes; hidden below when isShow is set.
                    binding.tabBinding.btnSave.text = getString(R.string.update)
                    if (isShow) {
                        binding.tabBinding.btnSave.gone()
                        disableFields(
                            binding.tabBinding.tvOtherTitle,
                            binding.tabBinding.etOther1,
                            binding.tabBinding.etOther2,
                            binding.tabBinding.etOther3,
                            binding.tabBinding.etOther4,
                            binding.tabBinding.etOther5,
                            binding.tabBinding.etOther6,
                            binding.tabBinding.etOther7
                        )
                        // For each numbered field, a null stored value hides the field, and any
                        // other value lets showCopyButton decide from the field's current text;
                        // the title is not handled this way.
                        setupCopyButton(
                            binding.tabBinding.etOther1,
                            this,
                            otherModel.other1,
                            binding.tabBinding.ivCopyOther1
                        )
                        setupCopyButton(
                            binding.tabBinding.etOther2,
                            this,
                            otherModel.other2,
                            binding.tabBinding.ivCopyOther2
                        )
                        setupCopyButton(
                            binding.tabBinding.etOther3,
                            this,
                            otherModel.other3,
                            binding.tabBinding.ivCopyOther3
                        )
                        setupCopyButton(
                            binding.tabBinding.etOther4,
                            this,
                            otherModel.other4,
                            binding.tabBinding.ivCopyOther4
                        )
                        setupCopyButton(
                            binding.tabBinding.etOther5,
                            this,
                            otherModel.other5,
                            binding.tabBinding.ivCopyOther5
                        )
                        setupCopyButton(
                            binding.tabBinding.etOther6,
                            this,
                            otherModel.other6,
                            binding.tabBinding.ivCopyOther6
                        )
                        setupCopyButton(
                            binding.tabBinding.etOther7,
                            this,
                            otherModel.other7,
                            binding.tabBinding.ivCopyOther7
                        )

                    }
                }
                binding.tabBinding.btnSave.setOnClickListener(
                    MultiClickListener(11, this, binding.tabBinding)
                )

            }
            "SOCIAL_MEDIA" -> {
                (binding.secondaryLayout.headTV as AppCompatTextView).text = getString(R.string.social_media)

                // The app names are copied into a new list for the adapter, and the same
                // getSocialAppNames result is used again below to find the stored type's position.
                val list = ArrayList<Any>(getSocialAppNames())
                // The adapter is built with selector 0; the platform's
                // simple_spinner_dropdown_item is then used for the drop-down rows.
                val adapter = StyledSpinnerAdapter(this, list, 0)

                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.formBinding.spinSocialType.adapter = adapter
                binding.formBinding.root.visible()


                // The data holder must contain a ModelSocial when either flag is set, or the cast
                // throws ClassCastException.
                if (isEdit || isShow) {
                    val socialModel = getDataHolder().modelClass as ModelClass.ModelSocial

                    // Show mode hides empty or null values; edit mode sets them directly with
                    // setText.
                    if (isShow) {
                        setFieldOrHide(
                            binding.formBinding.etName,
                            socialModel.acName,
                            binding.formBinding.tvName,
                            binding.formBinding.ivCopyName
                        )
                        setFieldOrHide(
                            binding.formBinding.etEmail,
                            socialModel.acEmailUserId,
                            binding.formBinding.tvEmail,
                            binding.formBinding.ivCopyEmailUserId
                        )
                        setFieldOrHide(
                            binding.formBinding.etPass,
                            socialModel.acPass,
                            binding.formBinding.tvPass,
                            binding.formBinding.ivCopyPass
                        )
                    } else {
                        socialModel.let {
                            binding.formBinding.etName.setText(it.acName)
                            binding.formBinding.etEmail.setText(it.acEmailUserId)
                            binding.formBinding.etPass.setText(it.acPass)
                        }
                    }

                    binding.formBinding.btnSave.text = getString(R.string.update)
                    // The spinner is moved to the stored type's position in the name list; indexOf
                    // gives -1 when the stored type is not among the names.
                    val index = getSocialAppNames().indexOf(socialModel.acType)
                    binding.formBinding.spinSocialType.setSelection(index)
                    if (isShow) {
                        binding.formBinding.btnSave.gone()
                        disableFields(binding.formBinding.etName, binding.formBinding.etEmail, binding.formBinding.etPass)
                        binding.formBinding.etPass.setTransformationMethod(null)
                        // The spinner is disabled on its own because disableFields only takes
                        // EditText.
                        binding.formBinding.spinSocialType.isEnabled = false
                        showCopyButton(binding.formBinding.ivCopyName, binding.formBinding.etName.text)
                        showCopyButton(binding.formBinding.ivCopyEmailUserId, binding.formBinding.etEmail.text)
                        showCopyButton(binding.formBinding.ivCopyPass, binding.formBinding.etPass.text)

                    }
                }
                // Attached in every mode with the social section binding.
                binding.formBinding.btnSave.setOnClickListener(
                    MultiClickListener(9, this, binding.formBinding)
                )

            }
            else -> {
                // Reached when PASS_TYPE is missing or unknown: a message is shown, then after
                // 2000 ms CallbackRunnable with selector 5 runs on the main looper.
                showMessageOnUi(this, getString(R.string.password_type_is_wrong))
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(CallbackRunnable(this, 5), 2000L)

            }
        }

    }

    /**
     * Both mode flags are cleared before the base class tears down.
     */
    override fun onDestroy() {
        isShow = false
        isEdit = false
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Returns the field's text with leading and trailing whitespace removed, or null when
         * nothing is left; for example "  ab " gives "ab" and "   " gives null.
         */
        @JvmStatic
        fun getTrimmedTextOrNull(
            addPasswordActivity: AddPasswordActivity,
            editText: AppCompatEditText
        ): String? {
            val text = editText.text.toString().trim()
            return if (text.isEmpty()) null else text
        }

        /**
         * Calls setEnabled(false) on each field passed in; with no arguments it does nothing.
         */
        @JvmStatic
        fun disableFields(vararg fields: EditText) {
            for (field in fields) {
                field.setEnabled(false)
            }
        }

        /**
         * Hides or shows a field, its label and its optional copy icon together: null and "" both
         * hide all three, and only a non-empty value makes them visible and sets the text. When
         * hiding, the field keeps whatever text it already had.
         */
        @JvmStatic
        fun setFieldOrHide(field: EditText, value: String?, label: TextView, copyIcon: ImageView?) {
            // A null copyIcon is skipped, which is how fields without a copy icon, such as the
            // bank login password, are handled.
            if (value == null) {
                label.gone()
                if (copyIcon != null) {
                    copyIcon.gone()
                }
                field.gone()
            } else if (value.isNotEmpty()) {
                label.visible()
                if (copyIcon != null) {
                    copyIcon.visible()
                }
                field.visible()
                field.setText(value)
            } else {
                label.gone()
                if (copyIcon != null) {
                    copyIcon.gone()
                }
                field.gone()
            }
        }

        @JvmStatic
        fun isValidEmail(email: String): Boolean {
            return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        /**
         * Used only by the other branch, after the fields are filled: a null stored value hides
         * just the field, leaving its label and copy icon alone.
         */
        @JvmStatic
        fun setupCopyButton(
            field: EditText,
            activity: AddPasswordActivity,
            rawValue: String?,
            copyButton: ImageView
        ) {
            // Only null hides the field; an empty string keeps it visible, and showCopyButton then
            // leaves the icon as it was because the text is empty.
            if (rawValue == null) {
                field.gone()
            } else {
                // Uses the field's current text rather than rawValue, so the field must already
                // have been filled by setText.
                activity.showCopyButton(copyButton, field.getText())
            }
        }

    }

    /**
     * Recolors the selected item to white_color by taking child 0 of the spinner, which holds the
     * displayed selection; nothing happens when the adapter view is null or the item view is not a
     * TextView.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (adapterView != null && view is TextView) {
            val textView = adapterView.getChildAt(0) as TextView
            textView.setTextColor(ContextCompat.getColor(this, R.color.white_color))
        }
    }

    /**
     * No action is needed when the selection is cleared.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }


    /**
     * Only ever reveals the button, never hides it, and always attaches a click listener that gets
     * this activity and the given text.
     */
    fun showCopyButton(button: ImageView, text: Editable?) {
        // Both "" and "0" leave the button's visibility unchanged; for example a PIN field holding
        // "0" gets no visible icon, while "1234" does.
        if (text.toString().isNotEmpty() && text.toString() != "0") {
            button.visibility = View.VISIBLE
        }
        // The listener holds the Editable itself, so a copy uses the field's text at click time.
        button.setOnClickListener(MultiClickListener(7, this, text))

    }

    /**
     * Focuses the field and opens the keyboard for it, then scrolls the form to the field's label.
     */
    fun focusAndScrollTo(
        field: EditText,
        label: TextView,
        scrollView: NestedScrollView
    ) {
        field.requestFocus()
        KeyboardUtils.showKeyboard(this, field)
        // The scroll is posted to the label's queue, so it runs after the pending layout pass;
        // this lets the keyboard and focus change settle before the scroll position is computed.
        label.post(DelayedTask(20, label, scrollView))
    }

    /**
     * Both flags go unchanged to AddPasswordInterstitialRunnable.
     */
    fun applyStateOnUiThread(isLayoutVisible: Boolean, shouldShowRewarded: Boolean) {
        // runOnUiThread runs the runnable at once when called on the main thread and posts it
        // otherwise, so this is safe to call from a background thread.
        runOnUiThread(AddPasswordInterstitialRunnable(this, isLayoutVisible, shouldShowRewarded))
    }


}
