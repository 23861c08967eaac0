/*
 * Shows a consent screen before the app's main screen. A tips text has two underlined links that
 * open the privacy and user-license pages. A checkbox image toggles a shared consent flag, and so
 * does tapping the tips text. Agree works only while the flag is set. It saves a fixed value under
 * VERSION_NAME, opens the main activity and closes this one, while Disagree just closes. setCheck
 * restyles the agree button from the flag and needs the view fields assigned first.
 */
package com.zaltalor.mobileprint.login;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.login.presenter.LoginPresenter;
import com.zaltalor.mobileprint.login.view.ILoginView;

import sharepresenter.ShareCommon;
import sharepresenter.SharedPreferencesUtils;

import utils.ResString;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements ILoginView {
    TextView PT_Agree_Btn;
    TextView PT_Disagree_Btn, PT_WelcomePage_Agree_Tips;
    /**
     * True once the user has ticked consent. It starts false, so Agree does nothing until the
     * first toggle.
     */
    boolean isnocheck;
    /**
     * Filled in initView. textColor_nocheck styles both the disagree text and the agree text while
     * consent is off.
     */
    int textColor = 0, textColor_nocheck = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        textColor =  getColor(R.color.color_6);
        textColor_nocheck = getColor(R.color.white);
        String PrivacyAgreement = ResString.getString(R.string.PT_PrivacyAgreement_Title);
        String UserLicense = ResString.getString(R.string.PT_UserLicenseAgreement_Title);
        //拼接文本
        String text = String.format(ResString.getString(R.string.PT_WelcomePage_Agree_Tips), PrivacyAgreement, UserLicense);

        // Both titles must appear in the formatted text. Otherwise indexOf returns -1 and setSpan
        // throws. For example, a 4-character title found at index 10 gives a span of 10 to 14, end
        // exclusive.
        int startPrivacy = text.indexOf(PrivacyAgreement);
        int endPrivacy = startPrivacy + PrivacyAgreement.length();
        int startUserLicense = text.indexOf(UserLicense);
        int endUserLicense = startUserLicense + UserLicense.length();
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ClickableSpan() {
            public void onClick(View view) {
                Log.w("ceshi", "点击了隐私政策");
                // Span clicks already arrive on the UI thread, so runOnUiThread runs the jump at
                // once.
                runOnUiThread(() -> StartJumpActivity.PrivacyAgreementActivity(LoginActivity.this));
            }

            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Colors and underlines only the link range, leaving the rest of the tips text
                // unchanged.
                textPaint.setColor(getResources().getColor(R.color.privacy_color));
                textPaint.setUnderlineText(true);
            }
        }, startPrivacy, endPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            public void onClick(View view) {
                runOnUiThread(() -> StartJumpActivity.UserLicenseAgreementActivity(LoginActivity.this));
            }

            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(getResources().getColor(R.color.privacy_color));
                textPaint.setUnderlineText(true);
            }
        }, startUserLicense, endUserLicense, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        PT_WelcomePage_Agree_Tips = findViewById(R.id.PT_WelcomePage_Agree_Tips);
        PT_WelcomePage_Agree_Tips.setText(spannable);
        // A transparent highlight stops a tapped link from leaving a colored background.
        PT_WelcomePage_Agree_Tips.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod the TextView passes no touches to the ClickableSpans, so the
        // links would not react.
        PT_WelcomePage_Agree_Tips.setMovementMethod(LinkMovementMethod.getInstance());
        PT_Agree_Btn = findViewById(com.mg.mobileapp.R.id.PT_Agree_Btn);
        PT_Disagree_Btn = findViewById(R.id.PT_Disagree_Btn);
        ImageView nocheck = findViewById(R.id.nocheck);
        // Duplicates the checkbox listener below, so the two must stay in sync when either
        // changes.
        PT_WelcomePage_Agree_Tips.setOnClickListener(v -> {
            isnocheck = !isnocheck;
            if (isnocheck) {
                PT_Disagree_Btn.setTextColor(textColor);
                nocheck.setImageResource(R.mipmap.dir_check);
            } else {
                PT_Disagree_Btn.setTextColor(textColor_nocheck);
                nocheck.setImageResource(R.mipmap.nocheck);
            }
            setCheck();
        });
        nocheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isnocheck = !isnocheck;
                if (isnocheck) {
                    PT_Disagree_Btn.setTextColor(textColor);
                    nocheck.setImageResource(R.mipmap.dir_check);
                } else {
                    PT_Disagree_Btn.setTextColor(textColor_nocheck);
                    nocheck.setImageResource(R.mipmap.nocheck);
                }
                setCheck();
            }
        });
        // The flag is still false here, so this paints the agree button in its disabled look.
        setCheck();
        PT_Agree_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until consent is ticked.
                if (isnocheck) {
                    SharedPreferencesUtils.putBean(LoginActivity.this, ShareCommon.VERSION_NAME, "1.1.20");
                    StartJumpActivity.MainActivity(LoginActivity.this);
                    finish();
                }
            }
        });
        PT_Disagree_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    /**
     * Updates only the agree button. Callers set the disagree color and the checkbox image
     * themselves.
     */
    void setCheck() {
        if (isnocheck) {
            PT_Agree_Btn.setBackgroundResource(R.drawable.status_text_3d1);
            PT_Agree_Btn.setTextColor(getColor(R.color.white));
        } else {
            PT_Agree_Btn.setBackgroundResource(R.drawable.scan_text_ed);
            PT_Agree_Btn.setTextColor(textColor_nocheck);
        }
    }
}
