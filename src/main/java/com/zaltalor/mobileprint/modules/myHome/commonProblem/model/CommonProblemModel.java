/*
 * An empty model that takes all its behaviour from BaseModel and adds only the marker interface.
 */
package com.zaltalor.mobileprint.modules.myHome.commonProblem.model;

import com.zaltalor.mobileprint.base.BaseModel;

public class CommonProblemModel extends BaseModel implements ICommonProblemModel {
}
