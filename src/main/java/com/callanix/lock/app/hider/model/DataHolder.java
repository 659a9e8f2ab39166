/*
 * Mutable holder for a directory list, a ModelClass and a media list, shared app-wide through the
 * static Constant.dataHolder. All three fields start null and change only through their setters.
 * Getters return the stored references themselves, so a caller who edits a returned list edits the
 * held one.
 */
package com.callanix.lock.app.hider.model;

import app.dialog.AppUtilKt;

import com.callanix.lock.app.hider.util.Constant;

import java.util.ArrayList;

public final class DataHolder {
    public static final int $stable = 8;
    /**
     * Stays null until setDirectoryList runs, and getDirectoryList hands back this same list.
     */
    private ArrayList<ModelMedia> directoryList;
    private ModelClass modelClass;
    private ArrayList<ModelMedia> modelMedia;

    public final ArrayList<ModelMedia> getDirectoryList() {
        return this.directoryList;
    }

    /**
     * Creates Constant.dataHolder as a new empty holder only if none is set yet,
     * then returns AppUtilKt.getDataHolder(). The lock is this instance, not a shared one.
     */
    public final synchronized DataHolder getInstance() {
        ArrayList arrayList = Constant.holderList;

        if (Constant.dataHolder == null) {
            Constant.dataHolder = new DataHolder();
        }
        return AppUtilKt.getDataHolder();
    }

    public final ModelClass getModelClass() {
        return this.modelClass;
    }

    public final ArrayList<ModelMedia> getModelMedia() {
        return this.modelMedia;
    }

    public final void setDirectoryList(ArrayList<ModelMedia> arrayList) {
        this.directoryList = arrayList;
    }

    public final void setModelClass(ModelClass modelClass) {
        this.modelClass = modelClass;
    }

    public final void setModelMedia(ArrayList<ModelMedia> arrayList) {
        this.modelMedia = arrayList;
    }
}
