/*
 * Holds a printer's option lists for printing, scanning and faxing as lists of option keys,
 * grouped under three settings objects. Scan options are split by source into flatbed, feeder and
 * duplex-feeder capabilities, which share paper, mode and resolution lists through Capability.
 * Calling startCheck walks down from the bean into each scan source that is present. Each such
 * source then keeps only the paper entries named in its own resource array, reordered to match
 * that array.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.print.bean;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.zaltalor.mobileprint.R;

import java.util.ArrayList;
import java.util.List;

public class PrintBean {

    Printsetting printsetting;
    Scansetting scansetting;
    Faxsetting faxsetting;

    public Printsetting getPrintsetting() {
        return printsetting;
    }

    public void setPrintsetting( Printsetting printsetting ) {
        this.printsetting = printsetting;
    }

    public Scansetting getScansetting() {
        return scansetting;
    }

    public void setScansetting( Scansetting scansetting ) {
        this.scansetting = scansetting;
    }

    public Faxsetting getFaxsetting() {
        return faxsetting;
    }

    public void setFaxsetting( Faxsetting faxsetting ) {
        this.faxsetting = faxsetting;
    }


    public class Printsetting{
        List<String> mode;
        List<String> duplex;
        List<String> collate;
        List<String> paper;
        List<String> feeder;

        public List<String> getMode() {
            return mode;
        }

        public void setMode( List<String> mode ) {
            this.mode = mode;
        }

        public List<String> getDuplex() {
            return duplex;
        }

        public void setDuplex( List<String> duplex ) {
            this.duplex = duplex;
        }

        public List<String> getCollate() {
            return collate;
        }

        public void setCollate( List<String> collate ) {
            this.collate = collate;
        }

        public List<String> getPaper() {
            return paper;
        }

        public void setPaper( List<String> paper ) {
            this.paper = paper;
        }

        public List<String> getFeeder() {
            return feeder;
        }

        public void setFeeder( List<String> feeder ) {
            this.feeder = feeder;
        }
    }

    public class Scansetting{
        Fb fb;
        Adf adf;
        AdfDuplex adf_duplex;

        public Fb getFb() {
            return fb;
        }

        public void setFb( Fb fb ) {
            this.fb = fb;
        }

        public Adf getAdf() {
            return adf;
        }

        public void setAdf( Adf adf ) {
            this.adf = adf;
        }

        public AdfDuplex getAdf_duplex() {
            return adf_duplex;
        }

        public void setAdf_duplex( AdfDuplex adf_duplex ) {
            this.adf_duplex = adf_duplex;
        }

        /**
         * Forwards to each scan source that is present; a null source is skipped, not created.
         */
        public void startCheck(Context context){
            if (fb!=null) fb.startCheck(context);
            if (adf!=null) adf.startCheck(context);
            if (adf_duplex!=null) adf_duplex.startCheck(context);
        }
    }


    /**
     * The three scan sources differ only in which string-array resource filters their paper list;
     * paper must be non-null before startCheck, because getListByArray calls size() on it.
     */
    public class Fb extends Capability{
        public void startCheck(Context context){
            paper = getListByArray(context.getResources().getStringArray(R.array.fb_scan_paper),paper);
        }
    }

    public class Adf extends Capability{
        public void startCheck(Context context){
            paper = getListByArray(context.getResources().getStringArray(R.array.adf_scan_paper),paper);
        }
    }

    public class AdfDuplex extends Capability{
        public void startCheck(Context context){
            paper = getListByArray(context.getResources().getStringArray(R.array.adf_duplex_scan_paper),paper);
        }
    }



    /**
     * Shared option lists for one scan source; the subclasses rewrite only paper and leave mode
     * and resolution as received.
     */
    public class Capability{
        List<String> paper;
        List<String> mode;
        List<String> resolution;

        public List<String> getMode() {
            return mode;
        }

        public void setMode( List<String> mode ) {
            this.mode = mode;
        }

        public List<String> getResolution() {
            return resolution;
        }

        public void setResolution( List<String> resolution ) {
            this.resolution = resolution;
        }

        public List<String> getPaper() {
            return paper;
        }

        public void setPaper( List<String> paper ) {
            this.paper = paper;
        }
    }

    /**
     * Unlike the other nested settings classes this one is static, so it can be created without an
     * enclosing PrintBean.
     */
    public static class Faxsetting{
        List<String> paper;
        List<String> resolution;

        public List<String> getResolution() {
            return resolution;
        }

        public void setResolution( List<String> resolution ) {
            this.resolution = resolution;
        }

        public List<String> getPaper() {
            return paper;
        }

        public void setPaper( List<String> paper ) {
            this.paper = paper;
        }
    }

    /**
     * Uses the application context from Utils.getApp(), so callers pass no Context; print and fax
     * lists are left untouched.
     */
    public void startCheck() {
        if (scansetting!=null) scansetting.startCheck(Utils.getApp());
    }

    /**
     * Returns the items of strings1 that also appear in strings, in the order of strings, and
     * removes each matched item from strings1, so the caller's list is changed. Example: strings
     * {A4, A5, Letter} with strings1 [Letter, A4, B5] gives [A4, Letter] and leaves strings1 as
     * [B5]. A value repeated in strings1 is kept only as many times as it appears in strings.
     */
    public static List<String> getListByArray(String[] strings, List<String> strings1) {
        List<String> newList = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            for (int j = 0; j < strings1.size(); j++) {
                if (strings[i].equals(strings1.get(j))) {
                    // The break ends the inner scan right after the removal, so j never steps over
                    // the item that shifted into the removed slot.
                    newList.add(strings1.remove(j));
                    break;
                }
            }
        }
        return newList;
    }
}
