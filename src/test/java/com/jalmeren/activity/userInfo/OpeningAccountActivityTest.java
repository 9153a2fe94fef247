/*
 * Checks the picker used for the bank's province and city, once from the company form and once
 * when started directly with only a title and a province. The city list depends on the province
 * chosen first.
 */
package com.jalmeren.activity.userInfo;

import android.content.Intent;
import android.view.View;

import com.jalmeren.Host;
import com.jalmeren.R;
import com.jalmeren.activity.CashAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OpeningAccountActivityTest {

    @Test
    public void provinceThenItsCitiesArePicked() throws Exception {
        CashAccountActivity cash = Cards.cashAccount(Cards.open(Cards.DEMO), true);
        Cards.click(cash.findViewById(R.id.contrary_text));
        View form = Cards.form(cash, WithdrawalPublicFragment.class);
        // Before any province is chosen, the city row is expected to answer with a toast asking
        // for the province first.
        Cards.expect(form, 0, null, R.id.opening_account_city, "请先选择开户省!");

        OpeningAccountActivity provinces = Cards.choose(cash, form.findViewById(R.id.opening_account_province),
                OpeningAccountActivity.class, "浙江省");
        assertEquals("选择开户省", Cards.text(provinces, R.id.title_center));
        // The four provinces the backend lists, in its order. Choosing one writes it into the
        // form.
        assertEquals(Arrays.asList("北京市", "上海市", "广东省", "浙江省"), Cards.rows(provinces, R.id.open_account));
        assertEquals("浙江省", Cards.text(form, R.id.bank_province));

        OpeningAccountActivity cities = Cards.choose(cash, form.findViewById(R.id.opening_account_city),
                OpeningAccountActivity.class, "杭州市");
        assertEquals("选择开户市", Cards.text(cities, R.id.title_center));
        // Only the chosen province's cities are listed; for 浙江省 the backend gives just one.
        assertEquals(Arrays.asList("杭州市"), Cards.rows(cities, R.id.open_account));
        assertEquals("杭州市", Cards.text(form, R.id.bank_city));
    }

    @Test
    public void startedWithoutTypeListsTheCities() throws Exception {
        Host.backend();
        // The intent carries only a title and a province and no type extra, yet the screen still
        // lists that province's cities.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpeningAccountActivity.class)
                .putExtra("centerTitle", "选择开户市").putExtra("province", "浙江省");
        OpeningAccountActivity cities = Robolectric.buildActivity(OpeningAccountActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("杭州市"), Cards.rows(cities, R.id.open_account));
    }
}
