/*
 * Abstract base for CIE-based colour spaces whose text form is their name.
 */
package com.tom_roush.pdfbox.pdmodel.graphics.color;

/**
 * CIE-based colour space.
 *
 */
public abstract class PDCIEBasedColorSpace extends PDColorSpace {

    @Override
    public String toString() {
        return getName();
    }

}
