package ixteMex.bean;

/**
 * A printer series found by PrintSeriesUtils, e.g. "M6700DW Plus SERIES".
 */
public class PrintSeriesBean {

    private String name;

    public PrintSeriesBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
