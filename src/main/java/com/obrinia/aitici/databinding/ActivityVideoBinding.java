/*
 * Binds the activity_video layout, which has a start button, a frame container and a content text
 * view. inflate creates the tree without attaching it, adds it to parent if asked, then calls
 * bind. bind finds each view by ID in declaration order and throws NullPointerException with the
 * resource name of the first one missing. A successful bind requires the root itself to be a
 * LinearLayoutCompat.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView tvContent;

  private ActivityVideoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnStart, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.frameLayout = frameLayout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the inflated layout rather than the parent,
    // which is the view bind must search from.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      // Passing true for attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // id is kept across the lookups so the code after the block can report the one that failed.
    int id;
    missingId: {
      id = R.id.btnStart;
      AppCompatButton btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The constructor runs only after all three lookups succeed, and the cast throws if the root
      // is not a LinearLayoutCompat.
      return new ActivityVideoBinding((LinearLayoutCompat) rootView, btnStart, frameLayout,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
