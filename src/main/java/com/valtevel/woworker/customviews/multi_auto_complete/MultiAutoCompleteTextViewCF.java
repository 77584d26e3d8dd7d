/*
 * A multi-token auto-complete field that reports every edit to a hashtag presenter and accepts
 * images committed by the soft keyboard. The view hands itself to that presenter as its
 * HashtagInput and implements that interface's getValue and setAdapterAutoComplete. A text watcher
 * calls the presenter after each change. Keyboard images go to the listener set by configure, and
 * pasteMode chooses which URI of the image that listener receives.
 */
package com.valtevel.woworker.customviews.multi_auto_complete;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.WordTokenizer;

import hashtag.HashtagAutoCompletePresenter;
import hashtag.HashtagInput;
import hashtag.HashtagListener;
import hashtag.HashtagView;

import androidx.core.os.BuildCompat;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public class MultiAutoCompleteTextViewCF extends AppCompatMultiAutoCompleteTextView implements HashtagInput {

    /**
     * 0 sends the committed image's content URI. Any other value sends its link URI. It stays 0
     * until configure is called.
     */
    private int pasteMode;
    private HashtagView presenter;
    private CommentView.CommentViewListener listener;

    public MultiAutoCompleteTextViewCF(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pasteMode = 0;
        initialize();
    }

    private void initialize() {
        presenter = new HashtagAutoCompletePresenter(this);
        // Only afterTextChanged does work, so the presenter runs once the edit is already in the
        // text.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.onUpdate();
            }
        });
    }

    /**
     * Call this before the keyboard can commit an image. Until then listener is null, so
     * onCommitContent throws inside its try and answers the commit with false.
     */
    public void configure(CommentView.CommentViewListener listener, int pasteMode) {
        this.listener = listener;
        this.pasteMode = pasteMode;
    }

    @Override
    public String getValue() {
        return this.getText().toString();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {

        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        EditorInfoCompat.setContentMimeTypes(outAttrs, new String[]{"image/*"});

        final InputConnection finalIc = ic;
        // Receives images committed by the keyboard and hands them to the listener
        InputConnectionCompat.OnCommitContentListener callback =
                new InputConnectionCompat.OnCommitContentListener() {
                    @Override
                    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
                        boolean supported = true;
                        if (BuildCompat.isAtLeastNMR1()) {
                            // flag 1: read permission on the content URI was granted
                            if ((flags & 1) != 0) {
                                try {
                                    // If the permission request throws, the commit ends with false
                                    // before the listener is reached.
                                    inputContentInfo.requestPermission();
                                } catch (Exception e) {
                                    return false;
                                }

                            }
                        }
                        try {
                            if (pasteMode == 0) {
                                listener.onImageSelected(inputContentInfo.getContentUri());
                            } else {
                                listener.onImageSelected(inputContentInfo.getLinkUri());
                            }

                        } catch (Exception e) {
                            // Any exception from the listener, a null listener included, makes the
                            // commit count as not handled.
                            return false;
                        }
                        // The permission is requested only when the flag and the BuildCompat.isAtLeastNMR1()
                        // check pass; the image reaches the listener in every case.
                        return supported;
                    }
                };
        // The wrapper passes ordinary calls to the base connection and diverts content commits to
        // the callback.
        return InputConnectionCompat.createWrapper(finalIc, outAttrs, callback);
    }

    @Override
    public void setAdapterAutoComplete(ArrayAdapter adapter) {
        // The tokenizer is replaced on every call, and the suggestion list opens at once instead
        // of waiting for the next keystroke.
        this.setAdapter(adapter);
        this.setTokenizer(new WordTokenizer());
        this.showDropDown();
    }

    /**
     * The group string becomes the presenter's search text.
     */
    public void setGroup(String group) {
        presenter.setSearchText(group);
    }

    public void setTextChange(HashtagListener listener) {
        this.presenter.setListener(listener);
    }

}
