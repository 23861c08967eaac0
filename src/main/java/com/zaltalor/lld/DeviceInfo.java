/*
 * Describes one device by name, model, connection type, address and jbigFlag, all as public
 * mutable fields with matching getters and setters. getDevice builds an instance from free text by
 * pulling out the first series-style name the pattern finds.
 */
package com.zaltalor.lld;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfo {
    public enum ModelType
    {

    }

    public String name;
    public String model;
    public int conType;
    public String addr;

    /**
     * conType holds one of these codes; the no-argument constructor and getDevice leave it at 0,
     * which equals CON_TYPE_IPV4.
     */
    public final static int CON_TYPE_IPV4 = 0;
    public final static int CON_TYPE_IPV6 = 1;
    public final static int CON_TYPE_USB = 2;


    public boolean jbigFlag;

    public DeviceInfo(){}
    public DeviceInfo(String name, String model, int conType, String addr){
        this.name = name;
        this.model = model;
        this.conType = conType;
        this.addr = addr;
    }

    public DeviceInfo(String name, String model, int conType, String addr,boolean jbigFlag){
        this.name = name;
        this.model = model;
        this.conType = conType;
        this.addr = addr;
        this.jbigFlag = jbigFlag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getConType() {
        return conType;
    }

    public void setConType(int conType) {
        this.conType = conType;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public boolean isJbigFlag() {
        return jbigFlag;
    }

    public void setJbigFlag(boolean jbigFlag) {
        this.jbigFlag = jbigFlag;
    }


    public static DeviceInfo getDevice(String str) {

        // The pattern finds a prefix M, P, BP, BM or L, two to four digits, any word characters,
        // an optional space or hyphen, then SERIES; for "x L123X-SERIES y" the match is
        // "L123X-SERIES", stored as "L123X SERIES".
        Pattern pattern = Pattern.compile("(M|P|BP|BM|L)[0-9]{2,4}(\\w)*(\\s|-)?SERIES");
        Matcher matcher = pattern.matcher(str);
        // No match returns null, and a null str throws NullPointerException in matcher; on a match
        // addr stays null and jbigFlag stays false.
        if(!matcher.find()) return null;
        String matchStr=  matcher.group(0);
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setName(matchStr.replace('-',' '));
        deviceInfo.setModel(matchStr.replace('-',' '));

        return deviceInfo;
    }

}
