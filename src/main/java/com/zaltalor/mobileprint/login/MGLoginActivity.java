/*
 * Shows the consent UI as a popup over the welcome layout rather than as the activity's own
 * content. The popup inflates the agreement layout and hides its two images. It builds the tips
 * text with three clickable spans: a privacy link, a license link, and the leading words before
 * the privacy title, which toggle consent. The checkbox image and those leading words both call
 * check(). check() flips the shared flag and restyles the disagree text, agree background and
 * checkbox together. Agree works only while the flag is set; it saves a fixed value under
 * VERSION_NAME, opens the main activity and finishes.
 */
package com.zaltalor.mobileprint.login;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.mg.mobileapp.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.login.presenter.LoginPresenter;
import com.zaltalor.mobileprint.login.view.ILoginView;

import sharepresenter.ShareCommon;
import sharepresenter.SharedPreferencesUtils;

import utils.ResString;

public class MGLoginActivity extends BaseMvpActivity<LoginPresenter> implements ILoginView {
    TextView PT_Agree_Btn;
    TextView PT_Disagree_Btn, PT_WelcomePage_Agree_Tips;
    /**
     * Starts false. Nothing calls check() at start, so the agree button keeps the layout's own
     * styling until the first toggle.
     */
    boolean isnocheck;
    /**
     * Kept as a field because check() swaps its image on every toggle.
     */
    ImageView nocheck;
    @Override
    public int getLayoutId() {
        return com.zaltalor.mobileprint.R.layout.activity_welcome;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The popup is posted 500 ms later because showAtLocation needs the root view attached to
        // a window. That is not yet true while the view is being set up. Nothing is posted if the
        // activity is already finishing, and nothing is shown if it was destroyed in the meantime.
        if (!isFinishing()) {
            new Handler().postDelayed(() -> {
                if (!isDestroyed()) setPopuwindow();
            }, 500);
        }
    }

    public void setPopuwindow() {
        // Serves only as the anchor view that showAtLocation needs to reach the activity's window.
        View rootview = findViewById(R.id.vpContent);
        View contentView = getLayoutInflater().inflate(com.zaltalor.mobileprint.R.layout.activity_login, null, false);
        // The width is the screen width less 30 dp. For example, a 1080 px screen at density 3
        // gives 1080 - 90 = 990 px, and the height wraps the content.
        PopupWindow popupWindow = new PopupWindow(contentView,
                ScreenUtils.getScreenWidth() - (ConvertUtils.dp2px(30)), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Color.alpha(128) takes the top byte of 128, which is 0, so the popup background is fully
        // transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.alpha(128)));
        // Outside touches neither dismiss the popup nor reach it, so it stays until the activity
        // finishes.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);//不可点击外部area
        popupWindow.update();
        //显示，offsetY 距离底部有一定距离
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, ConvertUtils.dp2px(15));
        // Resets the window alpha to 1.0 so the activity behind the popup is not dimmed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
        // The reused agreement layout's two images are hidden so only the consent controls show.
        contentView.findViewById(com.zaltalor.mobileprint.R.id.iv_image).setVisibility(View.GONE);
        contentView.findViewById(com.zaltalor.mobileprint.R.id.iv_image_1).setVisibility(View.GONE);
        String PrivacyAgreement = ResString.getString(com.zaltalor.mobileprint.R.string.PT_PrivacyAgreement_Title);
        String UserLicense = ResString.getString(com.zaltalor.mobileprint.R.string.PT_UserLicenseAgreement_Title);
        //拼接文本
        String text = String.format(ResString.getString(com.zaltalor.mobileprint.R.string.PT_WelcomePage_Agree_Tips), PrivacyAgreement, UserLicense);
        // The same rule as the links holds: each title must occur in the text, or indexOf yields
        // -1 and setSpan throws.
        int startPrivacy = text.indexOf(PrivacyAgreement);
        int endPrivacy = startPrivacy + PrivacyAgreement.length();
        int startUserLicense = text.indexOf(UserLicense);
        int endUserLicense = startUserLicense + UserLicense.length();
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ClickableSpan() {
            public void onClick(View view) {
                Log.w("ceshi", "点击了隐私政策");
                runOnUiThread(() -> StartJumpActivity.PrivacyAgreementActivity(MGLoginActivity.this));
            }

            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(getColor(com.zaltalor.mobileprint.R.color.text_e3));
                textPaint.setUnderlineText(true);
            }
        }, startPrivacy, endPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            public void onClick(View view) {
                runOnUiThread(() -> StartJumpActivity.UserLicenseAgreementActivity(MGLoginActivity.this));
            }

            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(getColor(com.zaltalor.mobileprint.R.color.text_e3));
                textPaint.setUnderlineText(true);
            }
        }, startUserLicense, endUserLicense, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This span covers 0 to startPrivacy, so tapping the lead-in words toggles consent. If
        // startPrivacy is 12, characters 0 to 11 respond, and if the privacy title starts the
        // text, the span is empty.
        spannable.setSpan(new ClickableSpan() {
            public void onClick(View view) {
                //这里将空白的地方跟checkbox的选中捆绑在一起
                Log.w("ceshi", "点击了nocheck");
                check();
            }

            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Grey with no underline, so the toggle area reads as plain text.
                textPaint.setColor(Color.parseColor("#ff999999"));
                textPaint.setUnderlineText(false);
            }
        }, 0, startPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        PT_WelcomePage_Agree_Tips = contentView.findViewById(com.zaltalor.mobileprint.R.id.PT_WelcomePage_Agree_Tips);
        PT_WelcomePage_Agree_Tips.setText(spannable);
        PT_WelcomePage_Agree_Tips.setHighlightColor(getResources().getColor(android.R.color.transparent));
        PT_WelcomePage_Agree_Tips.setMovementMethod(LinkMovementMethod.getInstance());
        PT_Agree_Btn = contentView.findViewById(R.id.PT_Agree_Btn);
        PT_Disagree_Btn = contentView.findViewById(com.zaltalor.mobileprint.R.id.PT_Disagree_Btn);
        nocheck = contentView.findViewById(com.zaltalor.mobileprint.R.id.nocheck);
        nocheck.setOnClickListener(view -> check());
        PT_Agree_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until check() has set the flag.
                if (isnocheck) {
                    SharedPreferencesUtils.putBean(MGLoginActivity.this, ShareCommon.VERSION_NAME, "1.1.20");
                    StartJumpActivity.MainActivity(MGLoginActivity.this);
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
     * Uses the view fields that setPopuwindow assigns, so it only works after the popup has been
     * built.
     */
    void check(){
        isnocheck = !isnocheck;
        if (isnocheck) {
            PT_Disagree_Btn.setTextColor(getColor(com.zaltalor.mobileprint.R.color.color_6));
            PT_Agree_Btn.setBackgroundResource(com.zaltalor.mobileprint.R.drawable.status_text_3d1);
            nocheck.setImageResource(com.zaltalor.mobileprint.R.mipmap.dir_check);
        } else {
            PT_Disagree_Btn.setTextColor(getColor(com.zaltalor.mobileprint.R.color.white));
            PT_Agree_Btn.setBackgroundResource(com.zaltalor.mobileprint.R.drawable.scan_text_ed);
            nocheck.setImageResource(com.zaltalor.mobileprint.R.mipmap.nocheck);
        }
    }
}
