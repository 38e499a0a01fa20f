/*
 * Holds one row of a DataTable as a list of values whose positions follow the table's column
 * order. Name-based access resolves the index through the owning table's ColumnIndex, so a row
 * needs its table set and that table's columns in place. Typed getters route the raw value through
 * Convert. Setters replace values in place and never grow the list.
 */
package ir.dalvovel.androidsse;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataRow implements Serializable {
    public DataTable table;
    public List values = new ArrayList();

    public DataRow(DataTable table) {
        this.table = table;
    }

    /**
     * Appends each argument in order; the table's AddRow and AddColumn use this to size the row to
     * the column count.
     */
    public void AddValue(Object... value) {
        for (int i = 0; i < value.length; i++) {
            values.add(value[i]);
        }
    }

    public String AllColumnNameToSeries(){
        return DataTable().AllColumnNameToSeries();
    }

    /**
     * The index must already exist in values, because set does not extend the list.
     */
    public void Column(int index, Object value) {
        values.set(index, value);
    }

    public Object Column(int index) {
        return values.get(index);
    }

    /**
     * An unknown name gives index -1, which the list rejects with an IndexOutOfBoundsException;
     * ColumnSafe below returns false instead.
     */
    public void Column(String columnName, Object value) {
        int index = DataTable().ColumnIndex(columnName);
        values.set(index, value);
    }

    public boolean ColumnSafe(String columnName, Object value) {
        int index = DataTable().ColumnIndex(columnName);
        if (index != -1) {
            values.set(index, value);
            return true;
        } else {
            return false;
        }
    }

    /**
     * An unknown name throws a RuntimeException that names the column, instead of an index error.
     */
    public Object Column(String columnName) {
        int index = DataTable().ColumnIndex(columnName);
        if (index == -1) {
            throw new RuntimeException("Column " + columnName + " not found");
        }
        return values.get(index);
    }

    public byte ColumnToByte(int index){
        return Convert.ToByte(Column(index));
    }
    public char ColumnToChar(int index){
        return Convert.ToChar(Column(index));
    }
    public double ColumnToDouble(int index){
        return Convert.ToDouble(Column(index));
    }
    public float ColumnToFloat(int index){
        return Convert.ToFloat(Column(index));
    }
    public int ColumnToInt(int index){
        return Convert.ToInt(Column(index));
    }
    public long ColumnToLong(int index){
        return Convert.ToLong(Column(index));
    }
    public short ColumnToShort(int index){
        return Convert.ToShort(Column(index));
    }
    public String ColumnToString(int index){
        return Convert.GetString(Column(index));
    }
    public DataType ColumnType(int index){
        return DataTable().Column(index).Type();
    }
    public byte ColumnToByte(String columnName){
        return Convert.ToByte(Column(columnName));
    }
    public char ColumnToChar(String columnName){
        return Convert.ToChar(Column(columnName));
    }
    public double ColumnToDouble(String columnName){
        return Convert.ToDouble(Column(columnName));
    }
    public float ColumnToFloat(String columnName){
        return Convert.ToFloat(Column(columnName));
    }
    public int ColumnToInt(String columnName){
        return Convert.ToInt(Column(columnName));
    }
    public long ColumnToLong(String columnName){
        return Convert.ToLong(Column(columnName));
    }
    public short ColumnToShort(String columnName){
        return Convert.ToShort(Column(columnName));
    }
    public String ColumnToString(String columnName){
        return Convert.GetString(Column(columnName));
    }
    /**
     * An unknown name makes ColumnIndex return -1, and the column lookup then fails.
     */
    public DataType ColumnType(String columnName){
        int index = DataTable().ColumnIndex(columnName);
        return DataTable().Column(index).Type();
    }
    public int Count() {
        return values.size();
    }

    public DataTable DataTable() {
        return table;
    }

    /**
     * Joins values with commas and no spaces: values 5, "ab" and null give "5,ab,null", and an
     * empty row gives an empty string.
     */
    @NonNull
    @Override
    public String toString() {
        if (values != null) {
            String S = "";
            for (int i = 0; i < values.size(); i++) {
                S += (i == 0 ? "" : ",") + values.get(i);
            }
            return S;
        }
        return super.toString();
    }
}
