/*
 * Binds the activity_contact_us layout: fifteen child views, one of them a nested title-bar
 * binding, captured into public final fields. bind looks each child up by id in field-name order
 * and stores the current id before every lookup. When a child is absent, the NullPointerException
 * names that first absent child, and the later children are not checked. The nested
 * TopTitleBarBinding is built right after its view is found. inflate always inflates detached,
 * adds the root to parent only on request, and delegates to bind.
 */
package com.quavidex.rottkron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.rottkron.R;

public final class ActivityContactUsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView5;

  @NonNull
  public final AppCompatImageView ivJingdongQrCode;

  @NonNull
  public final AppCompatImageView ivTianmaoQrCode;

  @NonNull
  public final LinearLayout laySearch;

  /**
   * Nested binding for the title bar instead of a raw View; its children are reached through its
   * own fields.
   */
  @NonNull
  public final TopTitleBarBinding layTitle;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvJingdong;

  @NonNull
  public final TextView tvRightNow;

  @NonNull
  public final TextView tvTemp8;

  @NonNull
  public final TextView tvTmall;

  @NonNull
  public final TextView tvWechatOfficialAccounts;

  /**
   * This field and the next one are held only as plain View, so callers get base View methods
   * unless they cast.
   */
  @NonNull
  public final View vJingdong;

  @NonNull
  public final View vTianmao;

  /**
   * Private, so instances come only from bind, which passes non-null views for every argument.
   */
  private ActivityContactUsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView appCompatImageView5, @NonNull AppCompatImageView ivJingdongQrCode,
      @NonNull AppCompatImageView ivTianmaoQrCode, @NonNull LinearLayout laySearch,
      @NonNull TopTitleBarBinding layTitle, @NonNull TextView textView3,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView tvJingdong,
      @NonNull TextView tvRightNow, @NonNull TextView tvTemp8, @NonNull TextView tvTmall,
      @NonNull TextView tvWechatOfficialAccounts, @NonNull View vJingdong, @NonNull View vTianmao) {
    this.rootView = rootView;
    this.appCompatImageView5 = appCompatImageView5;
    this.ivJingdongQrCode = ivJingdongQrCode;
    this.ivTianmaoQrCode = ivTianmaoQrCode;
    this.laySearch = laySearch;
    this.layTitle = layTitle;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.tvJingdong = tvJingdong;
    this.tvRightNow = tvRightNow;
    this.tvTemp8 = tvTemp8;
    this.tvTmall = tvTmall;
    this.tvWechatOfficialAccounts = tvWechatOfficialAccounts;
    this.vJingdong = vJingdong;
    this.vTianmao = vTianmao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root itself. The
    // addView below attaches it if asked, and throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the labelled block exits to the error path with it
    // still set.
    int id;
    missingId: {
      id = R.id.appCompatImageView5;
      AppCompatImageView appCompatImageView5 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView5 == null) {
        break missingId;
      }

      id = R.id.iv_jingdong_qr_code;
      AppCompatImageView ivJingdongQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivJingdongQrCode == null) {
        break missingId;
      }

      id = R.id.iv_tianmao_qr_code;
      AppCompatImageView ivTianmaoQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivTianmaoQrCode == null) {
        break missingId;
      }

      id = R.id.lay_search;
      LinearLayout laySearch = ViewBindings.findChildViewById(rootView, id);
      if (laySearch == null) {
        break missingId;
      }

      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // Converted right after the title view is found, so a problem inside the nested bind is
      // raised before textView3 and the later children are looked up.
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_jingdong;
      TextView tvJingdong = ViewBindings.findChildViewById(rootView, id);
      if (tvJingdong == null) {
        break missingId;
      }

      id = R.id.tv_right_now;
      TextView tvRightNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRightNow == null) {
        break missingId;
      }

      id = R.id.tv_temp_8;
      TextView tvTemp8 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp8 == null) {
        break missingId;
      }

      id = R.id.tv_tmall;
      TextView tvTmall = ViewBindings.findChildViewById(rootView, id);
      if (tvTmall == null) {
        break missingId;
      }

      id = R.id.tv_wechat_official_accounts;
      TextView tvWechatOfficialAccounts = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatOfficialAccounts == null) {
        break missingId;
      }

      id = R.id.v_jingdong;
      View vJingdong = ViewBindings.findChildViewById(rootView, id);
      if (vJingdong == null) {
        break missingId;
      }

      id = R.id.v_tianmao;
      View vTianmao = ViewBindings.findChildViewById(rootView, id);
      if (vTianmao == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order. The
      // root cast requires a LinearLayout root, otherwise it throws ClassCastException.
      return new ActivityContactUsBinding((LinearLayout) rootView, appCompatImageView5,
          ivJingdongQrCode, ivTianmaoQrCode, laySearch, binding_layTitle, textView3, textView5,
          textView6, tvJingdong, tvRightNow, tvTemp8, tvTmall, tvWechatOfficialAccounts, vJingdong,
          vTianmao);
    }
    // Example: if tv_right_now and tv_temp_8 are both absent, the lookups stop at tv_right_now, so
    // only that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
