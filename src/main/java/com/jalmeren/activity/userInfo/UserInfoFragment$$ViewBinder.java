/*
 * Connects a UserInfoFragment to its views: bind finds eight views by id in the source, casts each
 * into its field, and puts debounced click listeners on four rows, each calling one handler of the
 * fragment. unbind sets all eight fields back to null so the fragment stops holding them once its
 * view is gone.
 */
package com.jalmeren.activity.userInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class UserInfoFragment$$ViewBinder<T extends UserInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails when no view with that id is in the source, so the layout must contain
    // every one of these ids; castView then assigns the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.logo_img, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.logo_img, "field 'logoImg'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.shop_phone, "field 'shopPhone'");
    target.shopPhone = finder.castView(view, R.id.shop_phone, "field 'shopPhone'");
    view = finder.findRequiredView(source, R.id.shop_info_img, "field 'shopInfoImg'");
    target.shopInfoImg = finder.castView(view, R.id.shop_info_img, "field 'shopInfoImg'");
    // The view variable is reused for every lookup, so each listener must be attached before the
    // next findRequiredView replaces it.
    view = finder.findRequiredView(source, R.id.shop_info_relat, "field 'shopInfoRelat' and method 'infoClick'");
    target.shopInfoRelat = finder.castView(view, R.id.shop_info_relat, "field 'shopInfoRelat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.infoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_card_id_relat, "field 'userInfoCardIdRelat' and method 'bankCardClick'");
    target.userInfoCardIdRelat = finder.castView(view, R.id.user_info_card_id_relat, "field 'userInfoCardIdRelat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bankCardClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_shop_info_relat, "field 'userInfoShopInfoRelat' and method 'shopInfoClick'");
    target.userInfoShopInfoRelat = finder.castView(view, R.id.user_info_shop_info_relat, "field 'userInfoShopInfoRelat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shopInfoClick();
      }
    });
    // DebouncingOnClickListener drops a click that arrives before the previous click has finished
    // being handled, so a double tap does not open a screen twice.
    view = finder.findRequiredView(source, R.id.comment_btn_setting_relat, "field 'commentBtnSettingRelat' and method 'settingClick'");
    target.commentBtnSettingRelat = finder.castView(view, R.id.comment_btn_setting_relat, "field 'commentBtnSettingRelat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.settingClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.logoImg = null;
    target.shopName = null;
    target.shopPhone = null;
    target.shopInfoImg = null;
    target.shopInfoRelat = null;
    target.userInfoCardIdRelat = null;
    target.userInfoShopInfoRelat = null;
    target.commentBtnSettingRelat = null;
  }
}
