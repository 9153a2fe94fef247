/*
 * Connects the shop information screen's layout to its activity fields and click handlers. bind
 * looks up each view by id in source, casts it to the field's declared type and stores it on
 * target. For the logo, shop name, contact name and contact phone rows it also attaches a listener
 * that forwards the click to the matching method on the activity. unbind clears every field that
 * bind set, so the target stops holding those views.
 */
package com.jalmeren.activity.userInfo;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

/**
 * @describe 店铺信息界面
 */

@SuppressWarnings("unchecked")
public class ShopInfomationActivity$$ViewBinder<T extends ShopInfomationActivity> implements ButterKnife.ViewBinder<T>
{
  /**
   * Each lookup uses findRequiredView, which fails with the quoted description in its message if
   * the id is absent from source, so every one of these ids must exist in the layout. The single
   * local view variable is reused for every lookup, and each listener is attached right after the
   * cast, while it still refers to that row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.shop_sn, "field 'shopSn'");
    target.shopSn = finder.castView(view, R.id.shop_sn, "field 'shopSn'");
    view = finder.findRequiredView(source, R.id.logo_img, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.logo_img, "field 'logoImg'");
    view = finder.findRequiredView(source, R.id.shop_logo, "field 'shopLogo' and method 'shopLogoClick'");
    target.shopLogo = finder.castView(view, R.id.shop_logo, "field 'shopLogo'");
    // DebouncingOnClickListener drops taps that arrive before the main thread re-enables it, so a
    // quick double tap on the logo row opens the picker dialog once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View view)
      {
        target.shopLogoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_names, "field 'shopNames'");
    target.shopNames = finder.castView(view, R.id.shop_names, "field 'shopNames'");
    // The description names both the field and the click method, so a missing id reports which
    // binding failed; this row forwards taps to shopNameClick.
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName' and method 'shopNameClick'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View view)
      {
        target.shopNameClick();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_addresss, "field 'shopAddresss'");
    target.shopAddresss = finder.castView(view, R.id.shop_addresss, "field 'shopAddresss'");
    view = finder.findRequiredView(source, R.id.shop_address, "field 'shopAddress'");
    target.shopAddress = finder.castView(view, R.id.shop_address, "field 'shopAddress'");
    view = finder.findRequiredView(source, R.id.shop_address_details, "field 'shopAddressDetails'");
    target.shopAddressDetails = finder.castView(view, R.id.shop_address_details,
        "field 'shopAddressDetails'");
    view = finder.findRequiredView(source, R.id.shop_address_detail, "field 'shopAddressDetail'");
    target.shopAddressDetail = finder.castView(view, R.id.shop_address_detail,
        "field 'shopAddressDetail'");
    view = finder.findRequiredView(source, R.id.linkman, "field 'linkman'");
    target.linkman = finder.castView(view, R.id.linkman, "field 'linkman'");
    // The contact person row forwards to contactNameClick, which opens the edit screen with the
    // current contact name.
    view = finder.findRequiredView(source, R.id.shop_contact_people, "field 'shopContactPeople' and method 'contactNameClick'");
    target.shopContactPeople = finder.castView(view, R.id.shop_contact_people,
        "field 'shopContactPeople'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View view)
      {
        target.contactNameClick();
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    // The phone row forwards to contactClick.
    view = finder.findRequiredView(source, R.id.shop_contact, "field 'shopContact' and method 'contactClick'");
    target.shopContact = finder.castView(view, R.id.shop_contact, "field 'shopContact'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View view)
      {
        target.contactClick();
      }
    });
  }

  /**
   * Nulls the same fields that bind assigned; the click listeners stay set on the views
   * themselves.
   */
  @Override public void unbind(T target)
  {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.shopSn = null;
    target.logoImg = null;
    target.shopLogo = null;
    target.shopNames = null;
    target.shopName = null;
    target.shopAddresss = null;
    target.shopAddress = null;
    target.shopAddressDetails = null;
    target.shopAddressDetail = null;
    target.linkman = null;
    target.shopContactPeople = null;
    target.phone = null;
    target.shopContact = null;
  }
}
