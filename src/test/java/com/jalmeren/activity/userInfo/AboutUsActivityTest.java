/*
 * Opens About Us from the DEMO account's profile through Settings and checks the title and the
 * version line.
 */
package com.jalmeren.activity.userInfo;


import com.jalmeren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    @Test
    public void showsInstalledVersion() throws Exception {
        Profile.click(Profile.open(Profile.DEMO, "123456").getView().findViewById(R.id.comment_btn_setting_relat));
        ActivityController<SettingActivity> setting = Profile.follow(Profile.main, SettingActivity.class);
        Profile.click(setting.get().findViewById(R.id.about_us_relat));
        AboutUsActivity about = Profile.follow(setting, AboutUsActivity.class).get();
        // The expected version comes from the package manager at run time, so it always matches
        // the build under test.
        String installed = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("当前版本号：" + installed, Profile.text(about, R.id.vesion_name));
        assertEquals("关于我们", Profile.text(about, R.id.title_center));
    }
}
