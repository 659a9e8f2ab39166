/*
 * Moves data from an older storage layout into the current vault. Files found in the video, photo,
 * audio, document and recycle-bin folders are handed to FileHider. Rows from the old tables,
 * reached through activity.dbHelper, are copied into activity.vaultDb, and each source table is
 * cleared after copying. If clock_vault.db does not exist, nothing is imported, and every path
 * ends in ClockHomeActivity.refreshVault. The file and database calls block, so the caller chooses
 * the thread; VaultInitTask launches the import on Dispatchers.IO.
 */
package app.hider.callback

import app.dialog.FileUtils
import app.hider.FileHider
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.model.ModelClass.ModelBank
import com.callanix.lock.app.hider.model.ModelClass.ModelBookmark
import com.callanix.lock.app.hider.model.ModelClass.ModelCard
import com.callanix.lock.app.hider.model.ModelClass.ModelContact
import com.callanix.lock.app.hider.model.ModelClass.ModelEmail
import com.callanix.lock.app.hider.model.ModelClass.ModelHistory
import com.callanix.lock.app.hider.model.ModelClass.ModelNote
import com.callanix.lock.app.hider.model.ModelClass.ModelOther
import com.callanix.lock.app.hider.model.ModelClass.ModelSocial
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import java.io.File

class VaultImporter(private val activity: ClockHomeActivity) {

    suspend fun importOldData() {
        // Without this database file there is no old data source, so the vault is only refreshed
        // and every import step is skipped.
        if (!activity.getDatabasePath("clock_vault.db").exists()) {
            ClockHomeActivity.refreshVault(activity)
            return
        }

        // A folder is processed only if it exists and lists at least one entry; listFiles returns
        // null for a directory it cannot read, and the null-checked call skips that too. The whole
        // array goes to FileHider with its first element as the extra argument, and nothing
        // happens when dbHelper is null.
        File(FileUtils.videosPath).takeIf { it.exists() }?.let { dir ->
            dir.listFiles()?.takeIf { f -> f.isNotEmpty() }?.let { files ->
                activity.dbHelper?.let {
                    FileHider.hideVideoFilesOrFolder(
                        activity,
                        files,
                        files[0],
                        it,
                        activity.vaultDb
                    )
                }
            }
        }

        // Photos, audio, documents and recycled files follow the same pattern in that order. An
        // exception thrown by any hider call stops every later step, including refreshVault.
        File(FileUtils.photosPath).takeIf { it.exists() }?.let { dir ->
            dir.listFiles()?.takeIf { f -> f.isNotEmpty() }?.let { files ->
                activity.dbHelper?.let {
                    FileHider.hideImageFilesOrFolder(activity, files, files[0], it, activity.vaultDb)
                }
            }
        }

        File(FileUtils.audiosPath).takeIf { it.exists() }?.let { dir ->
            dir.listFiles()?.takeIf { f -> f.isNotEmpty() }?.let { files ->
                activity.dbHelper?.let {
                    FileHider.hideAudioFilesOrFolder(activity, files, files[0], it, activity.vaultDb)
                }
            }
        }

        File(FileUtils.documentPath).takeIf { it.exists() }?.let { dir ->
            dir.listFiles()?.takeIf { f -> f.isNotEmpty() }?.let { files ->
                activity.dbHelper?.let {
                    FileHider.hideDocumentFilesOrFolder(activity, files, files[0], it, activity.vaultDb)
                }
            }
        }

        File(FileUtils.recycleBinPath).takeIf { it.exists() }?.let { dir ->
            dir.listFiles()?.takeIf { f -> f.isNotEmpty() }?.let { files ->
                activity.dbHelper?.let {
                    FileHider.hideRecycledFilesOrFolder(activity, files, files[0], it, activity.vaultDb)
                }
            }
        }

        // All table migrations below share dbHelper and a vaultDb read once. When vaultDb is null
        // the insert calls do nothing, yet clearTable still runs for each table.
        activity.dbHelper?.let { dbHelper ->
            val vaultDb = activity.vaultDb

            // getItemsByType(1) is paired here with ModelNote and the Note table. Only ModelNote
            // elements are inserted, and the table is cleared after the loop whether or not every
            // element matched.
            dbHelper.getItemsByType(1).takeIf { it.isNotEmpty() }?.let {
                for (i in it.indices) {
                    if (it[i] is ModelNote) vaultDb?.insertRecord(1, it[i] as ModelNote)
                }
                dbHelper.clearTable("Note")
            }

            // Same pattern for type 3, with ModelContact and the Contact table.
            dbHelper.getItemsByType(3).takeIf { it.isNotEmpty() }?.let {
                for (i in it.indices) {
                    if (it[i] is ModelContact) vaultDb?.insertRecord(3, it[i] as ModelContact)
                }
                dbHelper.clearTable("Contact")
            }

            // Unlike notes and contacts, cards, banks, social, email and other entries are read
            // straight from their tables with select *, building one model per row.
            val mArrayCard = ArrayList<ModelClass>()
            // The database is closed at the end of each block and reopened by the next
            // readableDatabase access, and each cursor is closed before its database.
            dbHelper.readableDatabase.apply {
                rawQuery("select * from Card", null).let { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            mArrayCard.add(ModelCard().apply {
                                // Every column is read as text and then converted; toInt or toLong
                                // throws on text that is not a number, which ends the whole import
                                // before the Card table is cleared.
                                id = cursor.getString(cursor.getColumnIndex("card_id")).toInt()
                                cardBankName = cursor.getString(cursor.getColumnIndex("card_name"))
                                cardType = cursor.getString(cursor.getColumnIndex("card_type"))
                                // Card number, PIN and CVV are stored as Long, so leading zeros
                                // are lost: a stored PIN of "0123" becomes 123.
                                cardNumber = cursor.getString(cursor.getColumnIndex("card_number")).toLong()
                                cardHolder = cursor.getString(cursor.getColumnIndex("card_holder"))
                                cardExpiry = cursor.getString(cursor.getColumnIndex("card_edate"))
                                cardPin = cursor.getString(cursor.getColumnIndex("card_pin")).toLong()
                                cardCvv = cursor.getString(cursor.getColumnIndex("card_cvv")).toLong()
                            })
                        } while (cursor.moveToNext())
                    }
                    cursor.close()
                }
                close()
            }
            // Cards are inserted one at a time under CREDIT_DEBIT_CARD, and the Card table is
            // cleared only after all inserts; an empty list leaves the table untouched.
            if (mArrayCard.isNotEmpty()) {
                for (i in mArrayCard.indices) {
                    vaultDb?.insertCategoryRecord("CREDIT_DEBIT_CARD", mArrayCard[i])
                }
                dbHelper.clearTable("Card")
            }

