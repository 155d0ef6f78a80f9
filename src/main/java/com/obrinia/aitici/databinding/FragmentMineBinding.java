/*
 * Holds typed references to the 36 required child views of the fragment_mine layout, plus its
 * LinearLayoutCompat root. Callers use an inflate overload to build the tree from the layout
 * resource, or call bind on a tree they already have. Bind then resolves every child by id in a
 * fixed order. The first lookup that returns null ends the search, and bind throws a
 * NullPointerException naming that id. If all are found, every field is set once in the private
 * constructor and never changes afterwards.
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
import com.suke.widget.SwitchButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * 我的
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The view that getRoot returns. Bind casts it to LinearLayoutCompat, so no other root type can
   * reach this field.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnAddVip;

  @NonNull
  public final AppCompatImageView btnNormalVip;

  @NonNull
  public final StateButton btnVip;

  @NonNull
  public final RadiusImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivVipLogo;

  @NonNull
  public final LinearLayoutCompat layCollect;

  @NonNull
  public final LinearLayoutCompat layFeedBack;

  @NonNull
  public final LinearLayoutCompat layFolder;

  @NonNull
  public final LinearLayoutCompat layIntroduce;

  @NonNull
  public final LinearLayoutCompat layLogout;

  @NonNull
  public final LinearLayoutCompat layMaterial;

  @NonNull
  public final LinearLayoutCompat layPcAddress;

  @NonNull
  public final LinearLayoutCompat layPrivacyContract;

  @NonNull
  public final LinearLayoutCompat layRecycle;

  @NonNull
  public final LinearLayoutCompat layRegisterContract;

  @NonNull
  public final LinearLayoutCompat laySwitchAccount;

  @NonNull
  public final LinearLayoutCompat layVersion;

  /**
   * Unlike the other lay fields this one is a ConstraintLayout, and bind requires that class under
   * this id.
   */
  @NonNull
  public final ConstraintLayout layVip;

  @NonNull
  public final LinearLayoutCompat layWorks;

  /**
   * Declared as plain View, so the lookup accepts any widget class placed under this id; only its
   * absence makes bind fail.
   */
  @NonNull
  public final View lineRec;

  @NonNull
  public final View lineSwitchAccount;

  /**
   * Each of the four SwitchButton fields is found by its own id. A view of another class under one
   * of these ids makes bind throw ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final SwitchButton sbCollect;

  @NonNull
  public final SwitchButton sbFolder;

  @NonNull
  public final SwitchButton sbMaterial;

  @NonNull
  public final SwitchButton sbWorks;

  /**
   * Like lineRec, temp and temp2 are typed as plain View, so any widget under these ids satisfies
   * the lookup.
   */
  @NonNull
  public final View temp;

  @NonNull
  public final View temp2;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tvAccount;

  @NonNull
  public final AppCompatTextView tvLanguage;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvRegisterTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final AppCompatTextView tvVipSm;

  /**
   * Called only from bind after all 36 lookups have succeeded. Its parameter order must match the
   * argument list in bind exactly, because many parameters share a type and a swap would compile
   * but bind the wrong views.
   */
  private FragmentMineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnAddVip, @NonNull AppCompatImageView btnNormalVip,
      @NonNull StateButton btnVip, @NonNull RadiusImageView ivAvatar,
      @NonNull AppCompatImageView ivEdit, @NonNull AppCompatImageView ivVipLogo,
      @NonNull LinearLayoutCompat layCollect, @NonNull LinearLayoutCompat layFeedBack,
      @NonNull LinearLayoutCompat layFolder, @NonNull LinearLayoutCompat layIntroduce,
      @NonNull LinearLayoutCompat layLogout, @NonNull LinearLayoutCompat layMaterial,
      @NonNull LinearLayoutCompat layPcAddress, @NonNull LinearLayoutCompat layPrivacyContract,
      @NonNull LinearLayoutCompat layRecycle, @NonNull LinearLayoutCompat layRegisterContract,
      @NonNull LinearLayoutCompat laySwitchAccount, @NonNull LinearLayoutCompat layVersion,
      @NonNull ConstraintLayout layVip, @NonNull LinearLayoutCompat layWorks,
      @NonNull View lineRec, @NonNull View lineSwitchAccount, @NonNull SwitchButton sbCollect,
      @NonNull SwitchButton sbFolder, @NonNull SwitchButton sbMaterial,
      @NonNull SwitchButton sbWorks, @NonNull View temp, @NonNull View temp2,
      @NonNull AppCompatTextView tv, @NonNull AppCompatTextView tvAccount,
      @NonNull AppCompatTextView tvLanguage, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView tvRegisterTime, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvVersion, @NonNull AppCompatTextView tvVipSm) {
    this.rootView = rootView;
    this.btnAddVip = btnAddVip;
    this.btnNormalVip = btnNormalVip;
    this.btnVip = btnVip;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.ivVipLogo = ivVipLogo;
    this.layCollect = layCollect;
    this.layFeedBack = layFeedBack;
    this.layFolder = layFolder;
    this.layIntroduce = layIntroduce;
    this.layLogout = layLogout;
    this.layMaterial = layMaterial;
    this.layPcAddress = layPcAddress;
    this.layPrivacyContract = layPrivacyContract;
    this.layRecycle = layRecycle;
    this.layRegisterContract = layRegisterContract;
    this.laySwitchAccount = laySwitchAccount;
    this.layVersion = layVersion;
    this.layVip = layVip;
    this.layWorks = layWorks;
    this.lineRec = lineRec;
    this.lineSwitchAccount = lineSwitchAccount;
    this.sbCollect = sbCollect;
    this.sbFolder = sbFolder;
    this.sbMaterial = sbMaterial;
    this.sbWorks = sbWorks;
    this.temp = temp;
    this.temp2 = temp2;
    this.tv = tv;
    this.tvAccount = tvAccount;
    this.tvLanguage = tvLanguage;
    this.tvNickname = tvNickname;
    this.tvRegisterTime = tvRegisterTime;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.tvVipSm = tvVipSm;
  }

  /**
   * Returns the same root instance on every call, the one passed to bind.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root is created without layout params from a parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true, because attaching is done
    // separately below. The parent is still passed, so it supplies the layout params for the root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding happen in one call, so a layout missing any required id fails here
    // rather than later.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every block below sets id before its lookup and breaks on null. After a break, id names the
    // first missing view in this order, from btnAddVip through tvVipSm. For example, if both
    // layVip and tvTitle were absent, only layVip would be reported.
    missingId: {
      id = R.id.btnAddVip;
      // The lookup searches rootView and all of its descendants. The result is cast to the
      // declared type, so a wrong class under this id throws ClassCastException instead of taking
      // the missing-id path.
      AppCompatImageView btnAddVip = rootView.findViewById(id);
      if (btnAddVip == null) {
        break missingId;
      }

      id = R.id.btnNormalVip;
      AppCompatImageView btnNormalVip = rootView.findViewById(id);
      if (btnNormalVip == null) {
        break missingId;
      }

      id = R.id.btnVip;
      StateButton btnVip = rootView.findViewById(id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivVipLogo;
      AppCompatImageView ivVipLogo = rootView.findViewById(id);
      if (ivVipLogo == null) {
        break missingId;
      }

      id = R.id.layCollect;
      LinearLayoutCompat layCollect = rootView.findViewById(id);
      if (layCollect == null) {
        break missingId;
      }

      id = R.id.layFeedBack;
      LinearLayoutCompat layFeedBack = rootView.findViewById(id);
      if (layFeedBack == null) {
        break missingId;
      }

      id = R.id.layFolder;
      LinearLayoutCompat layFolder = rootView.findViewById(id);
      if (layFolder == null) {
        break missingId;
      }

      id = R.id.layIntroduce;
      LinearLayoutCompat layIntroduce = rootView.findViewById(id);
      if (layIntroduce == null) {
        break missingId;
      }

      id = R.id.layLogout;
      LinearLayoutCompat layLogout = rootView.findViewById(id);
      if (layLogout == null) {
        break missingId;
      }

      id = R.id.layMaterial;
      LinearLayoutCompat layMaterial = rootView.findViewById(id);
      if (layMaterial == null) {
        break missingId;
      }

      id = R.id.layPcAddress;
      LinearLayoutCompat layPcAddress = rootView.findViewById(id);
      if (layPcAddress == null) {
        break missingId;
      }

      id = R.id.layPrivacyContract;
      LinearLayoutCompat layPrivacyContract = rootView.findViewById(id);
      if (layPrivacyContract == null) {
        break missingId;
      }

      id = R.id.layRecycle;
      LinearLayoutCompat layRecycle = rootView.findViewById(id);
      if (layRecycle == null) {
        break missingId;
      }

      id = R.id.layRegisterContract;
      LinearLayoutCompat layRegisterContract = rootView.findViewById(id);
      if (layRegisterContract == null) {
        break missingId;
      }

      id = R.id.laySwitchAccount;
      LinearLayoutCompat laySwitchAccount = rootView.findViewById(id);
      if (laySwitchAccount == null) {
        break missingId;
      }

      id = R.id.layVersion;
      LinearLayoutCompat layVersion = rootView.findViewById(id);
      if (layVersion == null) {
        break missingId;
      }

      id = R.id.layVip;
      // Must find a ConstraintLayout; a LinearLayoutCompat under this id would fail the cast.
      ConstraintLayout layVip = rootView.findViewById(id);
      if (layVip == null) {
        break missingId;
      }

      id = R.id.layWorks;
      LinearLayoutCompat layWorks = rootView.findViewById(id);
      if (layWorks == null) {
        break missingId;
      }

      id = R.id.lineRec;
      // The lookup result is only checked for null, since any View subclass fits this variable.
      View lineRec = rootView.findViewById(id);
      if (lineRec == null) {
        break missingId;
      }

      id = R.id.lineSwitchAccount;
      View lineSwitchAccount = rootView.findViewById(id);
      if (lineSwitchAccount == null) {
        break missingId;
      }

      id = R.id.sbCollect;
      SwitchButton sbCollect = rootView.findViewById(id);
      if (sbCollect == null) {
        break missingId;
      }

      id = R.id.sbFolder;
      SwitchButton sbFolder = rootView.findViewById(id);
      if (sbFolder == null) {
        break missingId;
      }

      id = R.id.sbMaterial;
      SwitchButton sbMaterial = rootView.findViewById(id);
      if (sbMaterial == null) {
        break missingId;
      }

      id = R.id.sbWorks;
      SwitchButton sbWorks = rootView.findViewById(id);
      if (sbWorks == null) {
        break missingId;
      }

      id = R.id.temp;
      View temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.temp2;
      View temp2 = rootView.findViewById(id);
      if (temp2 == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      AppCompatTextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      AppCompatTextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvRegisterTime;
      AppCompatTextView tvRegisterTime = rootView.findViewById(id);
      if (tvRegisterTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppCompatTextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvVipSm;
      AppCompatTextView tvVipSm = rootView.findViewById(id);
      if (tvVipSm == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null. The cast of rootView throws
      // ClassCastException if the root is not a LinearLayoutCompat.
      return new FragmentMineBinding((LinearLayoutCompat) rootView, btnAddVip, btnNormalVip, btnVip,
          ivAvatar, ivEdit, ivVipLogo, layCollect, layFeedBack, layFolder, layIntroduce, layLogout,
          layMaterial, layPcAddress, layPrivacyContract, layRecycle, layRegisterContract,
          laySwitchAccount, layVersion, layVip, layWorks, lineRec, lineSwitchAccount, sbCollect,
          sbFolder, sbMaterial, sbWorks, temp, temp2, tv, tvAccount, tvLanguage, tvNickname,
          tvRegisterTime, tvTitle, tvVersion, tvVipSm);
    }
    // Runs only after a break, with id holding the first view that was not found. getResourceName
    // turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException with the resource name appended to the
    // message, not as a dedicated exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
