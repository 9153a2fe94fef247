/*
 * Connects the six views of the phone validation layout to PhoneValidationActivity's fields and
 * clears them again. bind requires each id to exist, casts it to the field's type and stores it.
 * Taps on the send-code view go to getMsgClick and taps on the confirm button go to confrimClick,
 * both through debouncing listeners. unbind nulls the same six fields, so adding a field means
 * editing both methods.
 */
package com.jalmeren.activity.userInfo;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class PhoneValidationActivity$$ViewBinder<T extends PhoneValidationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The shared View variable still holds the view just found when its click listener is
        // attached.
        View view;
        view = finder.findRequiredView(source, R.id.title_center,
                "field 'titleCenter'");
        target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
        view = finder.findRequiredView(source, R.id.toolbarTop,
                "field 'toolbarTop'");
        target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
        view = finder.findRequiredView(source, R.id.user_phone,
                "field 'userPhone'");
        target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
        // The description names both getmsgBtn and getMsgClick because one view supplies the field
        // and the click target; it appears in the error if the id is missing.
        view = finder.findRequiredView(source, R.id.getmsg_btn,
                "field 'getmsgBtn' and method 'getMsgClick'");
        target.getmsgBtn = finder.castView(view, R.id.getmsg_btn, "field 'getmsgBtn'");
        // Debouncing suppresses rapid repeat taps on the send-code view, which would otherwise
        // start the countdown twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getMsgClick();
            }
        });
        view = finder.findRequiredView(source, R.id.verification_code,
                "field 'verificationCode'");
        target.verificationCode = finder.castView(view, R.id.verification_code, "field 'verificationCode'");
        view = finder.findRequiredView(source, R.id.confrim_btn,
                "field 'confrimBtn' and method 'confrimClick'");
        target.confrimBtn = finder.castView(view, R.id.confrim_btn, "field 'confrimBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confrimClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Fields are nulled in the order bind set them; the listeners stay attached to the views.
        target.titleCenter = null;
        target.toolbarTop = null;
        target.userPhone = null;
        target.getmsgBtn = null;
        target.verificationCode = null;
        target.confrimBtn = null;
    }
}
