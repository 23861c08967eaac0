package com.zaltalor.mobileprint.main.model;

import com.zaltalor.mobileprint.base.BaseModel;

/**
 * Model of the main screen. MainPresenter posts it on EventBus once the home tiles were changed
 * from the add popup, so the home page leaves delete mode.
 */
public class MainModel extends BaseModel {
}
