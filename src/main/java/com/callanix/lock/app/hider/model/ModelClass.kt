/*
 * Plain holders for the items the app lists and stores: media files, contacts, notes, bookmarks,
 * history, and account, card and bank entries. Every nested type except ModelPackageInfo extends
 * the sealed ModelClass, so a when over ModelClass can cover all its cases without an else branch.
 * All of them implement java.io.Serializable, so they can be written out whole with Java
 * serialization; that works only because every field type here (String, Long, Int, Boolean,
 * ArrayList) is serializable too.
 */
package com.callanix.lock.app.hider.model

import java.io.Serializable
import java.util.ArrayList

/**
 * Sealed, so its subclasses are fixed to the ones nested here; adding another makes every
 * exhaustive when over ModelClass fail to compile until it handles the new case.
 */
sealed class ModelClass {

    /**
     * Not a data class, so equality is by reference: two instances with the same dataPath compare
     * unequal. Only isSelected has a default, so callers must pass the other six values.
     */
    class ModelImage(
        var dataPath: String?,
        var title: String?,
        var dateModified: Long?,
        var displayName: String?,
        var size: Long?,
        var dateAdded: Long?,
        var isSelected: Boolean = false
    ) : ModelClass(), Serializable

    /**
     * Every parameter has a default, so ModelVideo() builds an empty item with a null path and
     * zero times and size.
     */
    class ModelVideo(
        var dataPath: String? = null,
        var title: String? = null,
        var dateModified: Long? = 0,
        var size: Long? = 0,
        var dateAdded: Long? = 0,
        var duration: Long? = 0,
        var displayName: String? = null,
        var isSelected: Boolean = false
    ) : ModelClass(), Serializable

    /**
     * As a data class, equals and hashCode use all seven constructor values, isSelected included;
     * toggling selection on an instance held in a HashSet or used as a map key changes its hash,
     * and the collection can no longer find it.
     */
    data class ModelAudio(
        var dataPath: String?,
        var title: String?,
        var dateModified: Long?,
        var dateAdded: Long?,
        var duration: Long? = 0,
        var displayName: String? = null,
        var isSelected: Boolean = false
    ) : ModelClass(), Serializable

    data class ModelDocument(
        var dataPath: String? = null,
        var title: String? = null,
        var dateModified: Long? = 0,
        var size: Long? = 0,
        var duration: Long? = 0,
        var dateAdded: Long? = 0,
        var displayName: String? = null,
        var isSelected: Boolean = false
    ) : ModelClass(), Serializable

    /**
     * Two entries with the same name and number are equal, so a Set of these drops duplicates.
     */
    data class ModelAllContact(
        var name: String? = null,
        var number: String? = null
    ) : ModelClass(), Serializable

    /**
     * Does not extend ModelClass, so it never appears in a when over ModelClass; it only wraps a
     * list of strings.
     */
    class ModelPackageInfo(@JvmField var lst: ArrayList<String>) : Serializable

    /**
     * Fields are set after construction rather than through a constructor; id stays 0 until a
     * stored value is assigned.
     */
    class ModelNote : ModelClass(), Serializable {
        var id: Int? = 0
        var note: String? = null
        var title: String? = null
        var date: String? = null
        var recycleDate: String? = null
        var isSelected: Boolean = false
    }

    class ModelBookmark : ModelClass(), Serializable {
        var id: Int? = 0
        var name: String? = null
        var url: String? = null
        var image: String? = null
    }

    class ModelContact : ModelClass(), Serializable {
        var id: Int? = 0
        var name: String? = null
        var number: String? = null
        var recycleDate: String? = null
        var isSelected = false
    }

    class ModelEmail : ModelClass(), Serializable {
        var id: Int? = 0
        var name: String? = null
        var password: String? = null
        var email: String? = null
        var recycleDate: String? = null
        var isSelected = false
    }

    class ModelSocial : ModelClass(), Serializable {
        var id: Int? = 0
        var acType: String? = null
        var acName: String? = null
        var acEmailUserId: String? = null
        var acPass: String? = null
        var recycleDate: String? = null
        var isSelected = false
    }

    class ModelHistory : ModelClass(), Serializable {
        /**
         * Unlike the other id fields, this one is a non-null Int, so it can never be null and
         * starts at 0.
         */
        var id: Int = 0
        var name: String? = null
        var url: String? = null
        var image: String? = null
        var date: String? = null
    }

    class ModelCard : ModelClass(), Serializable {
        var id: Int? = 0
        var cardHolder: String? = null
        var cardCvv: Long? = 0
        var cardNumber: Long? = 0
        var cardExpiry: String? = null
        var cardPin: Long? = 0
        var cardType: String? = null
        var cardBankName: String? = null
        var recycleDate: String? = null
        var isSelected = false
    }

    class ModelHide : ModelClass(), Serializable {
        var name: String? = null
        var path: String? = null
    }

    class ModelBank : ModelClass(), Serializable {
        var bankId: Int? = 0
        var acEmail: String? = null
        var acUserId: String? = null
        var acLoginPass: String? = null
        var acTransactPass: String? = null
        var bankWebsite: String? = null
        var acHolderName: String? = null
        var acNumber: String? = null
        var acType: String? = null
        var acBankName: String? = null
        var acIFSCCode: String? = null
        var acSwiftCode: String? = null
        var recycleDate: String? = null
        var isSelected = false
    }

    class ModelOther : ModelClass(), Serializable {
        var id: Int? = 0
        var otherTitle: String? = null
        var other1: String? = null
        var other2: String? = null
        var other3: String? = null
        var other4: String? = null
        var other5: String? = null
        var other6: String? = null
        var other7: String? = null
        var recycleDate: String? = null
        var isSelected = false
    }

}
