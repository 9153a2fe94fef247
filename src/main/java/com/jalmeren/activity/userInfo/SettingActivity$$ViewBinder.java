/*
 * Connects a SettingActivity to its layout: bind finds each required view in the source by
 * resource id and stores it in the matching field on the target. For four of these views it also
 * attaches a click listener that calls the target's handler method. unbind clears the same seven
 * fields, so bind must run before any of them is used.
 */
package com.jalmeren.activity.userInfo;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; each setOnClickListener call acts on the view found just before
        // it.
        View view;
        // The description string only appears in the error raised when no view with this id exists
        // in the source.
        view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
        target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
        view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
        target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
        view = finder.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'changeClick'");
        target.changePassword = finder.castView(view, R.id.change_password, "field 'changePassword'");
        // Debouncing collapses taps made in quick succession, so a fast double tap opens the
        // password screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.changeClick();
            }
        });
        view = finder.findRequiredView(source, R.id.check_new_version_relat, "field 'checkNewVersionRelat' and method 'updateClick'");
        target.checkNewVersionRelat = finder.castView(view, R.id.check_new_version_relat, "field 'checkNewVersionRelat'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.updateClick();
            }
        });
        view = finder.findRequiredView(source, R.id.about_us_relat, "field 'aboutUsRelat' and method 'aboutUsClick'");
        target.aboutUsRelat = finder.castView(view, R.id.about_us_relat, "field 'aboutUsRelat'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.aboutUsClick();
            }
        });
        view = finder.findRequiredView(source, R.id.exit_text, "field 'exitText' and method 'exitClick'");
        target.exitText = finder.castView(view, R.id.exit_text, "field 'exitText'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.exitClick();
            }
        });
        view = finder.findRequiredView(source, R.id.new_version, "field 'newVersion'");
        target.newVersion = finder.castView(view, R.id.new_version, "field 'newVersion'");
    }

    /**
     * Every field that bind assigned is set back to null; the click listeners remain on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.titleCenter = null;
        target.toolbarTop = null;
        target.changePassword = null;
        target.checkNewVersionRelat = null;
        target.aboutUsRelat = null;
        target.exitText = null;
        target.newVersion = null;
    }
}
