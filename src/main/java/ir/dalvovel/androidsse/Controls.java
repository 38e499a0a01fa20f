/*
 * Turns DataTable contents into ArrayAdapter lists of ListItem for list, spinner and grid widgets,
 * and walks view trees to collect controls. The ListView and Spinner overloads share the
 * adapter-building Fill. Every grid overload ends in the varargs version, which lays cells out row
 * by row with an optional caption row first and an optional row-number column last. Adapters are
 * built from the activity and layout resource returned by PublicMember, so those must be available
 * before any Fill call. The three Find methods use the same breadth-first queue walk and differ
 * only in which views they keep.
 */
package ir.dalvovel.androidsse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class Controls {
    /**
     * Each table row becomes one ListItem holding the row position, the valueMember cell converted
     * to long, and the displayMember cell as text. An empty table gives an empty adapter.
     */
    public static ArrayAdapter<ListItem> Fill(DataTable dataTable, String valueMember, String displayMember) {
        List<ListItem> listItems = new ArrayList<>();
        for (int Index = 0; Index < dataTable.RowCount(); Index++) {
            long Value = Convert.ToLong(dataTable.Cell(valueMember, Index));
            String Display = Convert.GetString(dataTable.Cell(displayMember, Index));
            listItems.add(new ListItem(Index, Value, Display));
        }
        return new ArrayAdapter<>(PublicMember.SSEMainActivity(), PublicMember.SSEMainResource(), listItems);
    }

    public static void Fill(ListView listView, DataTable dataTable, String valueMember, String displayMember) {
        listView.setAdapter(Fill(dataTable, valueMember, displayMember));
    }

    public static void Fill(Spinner spinner, DataTable dataTable, String valueMember, String displayMember) {
        spinner.setAdapter(Fill(dataTable, valueMember, displayMember));
    }

    public static void Fill(GridView gridView, boolean showRowNumber, String rowCaption, DataTable dataTable, String valueMember, String... comboboxMembers) {
        // A null member list means every table column is shown. For example, three named members
        // with showRowNumber give a four-column grid.
        int ColumnCount = comboboxMembers == null ? dataTable.ColumnCount() : comboboxMembers.length;
        // The extra row-number column is always the last one, which is why later checks test for
        // index ColumnCount - 1.
        if (showRowNumber)
            ColumnCount++;
        gridView.setNumColumns(ColumnCount);
        int RowCount = dataTable.RowCount();
        List<ListItem> listItems = new ArrayList<>();
        // This first pass only counts captions. The caption row is emitted only when at least one
        // counts, so a table without captions starts directly with data cells.
        int Count = 0;
        for (int Index = 0; Index < ColumnCount; Index++) {
            String Caption = (showRowNumber && Index == ColumnCount - 1) ? rowCaption : (comboboxMembers == null ? dataTable.Column(Index) : dataTable.FindColumn(comboboxMembers[Index])).Caption();
            if (Caption != "")
                Count++;
        }
        if (Count > 0) {
            for (int Index = 0; Index < ColumnCount; Index++) {
                String Caption = (showRowNumber && Index == ColumnCount - 1) ? rowCaption : (comboboxMembers == null ? dataTable.Column(Index) : dataTable.FindColumn(comboboxMembers[Index])).Caption();
                // Caption cells carry -1 as both index and value, which separates them from data
                // cells.
                listItems.add(new ListItem(-1, -1, Caption));
            }
        }
        for (int Row = 0; Row < RowCount; Row++) {
            // Without a valueMember, every cell in the row gets 0 as its value.
            long Base = valueMember == null ? 0 : Convert.ToLong(dataTable.Cell(valueMember, Row));
            for (int Column = 0; Column < ColumnCount; Column++) {
                String Caption;
                if (showRowNumber && Column == ColumnCount - 1)
                    Caption = Convert.GetString(Row + 1);
                else if (comboboxMembers == null)
                    Caption = Convert.GetString(dataTable.Cell(dataTable.Column(Column).Name(), Row));
                else
                    Caption = Convert.GetString(dataTable.Cell(comboboxMembers[Column], Row));
                // Every cell in a row carries that row's index and value, so a tap on any cell
                // leads back to the same record. For example, 2 rows by 3 columns with a caption
                // row gives 3 + 6 = 9 items.
                listItems.add(new ListItem(Row, Base, Caption));
            }
        }
        gridView.setAdapter(new ArrayAdapter<>(PublicMember.SSEMainActivity(), PublicMember.SSEMainResource(), listItems));
    }

    public static void Fill(GridView gridView, boolean showRowNumber, String rowCaption, DataTable dataTable, String valueMember) {
        Fill(gridView, showRowNumber, rowCaption, dataTable, valueMember, (String[]) null);
    }

    public static void Fill(GridView gridView, DataTable dataTable, String valueMember) {
        // This overload turns the row-number column on with an empty caption.
        Fill(gridView, true, "", dataTable, valueMember, (String[]) null);
    }

    public static void Fill(GridView gridView, DataTable dataTable) {
        Fill(gridView, dataTable, null);
    }

    public static void SetAllBorderColor(int Color, CellView... cellViews) {
        for (int Index = 0; Index < cellViews.length; Index++)
            cellViews[Index].BorderColor(Color);
    }

    /**
     * Uses the list as a FIFO queue, so the result is breadth-first: the root itself comes first
     * and parents come before their children.
     */
    public static List<View> FindAllControls(View view) {
        List<View> result = new ArrayList<>();
        List<View> source = new ArrayList<>();
        source.add(view);
        while (!source.isEmpty()) {
            View v = source.remove(0);
            result.add(v);
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                int childCount = vg.getChildCount();
                for (int i = 0; i < childCount; i++)
                    source.add(vg.getChildAt(i));
            }
        }
        return result;
    }

    /**
     * Only IField views are kept, but every ViewGroup is still descended into, so matches nested
     * inside non-matching containers are found.
     */
    public static List<View> FindAllIFieldControls(View view) {
        List<View> result = new ArrayList<>();
        List<View> source = new ArrayList<>();
        source.add(view);
        while (!source.isEmpty()) {
            View v = source.remove(0);
            if (v instanceof IField)
                result.add(v);
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                int childCount = vg.getChildCount();
                for (int i = 0; i < childCount; i++)
                    source.add(vg.getChildAt(i));
            }
        }
        return result;
    }

    /**
     * Keeps both IField views and ICardViewOnRunTime views, walking the whole tree as above.
     */
    public static List<View> FindAllCardControls(View view) {
        List<View> result = new ArrayList<>();
        List<View> source = new ArrayList<>();
        source.add(view);
        while (!source.isEmpty()) {
            View v = source.remove(0);
            if (v instanceof IField || v instanceof ICardViewOnRunTime)
                result.add(v);
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                int childCount = vg.getChildCount();
                for (int i = 0; i < childCount; i++)
                    source.add(vg.getChildAt(i));
            }
        }
        return result;
    }
}
