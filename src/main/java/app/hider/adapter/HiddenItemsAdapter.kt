/*
 * Lists saved records of one category. hideType names that category and so the ModelClass subtype
 * that each element of arrayList is cast to. onCreateViewHolder inflates item_show_pass into an
 * m1_2 binding held by a ChipRowHolder. onBindViewHolder fills the row from the category's fields
 * and the model's own isSelected flag, then wires the row and the more icon to ItemClickHandler.
 * arrayList and hideType are lateinit and are read by getItemCount and onBindViewHolder, so the
 * owner must set both before the RecyclerView asks for a count or a row; otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.hider.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.m1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.ShowPasswordActivity

import app.helpers.AndroidUtils.Companion.setGone
import app.helpers.AndroidUtils.Companion.setInvisible
import app.helpers.AndroidUtils.Companion.setVisible
import app.launcher.callbacks.ActionCallback
import app.hider.callback.ShowPasswordSelectionCallback
import views.ViewFinder

class HiddenItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var context: ShowPasswordActivity
    lateinit var arrayList: ArrayList<Any>
    lateinit var hideType: String
    /**
     * isSelected switches every row into a selection layout, and isShowUnselect then picks which
     * of the select and more icons is visible.
     */
    var isSelected: Boolean = false
    lateinit var selectionCallback: ActionCallback
    lateinit var actionCallback: ShowPasswordSelectionCallback
    var isShowUnselect: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_show_pass, parent, false)
        val root = view as ConstraintLayout
        // Each required child is looked up in turn; the first missing one is reported.
        var missingId = R.id.ivImage
        val ivImage = ViewFinder.findChildView(missingId, view) as AppCompatImageView?
        if (ivImage != null) {
            missingId = R.id.ivMore
            val ivMore = ViewFinder.findChildView(missingId, view) as AppCompatImageView?
            if (ivMore != null) {
                missingId = R.id.ivSelect
                val ivSelect = ViewFinder.findChildView(missingId, view) as AppCompatImageView?
                if (ivSelect != null) {
                    missingId = R.id.tvSubTitle
                    val tvSubTitle = ViewFinder.findChildView(missingId, view) as AppCompatTextView?
                    if (tvSubTitle != null) {
                        missingId = R.id.tvTitle
                        val tvTitle = ViewFinder.findChildView(missingId, view) as AppCompatTextView?
                        if (tvTitle != null) {
                            val rowBinding = m1_2(root, root, ivImage, ivMore, ivSelect, tvSubTitle, tvTitle, 4)
                            return ChipRowHolder(root).apply { binding = rowBinding }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding: m1_2 = (holder as ChipRowHolder).binding
        // The item is read at the holder's absolute position, not the position argument, and an
        // element that is not a ModelClass fails this cast with ClassCastException.
        val model = arrayList[holder.absoluteAdapterPosition] as ModelClass
        // Each branch casts the model to the subtype that hideType names, so an element of another
        // category throws ClassCastException when its row binds; a hideType outside these five
        // strings sets no text or icon here.
        when (hideType) {

            "OTHER" -> {
                // Every branch ends the same way: the model's own isSelected picks ic_select or
                // ic_unselect, independent of the adapter-wide isSelected below.
                val modelOther: ModelClass.ModelOther = model as ModelClass.ModelOther
                (binding.j as AppCompatTextView).text = modelOther.otherTitle
                (binding.h as AppCompatImageView).setImageResource(
                    if (modelOther.isSelected)
                        R.drawable.ic_select
                    else
                        R.drawable.ic_unselect
                )
            }

            "CREDIT_DEBIT_CARD" -> {
                val modelCard: ModelClass.ModelCard = model as ModelClass.ModelCard
                (binding.j as AppCompatTextView).text = modelCard.cardBankName
                // The subtitle shows only for a non-null, non-zero cardNumber: null or 0L hides
                // it, while 1234L shows the text 1234.
                if (modelCard.cardNumber != null && (modelCard.cardNumber == null || modelCard.cardNumber != 0L)) {
                    val subTitle = binding.i as AppCompatTextView
                    subTitle.setVisible()
                    subTitle.text = "${modelCard.cardNumber}"
                } else {
                    (binding.i as AppCompatTextView).setGone()
                }
                (binding.h as AppCompatImageView).setImageResource(
                    if (modelCard.isSelected)
                        R.drawable.ic_select
                    else
                        R.drawable.ic_unselect
                )
            }

            "BANK_DETAIL" -> {
                val modelBank: ModelClass.ModelBank = model as ModelClass.ModelBank
                (binding.f as AppCompatImageView).setVisible()
                (binding.j as AppCompatTextView).text = modelBank.acBankName
                // The account number shows only when it is non-null, non-empty and not exactly
                // "0": null, "" and "0" hide it, while "00" or "0012" is shown as written.
                if (modelBank.acNumber != null && (modelBank.acNumber?.length ?: 0) > 0 && modelBank.acNumber != "0") {
                    val subTitle = binding.i as AppCompatTextView
                    subTitle.setVisible()
                    subTitle.text = "${modelBank.acNumber}"
                } else {
                    (binding.i as AppCompatTextView).setGone()
                }
                (binding.h as AppCompatImageView).setImageResource(
                    if (modelBank.isSelected)
                        R.drawable.ic_select
                    else
                        R.drawable.ic_unselect
                )
            }

            "EMAIL_ID_PASSWORD" -> {
                val modelEmail: ModelClass.ModelEmail = model as ModelClass.ModelEmail
                (binding.j as AppCompatTextView).text = modelEmail.name
                (binding.h as AppCompatImageView).setImageResource(
                    if (modelEmail.isSelected)
                        R.drawable.ic_select
                    else
                        R.drawable.ic_unselect
                )
            }

            "SOCIAL_MEDIA" -> {
                // Unlike the card and bank branches, this branch applies no condition before
                // showing acName.
                val modelSocial = model as ModelClass.ModelSocial
                (binding.i as AppCompatTextView).setVisible()
                (binding.j as AppCompatTextView).text = modelSocial.acType
                (binding.i as AppCompatTextView).text = modelSocial.acName
                (binding.h as AppCompatImageView).setImageResource(
                    if (modelSocial.isSelected)
                        R.drawable.ic_select
                    else
                        R.drawable.ic_unselect
                )
            }
        }

        (binding.d as ConstraintLayout).setOnClickListener(ItemClickHandler(this, holder, 0))

        val moreView = binding.g as AppCompatImageView
        // Only in selection mode does the row get a long-click listener and a fixed choice between
        // the select and more icons; outside it, this bind sets neither.
        if (isSelected) {
            (binding.d as ConstraintLayout).setOnLongClickListener(ViewLongClickListener(this, holder, 1))

            val selectView = binding.h as AppCompatImageView
            // With isShowUnselect true, the select icon shows and the more icon is made invisible;
            // with false, the select icon is gone and the more icon shows.
            if (isShowUnselect) {
                selectView.setVisible()
                moreView.setInvisible()
            } else {
                selectView.setGone()
                moreView.setVisible()
            }
        }

        // The more icon's handler is set on every bind, in or out of selection mode.
        moreView.setOnClickListener(ItemClickHandler(this, holder, 1))
    }
}
