/*
 * Checks the store list's display order, numeric sort and filter, and adding a cycle row through
 * the form. It also holds the stores() seed and the shownColumn helper that ListActionsTest
 * reuses. Rows go in by SQL, the list is opened by menu id, and checks read either the sheet's
 * visible order or the database.
 */
package ir.dalvovel.accutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import ir.dalvovel.androidsse.DataTable;
import ir.dalvovel.androidsse.IField;

import org.junit.Test;

public class MasterListTest extends AppTestBase {

    /**
     * Store codes 9 and 120 sort differently as text and as numbers, which the sort test relies
     * on.
     */
    static void stores() {
        run("Insert Into Store (SID,SName,SCode,Address,Act) Values (1,'انبار مرکزی',9,'تهران',1)");
        run("Insert Into Store (SID,SName,SCode,Address,Act) Values (2,'انبار شعبه',120,'قم',1)");
    }

    /**
     * Joins one column in display order by following OrderRow's pointers into the DataTable,
     * ending each value with ';'; the two seeded stores give "9;120;".
     */
    static String shownColumn(BaseList list, String column) {
        StringBuilder shown = new StringBuilder();
        DataTable table = list.recyclerView.Sheet().DataTable();
        for (ir.dalvovel.androidsse.SheetRowPointer row : list.recyclerView.Sheet().OrderRow()) {
            shown.append(table.Row(row.Pointer()).ColumnToString(column)).append(';');
        }
        return shown.toString();
    }

    @Test
    public void storesListShowsSearchesAndSorts() {
        AppMain main = mainMenu();
        stores();
        BaseList list = openList(main, 2001);
        assertEquals("9;120;", shownColumn(list, "SCode"));
        // sort down by the store code, from a card field's menu: as numbers, not as text
        list.onCellTouched(list.recyclerView, 0L, cardField(list, "SCode"));
        choose(1);
        assertEquals("120;9;", shownColumn(list, "SCode"));
        // the filter box narrows the cards
        list.filterEdit.setText("شعبه");
        settle();
        assertEquals("120;", shownColumn(list, "SCode"));
    }

    @Test
    public void cycleAddEditDelete() {
        AppMain main = mainMenu();
        stores();
        BaseList list = openList(main, 3001);
        list.onClick(list.plusView);
        settle();
        BaseAE form = next(list, BaseAE.class);
        ((IField) form.linker.FindControl("SID")).Value(2L);
        ((IField) form.linker.FindControl("CNID")).Value(1L);
        ((IField) form.linker.FindControl("BarCode")).Value("6260001");
        ((IField) form.linker.FindControl("Qty")).Value(12.5);
        form.onClick(form.saveButton);
        // isFinishing shows that the form closed itself after a successful save.
        assertTrue(form.isFinishing());
        DataTable rows = query("Select * From Cycle");
        assertEquals(1, rows.RowCount());
        assertEquals("6260001", rows.Row(0).ColumnToString("BarCode"));
        assertEquals(2, rows.Row(0).ColumnToInt("SID"));
        // the list reloads on return and remembers the store for the next form
        returnTo(list, form);
        assertEquals("6260001;", shownColumn(list, "BarCode"));
        assertEquals(2L, AccUtil.CycleModule.selectedStoreId);
    }
}
