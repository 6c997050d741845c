/*
 * Looks up WriteNoteActivity's annotated views by id, assigns them to its fields, and clears those
 * fields again on unbind.
 */
package com.module.my.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.my.view.view.ImageVideoUploadView;
import com.oblanex.activity.R;

/**
 * Binds the views of a WriteNoteActivity to its fields by id and clears them again in unbind.
 */
public class WriteNoteActivity_ViewBinding implements Unbinder {
  private WriteNoteActivity target;

  @UiThread
  public WriteNoteActivity_ViewBinding(WriteNoteActivity target) {
    // Without an explicit root the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteNoteActivity_ViewBinding(WriteNoteActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or for typed lookups a view of another class, fails
    // here with a message naming the field.
    target.mBack = Utils.findRequiredView(source, R.id.write_note_back, "field 'mBack'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.write_note_title, "field 'mTitle'", TextView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.write_note_submit, "field 'mSubmit'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.write_note_content, "field 'mContent'", EditText.class);
    target.mPhotos = Utils.findRequiredViewAsType(source, R.id.write_note_photos, "field 'mPhotos'", ImageVideoUploadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteNoteActivity target = this.target;
    // A second unbind finds target null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mSubmit = null;
    target.mContent = null;
    target.mPhotos = null;
  }
}
