/*
 * Bundles a grid item's position index, long id and DataRow. The constructor stores all three
 * through the same setters that later calls can use to change them.
 */
package ir.dalvovel.androidsse;

public class GridItem {
    public int itemIndex;
    public long itemId;
    public DataRow itemRow;

    public GridItem(int index, long id, DataRow row) {
        Index(index);
        ID(id);
        DataRow(row);
    }

    public int Index() {
        return itemIndex;
    }

    public final void Index(int index) {
        itemIndex = index;
    }

    public long ID() {
        return itemId;
    }

    public void ID(long id) {
        itemId = id;
    }

    public DataRow DataRow() {
        return itemRow;
    }

    public void DataRow(DataRow r) {
        itemRow = r;
    }
}
