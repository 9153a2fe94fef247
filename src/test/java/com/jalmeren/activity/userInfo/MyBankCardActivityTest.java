/*
 * Opens the card screen for the demo shop, which has a bound card, and for a new shop without one.
 * The tests check which views are visible and what a tap starts.
 */
package com.jalmeren.activity.userInfo;

import android.content.Intent;
import android.view.View;

import com.jalmeren.Host;
import com.jalmeren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyBankCardActivityTest {

    @Test
    public void boundCardIsShownWithChangeButton() throws Exception {
        MyBankCardActivity cards = Cards.open(Cards.DEMO);
        assertEquals(View.VISIBLE, cards.findViewById(R.id.bank_card_liner).getVisibility());
        assertEquals("中国工商银行", Cards.text(cards, R.id.bank_name));
        // 15 stars followed by the last four digits of the bound card.
        assertEquals("***************6789", Cards.text(cards, R.id.card_number));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.change_bank_btn).getVisibility());
        assertEquals(View.GONE, cards.findViewById(R.id.add_bank_btn).getVisibility());
        // A tap on the bound card does nothing: the screen stays open and no activity is started.
        Cards.click(cards.findViewById(R.id.bank_card_liner));
        assertFalse(cards.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void shopWithoutCardOffersToAddOne() throws Exception {
        MyBankCardActivity cards = Cards.open(Cards.freshShop());
        assertEquals(View.GONE, cards.findViewById(R.id.bank_card_liner).getVisibility());
        assertEquals(View.GONE, cards.findViewById(R.id.change_bank_btn).getVisibility());
        assertEquals(View.VISIBLE, cards.findViewById(R.id.add_bank_btn).getVisibility());
        Cards.click(cards.findViewById(R.id.add_bank_btn));
        // The add button starts phone validation with mode "add_bank" and bankId "0", under the
        // extra names read here.
        Intent next = Host.nextStarted();
        assertEquals(PhoneValidationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("add_bank", next.getStringExtra("PhoneValidationActivity"));
        assertEquals("0", next.getStringExtra("bankId"));
    }
}
