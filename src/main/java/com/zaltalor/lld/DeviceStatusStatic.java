/*
 * Holds the fixed details read from a device: firmware version, production date, serial number and
 * an option tray count. The strings start as empty text, so two fresh instances compare equal.
 * equals and hashCode use the same four fields, and clone gives a field-by-field copy. The fields
 * are package-private, so code in this package can set them without the setters.
 */
package com.zaltalor.lld;

import java.io.Serializable;
import java.util.Objects;

public class DeviceStatusStatic implements Cloneable, Serializable {
    String FirmewareVersion = "";
    String ProductionDate = "";
    String SerialNumber = "";
    int OptionTrayNumber_4020;

    @Override
    public DeviceStatusStatic clone() {
        DeviceStatusStatic clone = null;
        try {
            // The class implements Cloneable, so Object.clone does not throw here; the copy shares
            // the same String objects, which cannot be changed.
            clone = (DeviceStatusStatic)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        // Comparing getClass means an instance never equals an instance of a subclass, even with
        // identical fields.
        if(obj == null || this.getClass() != obj.getClass())
            return false;
        DeviceStatusStatic ds = (DeviceStatusStatic)obj;
        // The string fields are compared with equals on this object's values, so one set to null
        // through a setter makes this throw NullPointerException, while hashCode handles null.
        return this.OptionTrayNumber_4020 == ds.OptionTrayNumber_4020 &&
                this.FirmewareVersion.equals(ds.FirmewareVersion)
                && this.ProductionDate.equals(ds.ProductionDate)
                && this.SerialNumber.equals(ds.SerialNumber);
    }

    @Override
    public int hashCode() {
        return Objects.hash(FirmewareVersion,ProductionDate,SerialNumber,OptionTrayNumber_4020);
    }

    public String getFirmewareVersion() {
        return FirmewareVersion;
    }

    public void setFirmewareVersion(String firmewareVersion) {
        FirmewareVersion = firmewareVersion;
    }

    public String getProductionDate() {
        return ProductionDate;
    }

    public void setProductionDate(String productionDate) {
        ProductionDate = productionDate;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public int getOptionTrayNumber_4020() {
        return OptionTrayNumber_4020;
    }

    public void setOptionTrayNumber_4020(int optionTrayNumber_4020) {
        OptionTrayNumber_4020 = optionTrayNumber_4020;
    }
}
