/*
 * Runs the print and fax DAOs of PtDatabase through Robolectric's SQLite. A print row is stored,
 * looked up and deleted by id. Two fax rows of type 1 are then stored and read back both as a list
 * and one at a time by name, phone and type.
 */
package db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The database's tables must be the ones the committed room-compiler output (PrintDao_Impl,
 * FaxDao_Impl) reads and writes, or the print and fax history break.
 */
@RunWith(RobolectricTestRunner.class)
public class PtDatabaseTest {

    @Test
    public void printAndFaxRowsGoThroughTheCommittedDaos() {
        PtDatabase db = PtDatabase.getInstance();

        PrintHistory print = new PrintHistory();
        print.setPrintName("M6700DW");
        print.setPrintFileName("a.pdf");
        print.setPrintPath("/sdcard/a.pdf");
        print.setUpdateTime(2);
        db.printDao().insert(print);
        // Despite the method's name, the lookup key here is the print path.
        PrintHistory stored = db.printDao().getPrintHistoryByName("/sdcard/a.pdf");
        assertEquals("a.pdf", stored.getPrintFileName());
        // The id is taken from the stored row, because the inserted object's id is never read
        // back.
        db.printDao().deleteByid(stored.getId());
        assertNull(db.printDao().getPrintHistoryByName("/sdcard/a.pdf"));

        FaxHistory older = new FaxHistory();
        older.setFaxName("Office");
        older.setFaxPhone("123");
        older.setFaxType(1);
        older.setUpdateTime(1);
        db.faxDao().insert(older);
        FaxHistory newer = new FaxHistory();
        newer.setFaxName("Shop");
        newer.setFaxPhone("456");
        newer.setFaxType(1);
        newer.setUpdateTime(5);
        db.faxDao().insert(newer);
        List<FaxHistory> faxes = db.faxDao().getHistoryList(1);
        assertEquals(2, faxes.size());
        // "Shop" has updateTime 5 against "Office"'s 1, so it comes first: the list is expected
        // newest first.
        assertEquals("Shop", faxes.get(0).getFaxName());
        // The single-row lookup needs all three of name, phone and type to match.
        assertEquals("123", db.faxDao().getHistory("Office", "123", 1).getFaxPhone());
    }
}
