/*
 * An empty marker interface for the common-problem model; it declares no methods.
 */
package com.zaltalor.mobileprint.modules.myHome.commonProblem.model;

public interface ICommonProblemModel {
}
