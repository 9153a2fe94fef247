/*
 * Connects the views of the certification layout to the fields and click handlers of a
 * PersonalQualificationCertificationActivity, and releases those fields again. bind finds each id
 * through the finder, which requires the view to exist, casts it to the field's type and stores it
 * on the target. It also gives the confirm button and the four image slots listeners that forward
 * taps to bottomClick or addImage. unbind nulls the same ten fields, so a field added to one
 * method needs its matching line in the other.
 */
package com.jalmeren.activity.userInfo;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class PersonalQualificationCertificationActivity$$ViewBinder<T extends PersonalQualificationCertificationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup, so each setOnClickListener call attaches
        // to the view found just before it.
        View view;
        // findRequiredView fails when the id is absent from the layout; the description text names
        // which field or method needed it and is used in that error.
        view = finder.findRequiredView(source, R.id.title_center,
                "field 'titleCenter'");
        target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
        view = finder.findRequiredView(source, R.id.toolbarTop,
                "field 'toolbarTop'");
        target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
        view = finder.findRequiredView(source, R.id.title_liner,
                "field 'titleLiner'");
        target.titleLiner = finder.castView(view, R.id.title_liner, "field 'titleLiner'");
        view = finder.findRequiredView(source, R.id.content_scroll,
                "field 'contentScroll'");
        target.contentScroll = finder.castView(view, R.id.content_scroll, "field 'contentScroll'");
        // The description mentions both the field and bottomClick because this one view serves
        // both purposes.
        view = finder.findRequiredView(source, R.id.comfrim_btn,
                "field 'comfrimBtn' and method 'bottomClick'");
        target.comfrimBtn = finder.castView(view, R.id.comfrim_btn, "field 'comfrimBtn'");
        // The debouncing listener suppresses rapid repeat taps, which helps keep a quick double
        // tap from calling bottomClick twice and starting two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bottomClick();
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_liner,
                "field 'bottomLiner'");
        target.bottomLiner = finder.castView(view, R.id.bottom_liner, "field 'bottomLiner'");
        view = finder.findRequiredView(source, R.id.personal_IdCardForeground,
                "field 'personalIdCardForeground' and method 'addImage'");
        target.personalIdCardForeground = finder.castView(view, R.id.personal_IdCardForeground, "field 'personalIdCardForeground'");
        // The tapped view p0 is passed on unchanged, so addImage can tell from its id which of the
        // four photo slots was chosen; the three listeners below do the same for the other slots.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addImage(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_IdCardBackground,
                "field 'personalIdCardBackground' and method 'addImage'");
        target.personalIdCardBackground = finder.castView(view, R.id.personal_IdCardBackground, "field 'personalIdCardBackground'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addImage(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_IdCardWithPerson,
                "field 'personalIdCardWithPerson' and method 'addImage'");
        target.personalIdCardWithPerson = finder.castView(view, R.id.personal_IdCardWithPerson, "field 'personalIdCardWithPerson'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addImage(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_BankCardForeground,
                "field 'personalBankCardForeground' and method 'addImage'");
        target.personalBankCardForeground = finder.castView(view, R.id.personal_BankCardForeground, "field 'personalBankCardForeground'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addImage(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the activity stop referencing views after teardown; the click
        // listeners set in bind are not removed here.
        target.titleCenter = null;
        target.toolbarTop = null;
        target.titleLiner = null;
        target.contentScroll = null;
        target.comfrimBtn = null;
        target.bottomLiner = null;
        target.personalIdCardForeground = null;
        target.personalIdCardBackground = null;
        target.personalIdCardWithPerson = null;
        target.personalBankCardForeground = null;
    }
}
