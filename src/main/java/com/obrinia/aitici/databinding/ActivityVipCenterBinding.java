/*
 * Holds typed references to the twenty views of the activity_vip_center layout so callers reach
 * them without their own lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or hand an already inflated tree to bind directly. bind looks
 * up each ID in a fixed order and builds an instance only once every lookup has succeeded, so any
 * instance it returns has every field set and non-null. The first ID with no matching view ends
 * the lookups and is reported by resource name in a NullPointerException.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;

public final class ActivityVipCenterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind casts the
   * passed view to this type, so a layout whose root is some other view class fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public view field is final and assigned once in the private constructor, whose only
   * caller is bind, after a null check on that exact view; holders of a binding can use these
   * fields without null checks.
   */
  @NonNull
  public final StateButton btnSubmit;

  @NonNull
  public final StateButton btnVip;

  @NonNull
  public final ElementView evVipRecords;

  @NonNull
  public final AppCompatImageView ivVipHg;

  @NonNull
  public final AppCompatImageView ivVipLogo;

  @NonNull
  public final AppCompatImageView ivWarning;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final ConstraintLayout layVip;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOriginalPriceMonth;

  @NonNull
  public final AppCompatTextView tvOriginalPriceTotal;

  @NonNull
  public final AppCompatTextView tvPriceMonthNow;

  @NonNull
  public final AppCompatTextView tvPriceNow;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVipAuth;

  @NonNull
  public final AppCompatTextView tvVipSm;

  @NonNull
  public final AppCompatTextView tvVipText;

  @NonNull
  public final AppCompatTextView tvVipTextNow;

  @NonNull
  public final AppCompatTextView tvWarning;

  /**
   * Private so that bind, which checks every view first, is the only way to create an instance;
   * many parameters share a type, so a swap here or in bind's call would still compile but point
   * fields at the wrong views.
   */
  private ActivityVipCenterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnSubmit, @NonNull StateButton btnVip,
      @NonNull ElementView evVipRecords, @NonNull AppCompatImageView ivVipHg,
      @NonNull AppCompatImageView ivVipLogo, @NonNull AppCompatImageView ivWarning,
      @NonNull ElementView layReturn, @NonNull ConstraintLayout layVip, @NonNull View line,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOriginalPriceMonth,
      @NonNull AppCompatTextView tvOriginalPriceTotal, @NonNull AppCompatTextView tvPriceMonthNow,
      @NonNull AppCompatTextView tvPriceNow, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvVipAuth, @NonNull AppCompatTextView tvVipSm,
      @NonNull AppCompatTextView tvVipText, @NonNull AppCompatTextView tvVipTextNow,
      @NonNull AppCompatTextView tvWarning) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnVip = btnVip;
    this.evVipRecords = evVipRecords;
    this.ivVipHg = ivVipHg;
    this.ivVipLogo = ivVipLogo;
    this.ivWarning = ivWarning;
    this.layReturn = layReturn;
    this.layVip = layVip;
    this.line = line;
    this.tvName = tvName;
    this.tvOriginalPriceMonth = tvOriginalPriceMonth;
    this.tvOriginalPriceTotal = tvOriginalPriceTotal;
    this.tvPriceMonthNow = tvPriceMonthNow;
    this.tvPriceNow = tvPriceNow;
    this.tvTitle = tvTitle;
    this.tvVipAuth = tvVipAuth;
    this.tvVipSm = tvVipSm;
    this.tvVipText = tvVipText;
    this.tvVipTextNow = tvVipTextNow;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same view that was passed to bind, the top of the whole inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build LayoutParams from, so the root's own
    // layout attributes are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attachToParent is true: the parent, if any,
    // only supplies LayoutParams for the root, and attaching is done by hand below so the method
    // gets back the layout root rather than the parent the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so freshly inflated and pre-existing trees get the same checks.
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block acts as a forward jump: each failed lookup breaks out with id still
    // holding the ID it just searched for, skipping the constructor call; findViewById matches
    // rootView itself as well as its descendants.
    missingId: {
      // id is set before each lookup, not after, so a break always leaves the ID of the view not
      // found; for example if btnVip is missing, the block exits with id equal to R.id.btnVip and
      // the btnSubmit already found is discarded.
      id = R.id.btnSubmit;
      StateButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnVip;
      StateButton btnVip = rootView.findViewById(id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.evVipRecords;
      ElementView evVipRecords = rootView.findViewById(id);
      if (evVipRecords == null) {
        break missingId;
      }

      id = R.id.ivVipHg;
      AppCompatImageView ivVipHg = rootView.findViewById(id);
      if (ivVipHg == null) {
        break missingId;
      }

      id = R.id.ivVipLogo;
      AppCompatImageView ivVipLogo = rootView.findViewById(id);
      if (ivVipLogo == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      AppCompatImageView ivWarning = rootView.findViewById(id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.layVip;
      ConstraintLayout layVip = rootView.findViewById(id);
      if (layVip == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOriginalPriceMonth;
      AppCompatTextView tvOriginalPriceMonth = rootView.findViewById(id);
      if (tvOriginalPriceMonth == null) {
        break missingId;
      }

      id = R.id.tvOriginalPriceTotal;
      AppCompatTextView tvOriginalPriceTotal = rootView.findViewById(id);
      if (tvOriginalPriceTotal == null) {
        break missingId;
      }

      id = R.id.tvPriceMonthNow;
      AppCompatTextView tvPriceMonthNow = rootView.findViewById(id);
      if (tvPriceMonthNow == null) {
        break missingId;
      }

      id = R.id.tvPriceNow;
      AppCompatTextView tvPriceNow = rootView.findViewById(id);
      if (tvPriceNow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVipAuth;
      AppCompatTextView tvVipAuth = rootView.findViewById(id);
      if (tvVipAuth == null) {
        break missingId;
      }

      id = R.id.tvVipSm;
      AppCompatTextView tvVipSm = rootView.findViewById(id);
      if (tvVipSm == null) {
        break missingId;
      }

      id = R.id.tvVipText;
      AppCompatTextView tvVipText = rootView.findViewById(id);
      if (tvVipText == null) {
        break missingId;
      }

      id = R.id.tvVipTextNow;
      AppCompatTextView tvVipTextNow = rootView.findViewById(id);
      if (tvVipTextNow == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      AppCompatTextView tvWarning = rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the root cast happens here, after
      // the lookups, so a missing child is reported before a wrong root type would be.
      return new ActivityVipCenterBinding((LinearLayoutCompat) rootView, btnSubmit, btnVip,
          evVipRecords, ivVipHg, ivVipLogo, ivWarning, layReturn, layVip, line, tvName,
          tvOriginalPriceMonth, tvOriginalPriceTotal, tvPriceMonthNow, tvPriceNow, tvTitle,
          tvVipAuth, tvVipSm, tvVipText, tvVipTextNow, tvWarning);
    }
    // Turns the integer ID into its full package:type/entry resource name so the message names the
    // view in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind and both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
