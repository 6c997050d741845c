package com.module.my;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.module.my.controller.activity.TixianActivity;
import com.module.my.controller.activity.YuemeiWalletActitivy;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Wallet: the balance from the stand-in, and a cash-out confirmed by a code sent to the bound phone.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest extends MyJobTestBase {

    private TixianActivity openCashOut() throws Exception {
        Utils.setUid("1001");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", PHONE);
        final YuemeiWalletActitivy wallet = Robolectric.buildActivity(YuemeiWalletActitivy.class).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "¥128.50".equals(((TextView) wallet.findViewById(R.id.ymwallet_money)).getText().toString());
            }
        });
        click(wallet, R.id.ymwallet_tixian_rly);
        return next(wallet, TixianActivity.class);
    }

    @Test
    public void cashOutWithTheCodeIsSent() throws Exception {
        final TixianActivity cashOut = openCashOut();
        type(cashOut, R.id.tixian_money_et, "50");
        click(cashOut, R.id.tixian_code_tv);
        awaitCode(PHONE);
        String code = standIn.server().codeFor(PHONE);
        type(cashOut, R.id.tixian_code_et, "000000".equals(code) ? "111111" : "000000");
        click(cashOut, R.id.tixian_submit_bt);
        awaitToast("验证码错误");
        assertFalse(cashOut.isFinishing());

        type(cashOut, R.id.tixian_code_et, code);
        click(cashOut, R.id.tixian_submit_bt);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cashOut.isFinishing();
            }
        });
        JsonObject withdraw = standIn.server().table("withdraws").get(0).getAsJsonObject();
        assertEquals("50", withdraw.get("money").getAsString());
    }

    @Test
    public void cashOutOutsideTheLimitsIsRefused() throws Exception {
        TixianActivity cashOut = openCashOut();
        type(cashOut, R.id.tixian_money_et, "500");
        type(cashOut, R.id.tixian_code_et, "123456");
        click(cashOut, R.id.tixian_submit_bt);
        assertEquals("超出可提现金额", latestToast());
        type(cashOut, R.id.tixian_money_et, "5");
        click(cashOut, R.id.tixian_submit_bt);
        assertEquals("单笔提现不能少于10元", latestToast());
        assertEquals(0, standIn.server().table("withdraws").size());
    }
}
