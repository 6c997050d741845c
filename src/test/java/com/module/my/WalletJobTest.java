/*
 * Exercises the wallet screen and its cash-out and real-name flows against data held on the
 * backend server. openWallet sets the uid and builds the wallet, keeping the controller in screen
 * so a test can pause and resume it to reload. openCashOut uses uid 1001, waits for its ¥128.50
 * balance and opens the cash-out page. Cash-out is refused with a wrong code and accepted with the
 * right one; the resumed wallet then shows the lowered balance and the withdrawn total. Amounts
 * that are too large, too small or unparsable each get a toast and add no withdraws row.
 */
package com.module.my;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.module.my.controller.activity.RenZhengNameActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Wallet: the user's balance from the stand-in, a cash-out confirmed by a code sent to the bound phone that
 * lowers it, the real-name step that a new user meets first.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest extends MyJobTestBase {

    /**
     * Controller of the wallet opened last; kept so pause().resume() makes that same activity
     * fetch its figures again.
     */
    private ActivityController<YuemeiWalletActitivy> screen;
    private YuemeiWalletActitivy wallet;

    /**
     * Replaces screen and wallet on every call, so a test that opens the wallet twice works on the
     * second one from then on.
     */
    private void openWallet(String uid) {
        Utils.setUid(uid);
        screen = Robolectric.buildActivity(YuemeiWalletActitivy.class).setup();
        wallet = screen.get();
    }

    /**
     * Stores PHONE as loginphone before the wallet opens; the cash-out test later awaits a code
     * sent to that number.
     */
    private TixianActivity openCashOut() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", PHONE);
        openWallet("1001");
        awaitBalance("¥128.50");
        click(wallet, R.id.ymwallet_tixian_rly);
        return next(wallet, TixianActivity.class);
    }

    /**
     * Polls the balance label until it equals the text exactly, currency sign and two decimals
     * included.
     */
    private void awaitBalance(final String balance) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return balance.equals(((TextView) wallet.findViewById(R.id.ymwallet_money)).getText().toString());
            }
        });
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

        screen.pause().resume();
        // 128.50 minus the 50 withdrawn gives ¥78.50, and the withdrawn total reads 50.00.
        awaitBalance("¥78.50");
        assertEquals("50.00", ((TextView) wallet.findViewById(R.id.ymwallet_tixian_money)).getText().toString());
        click(wallet, R.id.ymwallet_tixian_rly);
        TixianActivity again = next(wallet, TixianActivity.class);
        // A second cash-out of 60 that reuses the earlier code gets the toast asserted below, and
        // withdraws still holds only the first row.
        type(again, R.id.tixian_money_et, "60");
        type(again, R.id.tixian_code_et, code);
        click(again, R.id.tixian_submit_bt);
        assertEquals("超出可提现金额", latestToast());
        assertEquals(1, standIn.server().table("withdraws").size());
    }

    @Test
    public void aNewUserIsCertifiedBeforeCashingOutAndSignedOutIsRefused() throws Exception {
        // With uid "0" the wallet is expected to show the toast asserted next instead of loading a
        // balance.
        openWallet("0");
        awaitToast("请先登录");

        // Uid 900 has a zero balance; its cash-out tap brings a dialog whose right button leads to
        // RenZhengNameActivity.
        openWallet("900");
        awaitBalance("¥0.00");
        click(wallet, R.id.ymwallet_tixian_rly);
        ShadowDialog.getLatestDialog().findViewById(R.id.yuemei_dialog_right).performClick();
        final RenZhengNameActivity certify = next(wallet, RenZhengNameActivity.class);
        type(certify, R.id.renzheng_name, "林小鹿");
        type(certify, R.id.renzheng_cardid, "110101199001011234");
        click(certify, R.id.renzheng_btn);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return certify.isFinishing();
            }
        });
        // Clears is_real locally, so only the reload after resume can set it back to "1" from the
        // server.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "is_real", "");
        screen.pause().resume();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(Cfg.loadStr(RuntimeEnvironment.getApplication(), "is_real", ""));
            }
        });
    }

    @Test
    public void cashOutOutsideTheLimitsIsRefused() throws Exception {
        TixianActivity cashOut = openCashOut();
        // 500 is above the 128.50 balance; 5 and "." each get their own toast on the same page,
        // and no withdraws row may appear.
        type(cashOut, R.id.tixian_money_et, "500");
        type(cashOut, R.id.tixian_code_et, "123456");
        click(cashOut, R.id.tixian_submit_bt);
        assertEquals("超出可提现金额", latestToast());
        type(cashOut, R.id.tixian_money_et, "5");
        click(cashOut, R.id.tixian_submit_bt);
        assertEquals("单笔提现不能少于10元", latestToast());
        type(cashOut, R.id.tixian_money_et, ".");
        click(cashOut, R.id.tixian_submit_bt);
        assertEquals("请输入正确的提现金额", latestToast());
        assertEquals(0, standIn.server().table("withdraws").size());
    }
}
