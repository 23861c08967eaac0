package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.view;

import com.zaltalor.mobileprint.base.IBaseView;

import java.util.List;

import ixteMex.bean.SoftAPBean;

/**
 * What DistributionPresenter reports to the Wi-Fi setup screen. Most calls come from worker or
 * Bluetooth threads, so implementations switch to the UI thread themselves.
 */
public interface IDistributionView extends IBaseView {

    /**
     * The Wi-Fi networks found by a scan, printer access points and the current network left out.
     */
    void getSoftAP(List<SoftAPBean> list);

    /**
     * Setup failed with the given error code (e.g. 7 printer Wi-Fi lost, 8 printer not found).
     */
    void netFailByCode(int code);

    /**
     * Setup finished and the printer was found.
     */
    void networkSuccess();

    /**
     * Setup failed without a code; the screen goes back to its input form.
     */
    void netFail();

    /**
     * Setup reached the given step (0-3 progress, 9-11 manual Wi-Fi join, 91/92 Wi-Fi change).
     */
    void netProgress(int status);
}
