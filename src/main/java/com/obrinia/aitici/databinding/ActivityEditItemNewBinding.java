/*
 * Binds the activity_edit_item_new layout, holding its LinearLayoutCompat root and thirty-one
 * child views in public final fields. These include buttons, edit texts, a RichEditor, a
 * RecyclerView, two NestedScrollViews and a TagFlowLayout. Both inflate overloads create the tree
 * from that layout and end in bind, which resolves every child by ID before calling the private
 * constructor. An instance therefore exists only when all thirty-one views were found with the
 * expected classes. If any view is missing, bind throws a NullPointerException carrying the
 * missing ID's resource name instead of returning a partly filled binding.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.view.AddSourceView;
import com.obrinia.ui.element.ElementView;
import com.zhy.view.flowlayout.TagFlowLayout;

import jp.wasabeef.richeditor.RichEditor;

public final class ActivityEditItemNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; its LinearLayoutCompat type is imposed by the cast in bind, not by any
   * check of the layout file.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * AddSourceView comes from this app's own widget package, so bind needs the layout to use that
   * exact class under this ID.
   */
  @NonNull
  public final AddSourceView addSourceView;

  @NonNull
  public final AppCompatButton btnAddFolder;

  @NonNull
  public final AppCompatTextView btnEditLabel;

  @NonNull
  public final StateButton btnSave;

  @NonNull
  public final StateButton btnSaveCover;

  @NonNull
  public final StateButton btnSaveThenSuspend;

  @NonNull
  public final RichEditor editor;

  @NonNull
  public final AppCompatEditText etRemark;

  @NonNull
  public final AppCompatEditText etTitle;

  @NonNull
  public final ElementView evAudioToText;

  @NonNull
  public final ElementView evScript;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat layContent;

  @NonNull
  public final LinearLayoutCompat layMaterialContent;

  /**
   * Despite the lay prefix this field is an AppCompatTextView, not a layout container; the type
   * here and the class in the XML must agree or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView layMaterialTitle;

  @NonNull
  public final LinearLayoutCompat layNest;

  @NonNull
  public final ConstraintLayout laySelectFolder;

  @NonNull
  public final LinearLayoutCompat layTagTitle;

  @NonNull
  public final LinearLayoutCompat layWarning;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * scrollChild and scrollParent share the NestedScrollView type and sit next to each other in the
   * constructor, so their order there is easy to swap unnoticed.
   */
  @NonNull
  public final NestedScrollView scrollChild;

  @NonNull
  public final NestedScrollView scrollParent;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final AppCompatTextView tvContentLength;

  @NonNull
  public final AppCompatTextView tvCop;

  @NonNull
  public final AppCompatTextView tvCopText;

  @NonNull
  public final AppCompatTextView tvFolder;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRemarkLength;

  @NonNull
  public final AppCompatTextView tvTitleLength;

  @NonNull
  public final AppCompatTextView tvWarning;

  /**
   * All thirty-two parameters are stored unchanged. Many share a type (over ten
   * AppCompatTextViews, five LinearLayoutCompats, three StateButtons), so the compiler cannot
   * catch a swapped argument; the order here must mirror the new call at the end of bind.
   */
  private ActivityEditItemNewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AddSourceView addSourceView, @NonNull AppCompatButton btnAddFolder,
      @NonNull AppCompatTextView btnEditLabel, @NonNull StateButton btnSave,
      @NonNull StateButton btnSaveCover, @NonNull StateButton btnSaveThenSuspend,
      @NonNull RichEditor editor, @NonNull AppCompatEditText etRemark,
      @NonNull AppCompatEditText etTitle, @NonNull ElementView evAudioToText,
      @NonNull ElementView evScript, @NonNull AppCompatImageView ivAvatar,
      @NonNull LinearLayoutCompat layContent, @NonNull LinearLayoutCompat layMaterialContent,
      @NonNull AppCompatTextView layMaterialTitle, @NonNull LinearLayoutCompat layNest,
      @NonNull ConstraintLayout laySelectFolder, @NonNull LinearLayoutCompat layTagTitle,
      @NonNull LinearLayoutCompat layWarning, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollChild, @NonNull NestedScrollView scrollParent,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull AppCompatTextView tvContentLength,
      @NonNull AppCompatTextView tvCop, @NonNull AppCompatTextView tvCopText,
      @NonNull AppCompatTextView tvFolder, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvRemarkLength, @NonNull AppCompatTextView tvTitleLength,
      @NonNull AppCompatTextView tvWarning) {
    this.rootView = rootView;
    this.addSourceView = addSourceView;
    this.btnAddFolder = btnAddFolder;
    this.btnEditLabel = btnEditLabel;
    this.btnSave = btnSave;
    this.btnSaveCover = btnSaveCover;
    this.btnSaveThenSuspend = btnSaveThenSuspend;
    this.editor = editor;
    this.etRemark = etRemark;
    this.etTitle = etTitle;
    this.evAudioToText = evAudioToText;
    this.evScript = evScript;
    this.ivAvatar = ivAvatar;
    this.layContent = layContent;
    this.layMaterialContent = layMaterialContent;
    this.layMaterialTitle = layMaterialTitle;
    this.layNest = layNest;
    this.laySelectFolder = laySelectFolder;
    this.layTagTitle = layTagTitle;
    this.layWarning = layWarning;
    this.recyclerView = recyclerView;
    this.scrollChild = scrollChild;
    this.scrollParent = scrollParent;
    this.tagFlowLayout = tagFlowLayout;
    this.tvContentLength = tvContentLength;
    this.tvCop = tvCop;
    this.tvCopText = tvCopText;
    this.tvFolder = tvFolder;
    this.tvName = tvName;
    this.tvRemarkLength = tvRemarkLength;
    this.tvTitleLength = tvTitleLength;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent no LayoutParams are generated for the root, so its layout_width and
    // layout_height take effect only once the caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for LayoutParams and false for attaching; the manual
    // addView below then attaches it. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_edit_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditItemNewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves this labelled block and skips the return, landing on the throw with id set
    // to the view that was not found.
    missingId: {
      // Lookups run in alphabetical order of ID name, so when several views are absent the
      // earliest name is reported. With both evScript and tvName missing, the error names
      // evScript.
      id = R.id.addSourceView;
      // findViewById searches rootView and its descendants; assigning the result to a typed local
      // casts it, so a view of another class under this ID throws ClassCastException rather than
      // breaking out.
      AddSourceView addSourceView = rootView.findViewById(id);
      if (addSourceView == null) {
        break missingId;
      }

      id = R.id.btnAddFolder;
      AppCompatButton btnAddFolder = rootView.findViewById(id);
      if (btnAddFolder == null) {
        break missingId;
      }

      id = R.id.btnEditLabel;
      AppCompatTextView btnEditLabel = rootView.findViewById(id);
      if (btnEditLabel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      StateButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSaveCover;
      StateButton btnSaveCover = rootView.findViewById(id);
      if (btnSaveCover == null) {
        break missingId;
      }

      id = R.id.btnSaveThenSuspend;
      StateButton btnSaveThenSuspend = rootView.findViewById(id);
      if (btnSaveThenSuspend == null) {
        break missingId;
      }

      id = R.id.editor;
      // RichEditor from the wasabeef library is looked up like any other view; bind sets nothing
      // on it, so configuring it is left to the caller.
      RichEditor editor = rootView.findViewById(id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.etRemark;
      AppCompatEditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.etTitle;
      AppCompatEditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.evAudioToText;
      ElementView evAudioToText = rootView.findViewById(id);
      if (evAudioToText == null) {
        break missingId;
      }

      id = R.id.evScript;
      ElementView evScript = rootView.findViewById(id);
      if (evScript == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayoutCompat layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layMaterialContent;
      LinearLayoutCompat layMaterialContent = rootView.findViewById(id);
      if (layMaterialContent == null) {
        break missingId;
      }

      id = R.id.layMaterialTitle;
      AppCompatTextView layMaterialTitle = rootView.findViewById(id);
      if (layMaterialTitle == null) {
        break missingId;
      }

      id = R.id.layNest;
      LinearLayoutCompat layNest = rootView.findViewById(id);
      if (layNest == null) {
        break missingId;
      }

      id = R.id.laySelectFolder;
      ConstraintLayout laySelectFolder = rootView.findViewById(id);
      if (laySelectFolder == null) {
        break missingId;
      }

      id = R.id.layTagTitle;
      LinearLayoutCompat layTagTitle = rootView.findViewById(id);
      if (layTagTitle == null) {
        break missingId;
      }

      id = R.id.layWarning;
      LinearLayoutCompat layWarning = rootView.findViewById(id);
      if (layWarning == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView is bound with no adapter or layout manager; the binding only holds the
      // reference.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollChild;
      NestedScrollView scrollChild = rootView.findViewById(id);
      if (scrollChild == null) {
        break missingId;
      }

      id = R.id.scrollParent;
      NestedScrollView scrollParent = rootView.findViewById(id);
      if (scrollParent == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tvContentLength;
      AppCompatTextView tvContentLength = rootView.findViewById(id);
      if (tvContentLength == null) {
        break missingId;
      }

      id = R.id.tvCop;
      AppCompatTextView tvCop = rootView.findViewById(id);
      if (tvCop == null) {
        break missingId;
      }

      id = R.id.tvCopText;
      AppCompatTextView tvCopText = rootView.findViewById(id);
      if (tvCopText == null) {
        break missingId;
      }

      id = R.id.tvFolder;
      AppCompatTextView tvFolder = rootView.findViewById(id);
      if (tvFolder == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRemarkLength;
      AppCompatTextView tvRemarkLength = rootView.findViewById(id);
      if (tvRemarkLength == null) {
        break missingId;
      }

      id = R.id.tvTitleLength;
      AppCompatTextView tvTitleLength = rootView.findViewById(id);
      if (tvTitleLength == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      AppCompatTextView tvWarning = rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayoutCompat; bind called on any other view
      // type fails here even after every child lookup succeeded.
      return new ActivityEditItemNewBinding((LinearLayoutCompat) rootView, addSourceView,
          btnAddFolder, btnEditLabel, btnSave, btnSaveCover, btnSaveThenSuspend, editor, etRemark,
          etTitle, evAudioToText, evScript, ivAvatar, layContent, layMaterialContent,
          layMaterialTitle, layNest, laySelectFolder, layTagTitle, layWarning, recyclerView,
          scrollChild, scrollParent, tagFlowLayout, tvContentLength, tvCop, tvCopText, tvFolder,
          tvName, tvRemarkLength, tvTitleLength, tvWarning);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name, such
    // as one ending in id/tvWarning, and throws if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
