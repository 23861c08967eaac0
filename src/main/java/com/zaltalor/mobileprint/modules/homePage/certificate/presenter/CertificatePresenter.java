/*
 * Presenter for the certificate screen. It keeps the host activity and view, and maps a camera
 * overlay type to the mipmap drawn as the capture mask.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.presenter;

import android.app.Activity;

import camera.CameraActivity;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.homePage.certificate.view.ICertificateView;

public class CertificatePresenter extends BasePresenter<ICertificateView> implements ICertificatePresenter{

    Activity activity;

    /**
     * Sets the inherited mView field directly, so the view is available as soon as the presenter
     * is built.
     */
    public CertificatePresenter(Activity activity, ICertificateView mView) {
        this.activity = activity;
        this.mView = mView;
    }

    /**
     * Chained equality checks pick one mipmap id, e.g. IDCARD_NEGATIVE gives
     * R.mipmap.idcard_negative. Null or any unlisted type matches no branch and returns 0, so
     * callers should treat 0 as no mask.
     */
    public int getMaskImage(CameraActivity.MongolianLayerType middleMask) {
        int maskImageId = 0;
        if (middleMask == CameraActivity.MongolianLayerType.BANK_CARD) {
            // 银行卡
            maskImageId = R.mipmap.bank_card;
        } else if (middleMask == CameraActivity.MongolianLayerType.HK_MACAO_TAIWAN_PASSES_POSITIVE) {
            // 港澳台通行证正面
            maskImageId = R.mipmap.hk_macao_taiwan_passes_positive;
        } else if (middleMask == CameraActivity.MongolianLayerType.HK_MACAO_TAIWAN_PASSES_NEGATIVE) {
            // 港澳台通行证反面
            maskImageId = R.mipmap.hk_macao_taiwan_passes_negative;
        } else if (middleMask == CameraActivity.MongolianLayerType.IDCARD_POSITIVE) {
            //身份证正面
            maskImageId = R.mipmap.idcard_positive;
        } else if (middleMask == CameraActivity.MongolianLayerType.IDCARD_NEGATIVE) {
            // 身份证反面
            maskImageId = R.mipmap.idcard_negative;
        } else if (middleMask == CameraActivity.MongolianLayerType.PASSPORT_PERSON_INFO) {
            // 护照个人信息
            maskImageId = R.mipmap.passport_person_info;
        }
        return maskImageId;
    }

}
