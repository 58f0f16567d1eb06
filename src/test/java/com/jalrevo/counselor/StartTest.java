/*
 * Drives the app's start-up screens in Robolectric through helpers inherited from AppTest. Each
 * test opens an activity, taps views, then checks which activity comes next, what toast or dialog
 * appears, and what SPUtils and the test server hold afterwards. The consent flag
 * "sp_key_is_privacy_policy" is the state shared across steps: it decides whether MainActivity
 * routes to the consent hint or to login, so tests that skip the hint set it first. Login needs
 * the code the server issued for PHONE, so the code must be requested before a login can pass.
 */
package com.jalrevo.counselor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevo.counselor.dialog.UpdateAppDialog;
import com.jalrevo.counselor.ui.login.activity.LoginActivity;
import com.jalrevo.counselor.ui.login.activity.PrivacyPolicyHintActivity;
import com.jalrevo.counselor.ui.login.activity.ProtocolActivity;
import com.library.basemodule.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The start: consent, the SMS code, login, the update check and the launch when signed in. */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchAsksConsentThenLogsIn() {
        MainActivity main = open(MainActivity.class);
        // With no consent recorded, MainActivity does not stay: it finishes, and the hint screen
        // is expected as the next activity.
        assertTrue(main.isFinishing());
        PrivacyPolicyHintActivity hint = next(main, PrivacyPolicyHintActivity.class);

        click(hint.findViewById(R.id.tv_agree));
        // Agreeing stores the consent flag, and that flag is what lets the second launch below go
        // straight to login.
        assertTrue(SPUtils.getInstance().getBoolean("sp_key_is_privacy_policy"));
        assertTrue(hint.isFinishing());
        next(hint, LoginActivity.class);

        // a later launch skips the hint
        MainActivity again = open(MainActivity.class);
        next(again, LoginActivity.class);
    }

    @Test
    public void disagreeClosesAndTheLinkShowsTheProtocol() {
        PrivacyPolicyHintActivity hint = open(PrivacyPolicyHintActivity.class);
        TextView content = hint.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The consent text carries clickable spans. The first one must cover exactly the
        // agreement-and-policy phrase, and calling its onClick plays a tap on that phrase.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("用户协议、隐私政策", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(content);
        ProtocolActivity protocol = next(hint, ProtocolActivity.class);
        String shown = texts(protocol.getWindow().getDecorView());
        assertTrue(shown, shown.contains("用户协议") && shown.contains("隐私政策"));
        // More than 20 characters shows that the protocol body was loaded, not just the two
        // titles.
        assertTrue(text(protocol, R.id.tv_protocol).length() > 20);

        click(hint.findViewById(R.id.tv_disagree));
        assertTrue(hint.isFinishing());
        // Disagreeing closes the hint without setting the flag, so a later launch would ask again.
        assertFalse(SPUtils.getInstance().getBoolean("sp_key_is_privacy_policy"));
    }

    @Test
    public void smsCodeNeedsElevenDigitsAndStartsTheCountdown() {
        LoginActivity login = open(LoginActivity.class);
        TextView code = login.findViewById(R.id.tv_verification);
        click(code);
        // A tap with no number entered is answered only by the toast saying the phone number must
        // not be empty.
        assertEquals("手机号码不能为空!", toast());

        EditText phone = login.findViewById(R.id.edit_phone);
        // Ten digits, one short of the eleven the button waits for, leave the code button
        // disabled; the full PHONE enables it.
        phone.setText("1380000000");
        assertFalse(code.isEnabled());
        phone.setText(PHONE);
        assertTrue(code.isEnabled());
        click(code);
        assertEquals("验证码发送成功", toast());
        // The server must have recorded a code for this number, because the login test reads it
        // back from there.
        assertNotNull(server.issuedCode(PHONE));
        assertFalse(code.isEnabled());
        // The button now shows the countdown. A start of 59 is accepted too, in case a one-second
        // tick ran before the check.
        assertTrue(code.getText().toString(), code.getText().toString().startsWith("60")
                || code.getText().toString().startsWith("59"));
    }

    @Test
    public void loginWithTheIssuedCode() {
        // Consent is set ahead so that opening login is not routed through the hint.
        SPUtils.getInstance().put("sp_key_is_privacy_policy", true);
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_phone)).setText(PHONE);
        click(login.findViewById(R.id.btn_login));
        // Logging in with no code is refused with a toast before any code is checked.
        assertEquals("验证码不能为空!", toast());

        click(login.findViewById(R.id.tv_verification));
        String issued = server.issuedCode(PHONE);
        EditText code = login.findViewById(R.id.edit_code);
        // Picks a code certain to differ from the issued one: if the server issued 000000 the
        // wrong code is 111111, otherwise it is 000000.
        code.setText(issued.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.btn_login));
        assertFalse(login.isFinishing());
        // A refused code leaves the activity open and saves no token.
        assertEquals("", sp("sp_key_user_token"));
        String refused = toast();
        assertTrue(refused, refused.contains("验证码"));

        code.setText(issued);
        click(login.findViewById(R.id.btn_login));
        // The right code finishes login and persists the phone, the token and the counselor info,
        // whose stored text must contain the counselor id 1001.
        assertTrue(login.isFinishing());
        assertEquals(PHONE, sp("sp_key_phone"));
        assertFalse(sp("sp_key_user_token").isEmpty());
        assertTrue(sp("sp_conselor_info").contains("1001"));
        // Login also binds the push account. The push service logs the bound phone under the
        // CloudPush tag, and the first such entry is checked.
        assertTrue(ShadowLog.getLogsForTag("CloudPush").get(0).msg.endsWith("bound account " + PHONE));
        MainActivity main = next(login, MainActivity.class);
        assertFalse(main.isFinishing());
        // After login, MainActivity stays open with the tab bar visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tabs).getVisibility());
    }

    @Test
    public void updateDialogOnlyForANewerVersion() {
        open(LoginActivity.class);
        // With no newer version published, opening login shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // Publishing version 2 with notes and an apk link makes the next open of login show
        // UpdateAppDialog carrying that version and text.
        server.publishApp("2", "修复了已知问题", server.baseUrl() + "files/app.apk");
        open(LoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateAppDialog && dialog.isShowing());
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("2") && shown.contains("修复了已知问题"));
    }

    @Test
    public void signedInLaunchShowsTheTabs() {
        // Once signed in, MainActivity skips both the hint and login and shows the three tab
        // labels.
        signIn();
        MainActivity main = open(MainActivity.class);
        assertFalse(main.isFinishing());
        String shown = texts(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("文字咨询") && shown.contains("工作台") && shown.contains("我的"));
    }
}
