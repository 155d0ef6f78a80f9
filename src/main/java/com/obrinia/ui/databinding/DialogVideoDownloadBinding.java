/*
 * Gives typed access to the views of the dialog_video_download layout: a LinearLayoutCompat root
 * holding a CircleProgressView and a title text view. inflate builds the layout and hands it to
 * bind, which looks up both children by id and throws if either is absent.
 */
package com.obrinia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.R;
import com.xuexiang.xui.widget.progress.CircleProgressView;

public final class DialogVideoDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogVideoDownloadBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleProgressView progressView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent afterwards only when attachToParent
    // is true, and a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_video_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoDownloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each of the two lookups, so after a break it names whichever view was
    // missing.
    missingId: {
      id = R.id.progressView;
      CircleProgressView progressView = (CircleProgressView) rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a LinearLayoutCompat root; any other root type makes this cast throw
      // ClassCastException.
      return new DialogVideoDownloadBinding((LinearLayoutCompat) rootView, progressView, tvTitle);
    }
    // For example, a missing progressView gives a message ending in :id/progressView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
