/*
 * Follows the change-bank path from the demo card screen through SMS validation. An empty code and
 * a wrong code are each refused, and neither starts a screen. The right code opens the
 * cash-account screen with both forms in its pager.
 */
package com.jalmeren.activity.userInfo;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalmeren.Host;
import com.jalmeren.R;
import com.jalmeren.activity.CashAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneValidationActivityTest {

    @Test
    public void changeCodeIsSentCheckedAndOpensBothForms() throws Exception {
        Cards.click(Cards.open(Cards.DEMO).findViewById(R.id.change_bank_btn));
        PhoneValidationActivity validation = Host.follow(PhoneValidationActivity.class);
        assertEquals(Cards.DEMO, Cards.text(validation, R.id.user_phone));
        TextView code = validation.findViewById(R.id.verification_code);

        Cards.click(validation.findViewById(R.id.confrim_btn));
        assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());

        // Cards.newCode taps the send button with type "4" and returns the code that was sent.
        String sent = Cards.newCode(Cards.DEMO, "4", validation.findViewById(R.id.getmsg_btn));
        Host.awaitToast("发送成功");
        // A one-digit code is wrong. The refusal comes back from the backend as a toast, and no
        // activity is started.
        code.setText("0");
        Cards.click(validation.findViewById(R.id.confrim_btn));
        Host.awaitToast("验证码错误");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        code.setText(sent);
        Cards.click(validation.findViewById(R.id.confrim_btn));
        CashAccountActivity cash = Host.follow(CashAccountActivity.class);
        // The change path passes the demo card's bankId "1", where adding a card passes "0".
        assertEquals("1", cash.getIntent().getStringExtra("bankId"));
        assertEquals("添加提现银行", Cards.text(cash, R.id.text_center));
        // Both forms must be present in the pager.
        Cards.form(cash, WithdrawalPersonFragment.class);
        Cards.form(cash, WithdrawalPublicFragment.class);
        ViewPager pages = cash.findViewById(R.id.viewpager_account);
        // The pager opens on page 0, the personal form. A tap on contrary_text moves it to page 1
        // and swaps which indicator image is visible.
        assertEquals(0, pages.getCurrentItem());
        Cards.click(cash.findViewById(R.id.contrary_text));
        assertEquals(1, pages.getCurrentItem());
        assertEquals(View.VISIBLE, cash.findViewById(R.id.contrary_img).getVisibility());
        assertEquals(View.INVISIBLE, cash.findViewById(R.id.personal_img).getVisibility());
    }
}
