/*
 * Holds paper, resolution and phone numbers for a fax; toString lists phones via Arrays.toString,
 * printing null as "null".
 */
package com.zaltalor.lld;

import java.util.Arrays;

public class FaxSetting {
    public String paper;
    public String resolution;
    public String[] phones;

    @Override
    public String toString() {
        return "FaxSetting{" +
                "paper='" + paper + '\'' +
                ", resolution='" + resolution + '\'' +
                ", phones=" + Arrays.toString(phones) +
                '}';
    }
}
