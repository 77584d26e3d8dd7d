/*
 * Holds a context, the DbHelper that getInstance returns for it, and a reference back to the
 * presenter stored by bindPresenter. The presenter's constructor creates this model and binds
 * itself to it right away.
 */
package com.valtevel.woworker.ui.cropper.image_editor;

import editor.Presenter;
import editor.PresenterCallback;

import android.content.Context;

import app.storage2.DbHelper;

class ImageEditorModel implements PresenterCallback {

    private final Context context;
    private final DbHelper helper;
    private Presenter listener;

    public ImageEditorModel(final Context context) {
        this.context = context;
        this.helper = DbHelper.getInstance(context);
    }

    @Override
    public void bindPresenter(final Presenter presenter) {
        this.listener = presenter;
    }
}
