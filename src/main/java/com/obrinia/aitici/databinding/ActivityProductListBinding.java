/*
 * Binds the views of the activity_product_list layout into one object. The two inflate methods
 * produce the layout and pass its root to bind. bind looks up seven child views by id, in the
 * order written, and stores them with the root in public final fields. If any lookup returns null,
 * it throws an exception naming that id instead of returning, so every field of a returned binding
 * is set.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;

public final class ActivityProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ElementView evSearch;

  @NonNull
  public final LinearLayoutCompat layLocalUpload;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvLocalUpload;

  @NonNull
  public final AppCompatTextView tvTipText;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the sole route to an instance, and it is reached only after all seven
   * views are found.
   */
  private ActivityProductListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ElementView evSearch, @NonNull LinearLayoutCompat layLocalUpload,
      @NonNull ElementView layReturn, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvLocalUpload, @NonNull AppCompatTextView tvTipText,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.evSearch = evSearch;
    this.layLocalUpload = layLocalUpload;
    this.layReturn = layReturn;
    this.recyclerView = recyclerView;
    this.tvLocalUpload = tvLocalUpload;
    this.tvTipText = tvTipText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams; the
    // caller supplies them when it adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so a parent only shapes the LayoutParams. When
    // attachToParent is true, the addView below attaches the root and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed check jumps past the return to the error path. With evSearch through
    // tvLocalUpload present but tvTipText absent, five lookups succeed, the sixth breaks with id
    // equal to R.id.tvTipText, and tvTitle is never looked up.
    missingId: {
      id = R.id.evSearch;
      ElementView evSearch = (ElementView) rootView.findViewById(id);
      if (evSearch == null) {
        break missingId;
      }

      id = R.id.layLocalUpload;
      LinearLayoutCompat layLocalUpload = (LinearLayoutCompat) rootView.findViewById(id);
      if (layLocalUpload == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = (ElementView) rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvLocalUpload;
      AppCompatTextView tvLocalUpload = (AppCompatTextView) rootView.findViewById(id);
      if (tvLocalUpload == null) {
        break missingId;
      }

      id = R.id.tvTipText;
      AppCompatTextView tvTipText = (AppCompatTextView) rootView.findViewById(id);
      if (tvTipText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast after the lookups, so a root that is not a LinearLayoutCompat throws
      // ClassCastException even when all seven children exist.
      return new ActivityProductListBinding((LinearLayoutCompat) rootView, evSearch, layLocalUpload,
          layReturn, recyclerView, tvLocalUpload, tvTipText, tvTitle);
    }
    // id here is always the one whose lookup just returned null, because every break comes
    // directly after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
