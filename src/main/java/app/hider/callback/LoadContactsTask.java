/*
 * A coroutine body that reads the device contacts through the ContentResolver and returns them as
 * a list of ModelAllContact name and number pairs, ordered by display name ascending. For each
 * contact flagged as having a phone number, it runs a second query on the phone table, filtered by
 * that contact's id, and keeps the first number found. Contacts without a non-blank name and
 * number are left out. invoke() returns the list that invokeSuspend() builds, and nothing here
 * changes threads, so the queries run on the caller's dispatcher.
 */
package app.hider.callback;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.callanix.lock.app.hider.model.ModelClass;
import com.callanix.lock.app.hider.ui.activity.AddNoteContactActivity;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class LoadContactsTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AddNoteContactActivity activity;

    public LoadContactsTask(AddNoteContactActivity addNoteContactActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = addNoteContactActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadContactsTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LoadContactsTask) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // If the contacts query returns no cursor, the list comes back empty, not null.
        List arrayList = new ArrayList<>();
        // The activity serves as the Context for every query, so the task holds a reference to it
        // until the loop ends.
        Context context = this.activity;
        Cursor query = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, "display_name ASC");
        if (query != null) {
            // Both cursors are closed on the error path too, passing the failure along
            try {
                while (query.moveToNext()) {
                    String string = query.getString(query.getColumnIndex("_id"));
                    String string2 = query.getString(query.getColumnIndex("display_name"));
                    String str = null;
                    // The phone query runs only when has_phone_number is above 0. Other contacts
                    // keep a null number and are dropped below.
                    if (query.getInt(query.getColumnIndex("has_phone_number")) > 0) {
                        // There is one extra query per contact with a number, so N such contacts
                        // cost N+1 queries in all.
                        Cursor query2 = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{string}, null);
                        if (query2 != null) {
                            try {
                                // Only the first phone row is read, so a contact with several
                                // numbers appears once, with whichever number the cursor returns
                                // first.
                                str = query2.moveToNext() ? query2.getString(query2.getColumnIndex("data1")) : null;
                            } catch (Throwable innerError) {
                                try {
                                    throw innerError;
                                } finally {
                                    kotlin.io.CloseableKt.closeFinally(query2, innerError);
                                }
                            }
                            // On the success path the phone cursor is closed here, before the next
                            // contact is read.
                            kotlin.io.CloseableKt.closeFinally(query2, null);
                        }
                    }
                    // A contact is dropped when its name or number is null or is blank.
                    if (string2 != null && !kotlin.text.StringsKt.isBlank(string2) && str != null && !kotlin.text.StringsKt.isBlank(str)) {
                        arrayList.add(new ModelClass.ModelAllContact(string2, str));
                    }
                }
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(query, error);
                }
            }
            // The outer cursor is closed here once every row has been read without an error.
            kotlin.io.CloseableKt.closeFinally(query, null);
        }
        return arrayList;
    }
}
