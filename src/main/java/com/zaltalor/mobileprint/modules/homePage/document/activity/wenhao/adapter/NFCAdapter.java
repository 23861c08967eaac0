/*
 * Empty class with no members, holding no state or behavior.
 */
package com.zaltalor.mobileprint.modules.homePage.document.activity.wenhao.adapter;

public class NFCAdapter {

}
