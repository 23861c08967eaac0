/*
 * A plain value holder for printer status readings made of eight public int fields, with value
 * equality and hashing over all eight and a readable dump in toString. The clone method returns a
 * field-for-field copy through Object.clone, and since every field is a primitive int the copy
 * shares no state with the original. Callers read and write the fields directly; there are no
 * accessors or checks on their ranges.
 */
package com.zaltalor.lld;

import java.io.Serializable;
import java.util.Objects;

public class StatusEvent implements Cloneable, Serializable {

    public int tonerRemain;
    public int tonerLow;
    public int statusCode;
    public int drumRemain;
    public int TonerRemain_C_1820;
    public int TonerRemain_M_1820;
    public int TonerRemain_Y_1820;
    public int TonerRemain_K_1820;

    @Override
    public StatusEvent clone() {
        StatusEvent o = null;
        try {
            // The class implements Cloneable, so Object.clone does not throw here and the catch
            // only satisfies the checked exception.
            o = (StatusEvent)super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return o;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to a plain StatusEvent.
        if (o == null || getClass() != o.getClass()) return false;
        StatusEvent that = (StatusEvent) o;
        return tonerRemain == that.tonerRemain &&
               tonerLow == that.tonerLow &&
               statusCode == that.statusCode &&
               drumRemain == that.drumRemain &&
               TonerRemain_C_1820 == that.TonerRemain_C_1820 &&
               TonerRemain_M_1820 == that.TonerRemain_M_1820 &&
               TonerRemain_Y_1820 == that.TonerRemain_Y_1820 &&
               TonerRemain_K_1820 == that.TonerRemain_K_1820;
    }

    @Override
    public int hashCode() {

        // This must cover the same eight fields as equals so that equal events always hash alike;
        // a field added to one method belongs in the other too.
        return Objects.hash(tonerRemain,
                tonerLow,
                statusCode,
                drumRemain,
                TonerRemain_C_1820,
                TonerRemain_M_1820,
                TonerRemain_Y_1820,
                TonerRemain_K_1820);
    }

    @Override
    public String toString() {
        return "StatusEvent{" +
                "tonerRemain=" + tonerRemain +
                ", tonerLow=" + tonerLow +
                ", statusCode=" + statusCode +
                ", drumRemain=" + drumRemain +
                ", TonerRemain_C_1820=" + TonerRemain_C_1820 +
                ", TonerRemain_M_1820=" + TonerRemain_M_1820 +
                ", TonerRemain_Y_1820=" + TonerRemain_Y_1820 +
                ", TonerRemain_K_1820=" + TonerRemain_K_1820 +
                '}';
    }
}