            // Bank
            val mListBank = ArrayList<ModelBank>()
            dbHelper.readableDatabase.apply {
                rawQuery("select * from Bank", null).let { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            mListBank.add(ModelBank().apply {
                                // Only bank_id is converted to a number; every other bank field
                                // stays text, so account numbers and codes keep their exact form,
                                // including leading zeros.
                                bankId = cursor.getString(cursor.getColumnIndex("bank_id")).toInt()
                                acBankName = cursor.getString(cursor.getColumnIndex("bank_name"))
                                acNumber = cursor.getString(cursor.getColumnIndex("bank_number"))
                                acHolderName = cursor.getString(cursor.getColumnIndex("bank_holder"))
                                acType = cursor.getString(cursor.getColumnIndex("bank_type"))
                                acIFSCCode = cursor.getString(cursor.getColumnIndex("bank_ifsc"))
                                acSwiftCode = cursor.getString(cursor.getColumnIndex("bank_swift"))
                                acEmail = cursor.getString(cursor.getColumnIndex("bank_email"))
                                acUserId = cursor.getString(cursor.getColumnIndex("bank_userid"))
                                acLoginPass = cursor.getString(cursor.getColumnIndex("bank_pass"))
                                acTransactPass = cursor.getString(cursor.getColumnIndex("bank_trapass"))
                                bankWebsite = cursor.getString(cursor.getColumnIndex("bank_url"))
                            })
                        } while (cursor.moveToNext())
                    }
                    cursor.close()
                }
                close()
            }
            // Banks are inserted under BANK_DETAIL, and then the Bank table is cleared.
            if (mListBank.isNotEmpty()) {
                for (i in mListBank.indices) {
                    vaultDb?.insertCategoryRecord("BANK_DETAIL", mListBank[i])
                }
                dbHelper.clearTable("Bank")
            }

