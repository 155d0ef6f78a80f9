/*
 * Holds typed references to the views of the fragment_works layout: a LinearLayoutCompat root and
 * eight required children. Both inflate overloads build the tree from the layout resource and end
 * in bind. Bind resolves each child by id in a fixed order and either passes all eight to the
 * private constructor or throws on the first id it cannot find. The resulting object only exposes
 * these final fields.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 作品
 */
public final class FragmentWorksBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ElementView evSearch;

  @NonNull
  public final LinearLayoutCompat layLocalUpload;

  /**
   * Typed as ElementView, not a layout class, although its name shares the lay prefix with
   * layLocalUpload. Bind requires an ElementView under this id.
   */
  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvLocalUpload;

  @NonNull
  public final AppCompatTextView tvTipText;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, after every lookup succeeded. Several parameters share a type (three
   * AppCompatTextView, two ElementView), so the argument order in bind must match this list.
   */
  private FragmentWorksBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ElementView evSearch, @NonNull LinearLayoutCompat layLocalUpload,
      @NonNull ElementView layReturn, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull AppCompatTextView tvLocalUpload,
      @NonNull AppCompatTextView tvTipText, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.evSearch = evSearch;
    this.layLocalUpload = layLocalUpload;
    this.layReturn = layReturn;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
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
  public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and attaching is left to the check below. When attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it names the first missing view in
    // this order, from evSearch to tvTitle. For example, with both layReturn and tvTipText absent,
    // the error reports layReturn.
    missingId: {
      id = R.id.evSearch;
      // The result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException rather than being reported as missing.
      ElementView evSearch = rootView.findViewById(id);
      if (evSearch == null) {
        break missingId;
      }

      id = R.id.layLocalUpload;
      LinearLayoutCompat layLocalUpload = rootView.findViewById(id);
      if (layLocalUpload == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvLocalUpload;
      AppCompatTextView tvLocalUpload = rootView.findViewById(id);
      if (tvLocalUpload == null) {
        break missingId;
      }

      id = R.id.tvTipText;
      AppCompatTextView tvTipText = rootView.findViewById(id);
      if (tvTipText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast requires the root itself to be
      // a LinearLayoutCompat.
      return new FragmentWorksBinding((LinearLayoutCompat) rootView, evSearch, layLocalUpload,
          layReturn, recyclerView, smartRefreshLayout, tvLocalUpload, tvTipText, tvTitle);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
