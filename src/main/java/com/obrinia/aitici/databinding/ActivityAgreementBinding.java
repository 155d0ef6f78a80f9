/*
 * Gives typed access to the activity_agreement layout, whose root is a LinearLayoutCompat holding
 * a WebView. inflate builds the tree and hands it to bind, which checks that the WebView exists
 * before creating the binding. The root itself is exposed twice, through getRoot and as
 * layContent.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;

public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat layContent;

  @NonNull
  public final WebView webView;

  private ActivityAgreementBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layContent, @NonNull WebView webView) {
    this.rootView = rootView;
    this.layContent = layContent;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // layContent is taken from the root by a cast rather than looked up, so it is the same
      // object as rootView and can never be missing; a root of another type throws
      // ClassCastException here.
      LinearLayoutCompat layContent = (LinearLayoutCompat) rootView;

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      // This is the only lookup that can fail; on failure id is R.id.webView, and the exception
      // names that ID.
      if (webView == null) {
        break missingId;
      }

      return new ActivityAgreementBinding((LinearLayoutCompat) rootView, layContent, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