// Social
            val mArraySocial = ArrayList<ModelClass>()
            dbHelper.readableDatabase.apply {
                rawQuery("select * from Social", null).let { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            // Each social row maps type, name, user and password into a
                            // ModelSocial held in the ModelClass list.
                            mArraySocial.add(ModelSocial().apply {
                                id = cursor.getString(cursor.getColumnIndex("social_id")).toInt()
                                acType = cursor.getString(cursor.getColumnIndex("social_type"))
                                acName = cursor.getString(cursor.getColumnIndex("social_name"))
                                acEmailUserId = cursor.getString(cursor.getColumnIndex("social_user"))
                                acPass = cursor.getString(cursor.getColumnIndex("social_pass"))
                            })
                        } while (cursor.moveToNext())
                    }
                    cursor.close()
                }
                close()
            }
            // Social entries are inserted under SOCIAL_MEDIA before the Social table is cleared.
            if (mArraySocial.isNotEmpty()) {
                for (i in mArraySocial.indices) {
                    vaultDb?.insertCategoryRecord("SOCIAL_MEDIA", mArraySocial[i])
                }
                dbHelper.clearTable("Social")
            }

// Email
            val mArrayEmail = ArrayList<ModelClass>()
            dbHelper.readableDatabase.apply {
                rawQuery("select * from Email", null).let { cursor ->
                    if (cursor.moveToFirst()) {
                        // Email rows build the model with also and add it inside that block, which
                        // gives the same one-model-per-row result as the apply form used above.
                        do { ModelEmail().also { model ->
                            model.id = cursor.getString(cursor.getColumnIndex("email_id")).toInt()
                            model.name = cursor.getString(cursor.getColumnIndex("email_name"))
                            model.email = cursor.getString(cursor.getColumnIndex("email"))
                            model.password = cursor.getString(cursor.getColumnIndex("email_pass"))
                            mArrayEmail.add(model)
                        }
                        } while (cursor.moveToNext())
                    }
                    cursor.close()
                }
                close()
            }
            // Email entries are inserted under EMAIL_ID_PASSWORD before the Email table is
            // cleared.
            if (mArrayEmail.isNotEmpty()) {
                for (i in mArrayEmail.indices) {
                    vaultDb?.insertCategoryRecord("EMAIL_ID_PASSWORD", mArrayEmail[i])
                }
                dbHelper.clearTable("Email")
            }

// Other
            val mArrayOther = ArrayList<ModelClass>()
            dbHelper.readableDatabase.apply {
                rawQuery("select * from Other", null).let { cursor ->
                    if (cursor.moveToFirst()) {
                        // Other rows carry a title plus seven free fields, other1 to other7, each
                        // copied as text.
                        do { ModelOther().also { model ->
                            model.id = cursor.getString(cursor.getColumnIndex("other_id")).toInt()
                            model.otherTitle = cursor.getString(cursor.getColumnIndex("other_title"))
                            model.other1 = cursor.getString(cursor.getColumnIndex("other1"))
                            model.other2 = cursor.getString(cursor.getColumnIndex("other2"))
                            model.other3 = cursor.getString(cursor.getColumnIndex("other3"))
                            model.other4 = cursor.getString(cursor.getColumnIndex("other4"))
                            model.other5 = cursor.getString(cursor.getColumnIndex("other5"))
                            model.other6 = cursor.getString(cursor.getColumnIndex("other6"))
                            model.other7 = cursor.getString(cursor.getColumnIndex("other7"))
                            mArrayOther.add(model)
                        }
                        } while (cursor.moveToNext())
                    }
                    cursor.close()
                }
                close()
            }
            // Other entries are inserted under OTHER before the Other table is cleared.
            if (mArrayOther.isNotEmpty()) {
                for (i in mArrayOther.indices) {
                    vaultDb?.insertCategoryRecord("OTHER", mArrayOther[i])
                }
                dbHelper.clearTable("Other")
            }

            // Bookmarks (type 4)
            dbHelper.getItemsByType(4).takeIf { it.isNotEmpty() }?.let {
                for (i in it.indices) {
                    // As with notes, only ModelBookmark elements are inserted, but the Bookmark
                    // table is cleared in full afterwards.
                    if (it[i] is ModelBookmark) vaultDb?.insertRecord(4, it[i] as ModelBookmark)
                }
                dbHelper.clearTable("Bookmark")
            }

            // History (type 2)
            dbHelper.getItemsByType(2).takeIf { it.isNotEmpty() }?.let {
                for (i in it.indices) {
                    // Type 2 items are inserted only when they are ModelHistory, and then the
                    // History table is cleared.
                    if (it[i] is ModelHistory) vaultDb?.insertRecord(2, it[i] as ModelHistory)
                }
                dbHelper.clearTable("History")
            }
        }

        // Reached once every step above completes, including when dbHelper is null and only the
        // folders were processed.
        ClockHomeActivity.refreshVault(activity)
    }
}
