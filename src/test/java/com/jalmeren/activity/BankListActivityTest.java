/*
 * Drives the bank and branch pickers from the withdrawal-person form of the cash account screen.
 * top reads the first fully visible row of a picker's list, and touchLetter taps one letter of the
 * side index bar. The test checks the list's first row, the search box, the jump to a letter, and
 * the picked bank coming back into the form. It then checks that the branch row asks for bank,
 * province and city in turn before its picker opens.
 */
package com.jalmeren.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalmeren.Host;
import com.jalmeren.R;
import com.jalmeren.activity.userInfo.Cards;
import com.jalmeren.activity.userInfo.OpeningAccountActivity;
import com.jalmeren.activity.userInfo.WithdrawalPersonFragment;
import com.jalmeren.util.LetterListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h260dp")
public class BankListActivityTest {

    private static String top(BankListActivity picker) {
        RecyclerView list = picker.findViewById(R.id.location_recycler);
        // Polls until no layout is pending, because a search or a letter tap scrolls the list only
        // in the next layout pass.
        Host.await(() -> !list.isLayoutRequested());
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        // Gives position and text joined by a space, so the first row reads as "0 " followed by
        // its name; the row view is cast to TextView.
        return first + " " + ((TextView) list.getLayoutManager().findViewByPosition(first)).getText();
    }

    private static void touchLetter(BankListActivity picker, int index) {
        LetterListView bar = picker.findViewById(R.id.wordSearch);
        // Aims at the centre of the letter's band, the padded height being split into 26 equal
        // bands. For index 25 with 520 px between the paddings, y = paddingTop + 520 * 25.5 / 26 =
        // paddingTop + 510.
        float y = bar.getPaddingTop() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) * (index + 0.5f) / 26;
        // A down at this point followed by an up at the same point makes a full tap on the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
    }

    @Test
    public void bankListIsSortedSearchableAndBranchesFollowBankAndCity() throws Exception {
        CashAccountActivity cash = Cards.cashAccount(Cards.open(Cards.DEMO), true);
        View form = Cards.form(cash, WithdrawalPersonFragment.class);
        // With no bank chosen yet, the branch row is expected to answer only with the prompt to
        // pick a bank first.
        Cards.expect(form, 0, null, R.id.opening_branch_liner, "请先选择银行名称");

        Cards.click(form.findViewById(R.id.bank_name_liner));
        BankListActivity banks = Host.follow(BankListActivity.class);
        assertEquals("选择开户银行", Cards.text(banks, R.id.title_center));
        assertEquals("输入名称搜索", ((TextView) banks.findViewById(R.id.centerEdit)).getHint().toString());
        Cards.idle();
        assertEquals("0 交通银行", top(banks));
        Cards.type(banks, R.id.centerEdit, "中国");
        assertEquals("2 中国工商银行", top(banks));
        touchLetter(banks, 'Z' - 'A');
        assertEquals("1 招商银行", top(banks));
        Cards.tapRow(banks, R.id.location_recycler, "招商银行");
        // Hands the picker's result back to the cash account screen, as finishing the picker
        // would.
        Cards.returnResult(cash, banks);
        assertEquals("招商银行", Cards.text(form, R.id.bank_text));

        // Once a bank is set, the branch row asks for the province, and after the province it asks
        // for the city.
        Cards.expect(form, 0, null, R.id.opening_branch_liner, "请先选择开户省");
        Cards.choose(cash, form.findViewById(R.id.opening_account_province), OpeningAccountActivity.class, "广东省");
        Cards.expect(form, 0, null, R.id.opening_branch_liner, "请先选择开户市");
        Cards.choose(cash, form.findViewById(R.id.opening_account_city), OpeningAccountActivity.class, "广州市");
        BankListActivity branches = Cards.choose(cash, form.findViewById(R.id.opening_branch_liner),
                BankListActivity.class, "招商银行广州越秀支行");
        assertEquals("选择开户支行", Cards.text(branches, R.id.title_center));
        // The branch list holds only the chosen bank's branches in the chosen city.
        assertEquals(Arrays.asList("招商银行广州天河支行", "招商银行广州越秀支行"), Cards.rows(branches, R.id.location_recycler));
        assertEquals("招商银行广州越秀支行", Cards.text(form, R.id.bank_branch));
    }
}
