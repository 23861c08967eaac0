package com.zaltalor.mobileprint.login.activity.wizard;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.login.presenter.LoginPresenter;
import com.zaltalor.mobileprint.login.view.ILoginView;

/**
 * First-run welcome screen, opened by StartJumpActivity.WizardActivity. It introduces the app;
 * its start button goes on to the consent screen and closes the wizard.
 */
public class WizardActivity extends BaseMvpActivity<LoginPresenter> implements ILoginView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_wizard;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_wizard_start).setOnClickListener(v -> {
            StartJumpActivity.LoginActivity(this);
            finish();
        });
    }

    @Override
    public void initData() {
    }
}
