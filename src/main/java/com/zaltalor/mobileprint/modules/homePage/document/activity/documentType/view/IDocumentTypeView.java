package com.zaltalor.mobileprint.modules.homePage.document.activity.documentType.view;

import com.zaltalor.mobileprint.base.IBaseView;

/**
 * @Description 选择文档类型
 */

public interface IDocumentTypeView extends IBaseView {

}
