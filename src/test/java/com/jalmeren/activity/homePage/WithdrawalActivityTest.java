/*
 * Robolectric tests of the shop purse (门店钱袋), its withdrawal form and the withdrawal records. With
 * the demo account's large balance, the form gets its card from the card picker and shows a plain
 * confirm, which is cancelled. With the paged account's small balance, a fee notice comes first
 * and a confirmed withdrawal opens the records. A second form opened earlier is then refused by
 * the server, and an emptied purse is refused by the form itself. The dialog helper finds a shown
 * dialog by its exact message, and withdrawalForm opens a form and waits for its card to load.
 */
package com.jalmeren.activity.homePage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalmeren.Host;
import com.jalmeren.R;
import com.jalmeren.activity.userInfo.MyBankCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.jalmeren.activity.homePage.Home.row;
import static com.jalmeren.activity.homePage.Home.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalActivityTest {
    /**
     * Must match the message exactly. Balances under 100 see this notice instead of the plain
     * confirm, and a 66.00 withdrawal is recorded as 64.00.
     */
    private static final String FEE_NOTICE = "当前可提现余额低于100元，需支付2元手续费（从提现金额中扣除）";

    /** The shown dialog with this message; its buttons are pressed as a user would. */
    private static AlertDialog dialog(String message) {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView text = shown.findViewById(android.R.id.message);
            // Only dialogs still showing count, since earlier ones stay in the shown list.
            if (shown.isShowing() && text != null && text.getText().toString().equals(message)) {
                return (AlertDialog) shown;
            }
        }
        throw new AssertionError("no dialog: " + message);
    }

    private static WithdrawalActivity withdrawalForm(StoresPurseActivity purse) {
        // Lets pending main-looper work run first, so the purse takes this tap even right after
        // the previous call's tap.
        Host.idleFor(0);
        purse.findViewById(R.id.withdrawal_relat).performClick();
        WithdrawalActivity form = Host.follow(WithdrawalActivity.class);
        // Until the card has loaded, bank_name holds no "bank-number" text.
        Host.await(() -> text(form, R.id.bank_name).contains("-"));
        return form;
    }

    @Test
    public void purseShowsBalanceCardPickerPlainConfirmAndRecords() throws Exception {
        StoresPurseActivity purse = Home.open(Home.DEMO, "门店钱袋", StoresPurseActivity.class);
        assertEquals("1288.50", text(purse, R.id.account_balance));
        purse.findViewById(R.id.withdrawal_relat).performClick();
        // A controller rather than the activity, so the form can be paused and resumed around the
        // card picker.
        ActivityController<WithdrawalActivity> controller = Home.follow(WithdrawalActivity.class);
        WithdrawalActivity form = controller.get();
        // The whole balance is offered by default.
        assertEquals("￥1288.50", text(form, R.id.cash_edit));
        Host.await(() -> text(form, R.id.bank_name).contains("-"));
        String card = text(form, R.id.bank_name);

        form.findViewById(R.id.change_bank_card).performClick();
        Intent pick = Host.nextStarted();
        controller.pause();
        // Robolectric does not start the picker by itself; it is built from the intent the form
        // sent.
        MyBankCardActivity picker = Robolectric.buildActivity(MyBankCardActivity.class, pick).setup().get();
        Host.await(() -> !text(picker, R.id.card_number).isEmpty());
        assertEquals(card, text(picker, R.id.bank_name) + "-" + text(picker, R.id.card_number));
        picker.findViewById(R.id.bank_card_liner).performClick();
        assertTrue(picker.isFinishing());
        // Hands the picker's result to the form as the system would, while the form is paused.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        controller.resume();
        Host.await(() -> text(form, R.id.bank_name).equals(card));

        form.findViewById(R.id.bottom_btn).performClick();
        // Cancelling makes no withdrawal, so the records below hold only the seed's two.
        dialog("确定要提现吗？").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idleFor(0);
        purse.findViewById(R.id.withdrawal_record_relat).performClick();
        WithdrawalRecordActivity records = Host.follow(WithdrawalRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // The seed's two withdrawals, newest first: 500.00 free of fee, 80.00 less the 2.00 fee.
        Host.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("￥500.0", row(list, 0, R.id.withdrawal_amount));
        // 80.00 less the 2.00 fee; amounts are shown with one decimal.
        assertEquals("￥78.0", row(list, 1, R.id.book_value));
        assertEquals("中国工商银行", row(list, 1, R.id.bank));
    }

    @Test
    public void feeWithdrawalIsRecordedThenStaleAndEmptyBalancesAreRefused() throws Exception {
        HomePageFragment home = Home.login(Home.PAGED);
        Home.tap(home, "门店钱袋");
        StoresPurseActivity purse = Host.follow(StoresPurseActivity.class);
        assertEquals("66.00", text(purse, R.id.account_balance));
        // Opened first and left open, so that it still offers the old balance later.
        WithdrawalActivity stale = withdrawalForm(purse);
        WithdrawalActivity form = withdrawalForm(purse);
        assertEquals("招商银行-************1234", text(form, R.id.bank_name));

        form.findViewById(R.id.bottom_btn).performClick();
        dialog(FEE_NOTICE).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WithdrawalRecordActivity records = Host.follow(WithdrawalRecordActivity.class);
        // A confirmed withdrawal closes the form and opens the records.
        assertTrue(form.isFinishing());
        Host.awaitToast("提现成功，24小时内到账，请注意查收！");
        RecyclerView list = records.findViewById(R.id.recycler_view);
        Host.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("￥66.0", row(list, 0, R.id.withdrawal_amount));
        assertEquals("￥64.0", row(list, 0, R.id.book_value));
        assertEquals("************1234", row(list, 0, R.id.bank_id));
        // The new record is dated today in yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), row(list, 0, R.id.time));

        // The form opened before still offers 66.00, which the server no longer holds.
        stale.findViewById(R.id.bottom_btn).performClick();
        dialog(FEE_NOTICE).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // String.valueOf keeps the check from throwing while no toast has been shown yet.
        Host.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("账户余额不足"));
        // The refused withdrawal starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Home.tap(home, "门店钱袋");
        StoresPurseActivity emptied = Host.follow(StoresPurseActivity.class);
        assertEquals("0.00", text(emptied, R.id.account_balance));
        WithdrawalActivity none = withdrawalForm(emptied);
        none.findViewById(R.id.bottom_btn).performClick();
        // With 0.00 the form refuses before any dialog, because the balance must be over 2.
        Host.awaitToast("账户余额大于2元，才可申请提现哦!");
    }
}
