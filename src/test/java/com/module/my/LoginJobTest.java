/*
 * Exercises code login on LoginActivity605 and its agreement gate against standIn's server. A code
 * must be requested and the agreement ticked before sign-in, and a wrong code is refused. A voice
 * code is issued only after the picture's digits are entered, and a malformed phone requests
 * nothing. Both login forms stop at the agreement bubble. The last test walks every character of
 * the agreement title and checks that each opens UserAgreementWebActivity.
 */
package com.module.my;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.module.my.controller.activity.LoginActivity605;
import com.module.my.controller.activity.UserAgreementWebActivity;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Code login on LoginActivity605: the stand-in issues a code for the phone and checks it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends MyJobTestBase {

    @Test
    public void codeLoginStoresTheLogin() throws Exception {
        final LoginActivity605 login = Robolectric.buildActivity(LoginActivity605.class).setup().get();
        type(login, R.id.no_pass_login_phone_et, PHONE);
        click(login, R.id.no_pass_yanzheng_code_rly);
        awaitCode(PHONE);
        // The agreement is ticked before any login tap; without the tick the button only raises
        // the bubble, as the later tests show.
        click(login, R.id.login_checkbox);

        click(login, R.id.no_pass_login_bt);
        // No code has been typed yet, so the empty-code check answers at once and latestToast is
        // read without waiting.
        assertEquals("请输入验证码！", latestToast());

        String code = standIn.server().codeFor(PHONE);
        // Types a code that is sure to be wrong: 111111 if the issued code is 000000, otherwise
        // 000000.
        type(login, R.id.no_pass_login_code_et, "000000".equals(code) ? "111111" : "000000");
        click(login, R.id.no_pass_login_bt);
        awaitToast("验证码错误");
        assertFalse(Utils.isLogin());

        type(login, R.id.no_pass_login_code_et, code);
        click(login, R.id.no_pass_login_bt);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // Login state, uid 1001, the token string built from it and the saved loginphone are
        // checked only once the page has closed.
        assertTrue(Utils.isLogin());
        assertEquals("1001", Utils.getUid());
        assertEquals("uid/1001/", Utils.getTokenStr());
        assertEquals(PHONE, Cfg.loadStr(RuntimeEnvironment.getApplication(), "loginphone", ""));
    }

    @Test
    public void voiceCodeIsGivenOnlyForThePicturesDigits() throws Exception {
        final LoginActivity605 login = Robolectric.buildActivity(LoginActivity605.class).setup().get();
        type(login, R.id.no_pass_login_phone_et, PHONE);
        click(login, R.id.no_pass_yanzheng_code_rly);
        awaitCode(PHONE);
        final String sms = standIn.server().codeFor(PHONE);
        click(login, R.id.nocde_message_tv);
        // The voice-code link opens a popup window, taken from the application shadow, and the
        // test uses the popup's own code field and button rather than the activity's.
        final PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView digits = pop.getContentView().findViewById(R.id.no_pass_login_code_et);
        String picture = awaitPicture();
        // Enters digits that are sure to differ from the picture's: 4321 if the picture shows
        // 1234, otherwise 1234.
        digits.setText("1234".equals(picture) ? "4321" : "1234");
        click(pop.getContentView().findViewById(R.id.zixun_bt));
        awaitToast("数字错误，请重新输入");
        // A wrong picture answer must leave the SMS code issued earlier unchanged.
        assertEquals(sms, standIn.server().codeFor(PHONE));

        digits.setText(picture);
        click(pop.getContentView().findViewById(R.id.zixun_bt));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Success shows as the popup closing and the server holding a new code for PHONE,
                // which signInWithCode then types.
                return !pop.isShowing() && !sms.equals(standIn.server().codeFor(PHONE));
            }
        });
        signInWithCode(login);
        assertTrue(Utils.isLogin());
    }

    @Test
    public void noCodeIsAskedForABadNumber() throws Exception {
        LoginActivity605 login = Robolectric.buildActivity(LoginActivity605.class).setup().get();
        type(login, R.id.no_pass_login_phone_et, "12345");
        click(login, R.id.no_pass_yanzheng_code_rly);
        assertEquals("请输入正确的手机号", latestToast());
        // A five-digit number fails the check locally, so the server records no code for it.
        assertNull(standIn.server().codeFor("12345"));
    }

    @Test
    public void nothingIsSentBeforeTheAgreementIsTicked() throws Exception {
        LoginActivity605 login = Robolectric.buildActivity(LoginActivity605.class).setup().get();
        type(login, R.id.no_pass_login_phone_et, PHONE);
        type(login, R.id.no_pass_login_code_et, "123456");
        click(login, R.id.no_pass_login_bt);
        // Without the tick, the bubble over the agreement appears and no login happens.
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.sku_bubble).getVisibility());
        assertFalse(Utils.isLogin());
    }

    @Test
    public void passwordLoginWaitsForTheAgreementToo() throws Exception {
        LoginActivity605 login = Robolectric.buildActivity(LoginActivity605.class).setup().get();
        click(login, R.id.login_caidan_type2);
        type(login, R.id.login_username, PHONE);
        type(login, R.id.login_password, "abc123456");
        click(login, R.id.login_bt);
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.sku_bubble).getVisibility());
        // The password form shows the same bubble and agreement row, and its button keeps the 登录
        // label.
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.yuemei_yinsi_ly).getVisibility());
        assertEquals("登录", ((TextView) login.findViewById(R.id.login_bt)).getText().toString());
        assertFalse(Utils.isLogin());
    }

    @Test
    public void everyCharacterOfTheAgreementsTitleOpensTheAgreement() throws Exception {
        LoginActivity605 login = Robolectric.buildActivity(LoginActivity605.class).setup().get();
        TextView agreement = login.findViewById(R.id.yueme_agremment);
        Spanned text = (Spanned) agreement.getText();
        String title = text.toString();
        // Walks from the opening 《 to the closing 》 inclusive, so both brackets must be clickable
        // as well, and each single character must carry exactly one ClickableSpan.
        for (int i = title.indexOf('《'); i <= title.indexOf('》'); i++) {
            ClickableSpan[] tapped = text.getSpans(i, i + 1, ClickableSpan.class);
            assertEquals(title.substring(i, i + 1), 1, tapped.length);
            tapped[0].onClick(agreement);
            Intent page = shadowOf(login).getNextStartedActivity();
            // Each tap must start an activity whose mIsYueMeiAgremment extra is 1; -1 is returned
            // only when the extra is missing.
            assertEquals(1, page.getIntExtra(UserAgreementWebActivity.mIsYueMeiAgremment, -1));
        }
    }
}
