/*
 * Stores a file or bitmap as a binary column of one database table and reads it back. The table,
 * key column, binary column and extension column are named by fields set before use. Every
 * database method goes through the sql field, so SQL(sql) must be called first. Insert reuses an
 * existing key row or creates one from GetCounter, records the lowercased file extension, then
 * writes the bytes through UpdateBLOB. Select and ToFile read the bytes back by key,
 * GetToExtension reads the stored extension, and Delete removes the row.
 */
package ir.dalvovel.androidsse;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;

public class DataBLOB implements Serializable {
    public SQL sql;
    public String tableName = "";
    public String pkName = "";
    public String blobName = "";
    public String extensionName = "";

    public DataBLOB() {

    }

    public DataBLOB(String tableName) {
        TableName(tableName);
    }

    public DataBLOB(String tableName, String pkName, String blobName) {
        TableName(tableName);
        PKName(pkName);
        BLOBName(blobName);
    }

    public String BLOBName() {
        return blobName;
    }

    public void BLOBName(String blobName) {
        this.blobName = blobName;
    }

    /**
     * PNG is lossless, so the quality argument of 0 does not lower image quality; the result is
     * the compressed PNG bytes.
     */
    public byte[] BitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    /**
     * Returns an empty string on success and the exception message when creating or writing the
     * file fails; the stream is closed in finally even when compress throws.
     */
    public String BitmapToFile(Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
        File myFile = null;
        String Result = "";
        try {
            myFile = new File(fileName);
            FileOutputStream outputStream = new FileOutputStream(myFile);
            try {
                int quality = 100;
                bitmap.compress(format, quality, outputStream);
            } finally {
                outputStream.close();
            }

        } catch (Exception ex) {
            Result = ex.getMessage();
        }
        return Result;
    }

    public String BitmapToFile(Bitmap bitmap, String fileName) {
        return BitmapToFile(bitmap, fileName, Bitmap.CompressFormat.PNG);
    }

    public Bitmap ByteArrayToBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public String ByteArrayToFile(String fileName, byte[] data) {
        return Methods.ByteArrayToFile(fileName, data);
    }

    public void Delete(long pk) {
        String SQL = "";
        SQL = "Delete From " + TableName() + " Where " + PKName() + "=" + pk;
        SQL().Run(SQL);
    }

    public String ExtensionName() {
        return extensionName;
    }

    public void ExtensionName(String extensionName) {
        this.extensionName = extensionName;
    }

    public byte[] FileToByteArray(String fileName) {
        return Methods.FileToByteArray(fileName);
    }

    /**
     * Returns an empty string when the query gives no table or no row has this key, else the first
     * column of the first row as a string.
     */
    public String GetToExtension(long pk) {
        String SQL = "";
        SQL = "Select " + ExtensionName() + " From " + TableName() + " Where " + PKName() + "=" + pk;
        DataTable tb = SQL().GetDataTable(SQL);
        return tb == null || tb.RowCount() == 0 ? "" : Convert.GetString(tb.Row(0).Column(0));
    }

    /**
     * A nonzero pk asks to replace the file of that row; pk 0, or a pk with no row, inserts a new
     * row, and the key actually used is returned.
     */
    public long Insert(long pk, String sourceFileName) {
        boolean UpdateMode = pk != 0;
        // The extension is the text after the last dot, lowercased: "Photo.JPG" gives "jpg". A
        // name without a dot gives an empty extension, and anything over 50 characters is cut to
        // 50.
        int index = sourceFileName.lastIndexOf(".");
        String ExtensionName = "";
        if (index >= 0) {
            ExtensionName = sourceFileName.substring(index + 1).toLowerCase();
        }
        if (ExtensionName.length() > 50) {
            ExtensionName = ExtensionName.substring(0, 50);
        }
        // only update when the given key really exists
        if (UpdateMode) {
            String SQL = "";
            SQL = "Select " + PKName() + " From " + TableName() + " Where " + PKName() + "=" + pk;
            DataTable tb = SQL().GetDataTable(SQL);
            UpdateMode = tb != null && tb.RowCount() != 0;
        }
        if (UpdateMode) {
            String SQL = "";
            SQL = "Update " + TableName() + " Set " + ExtensionName() + "=" + Convert.ToKoot(ExtensionName) + " Where " + PKName() + "=" + pk;
            SQL().Run(SQL);
        } else {
            // New rows get their key from GetCounter on the key column; the row holding key and
            // extension must exist before the binary update below can match it.
            pk = SQL().GetCounter(TableName(), PKName(), 0L);
            String SQL = "";
            String S1 = "";
            String S2 = "";
            S1 = PKName() + "," + ExtensionName();
            S2 = pk + "," + Convert.ToKoot(ExtensionName);
            SQL = "Insert Into " + TableName() + " (" + S1 + ") Values (" + S2 + ")";
            SQL().Run(SQL);
        }
        String SQL = "";
        // The bytes are bound to the ? placeholder by UpdateBLOB instead of being written into the
        // SQL text.
        SQL = "Update " + TableName() + " Set " + BLOBName() + "= ? " + " Where " + PKName() + "=" + pk;
        byte[] data = FileToByteArray(sourceFileName);
        SQL().UpdateBLOB(SQL, data);
        return pk;
    }

    public long Insert(String sourceFileName) {
        return Insert(0, sourceFileName);
    }

    /**
     * Queries key 0 only to see whether the table and key column can be read; true means
     * GetDataTable returned a table, even an empty one.
     */
    public boolean OkDataBase() {
        String SQLLLL = "";
        SQLLLL = "Select " + PKName() + " From " + TableName() + " Where " + PKName() + "=0";
        DataTable tb = SQL().GetDataTable(SQLLLL);
        return tb != null;
    }

    public String PKName() {
        return pkName;
    }

    public void PKName(String pkName) {
        this.pkName = pkName;
    }

    public SQL SQL() {
        return sql;
    }

    /**
     * Returns this so the connection can be set in a chain right after construction.
     */
    public DataBLOB SQL(SQL sql) {
        this.sql = sql;
        return this;
    }

    public byte[] Select(long pk) {
        return SQL().SelectBLOB(TableName(), BLOBName(), PKName(), pk);
    }

    public String TableName() {
        return tableName;
    }

    public void TableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Returns PublicMember.SQLError when no bytes, or zero bytes, are stored for pk; otherwise
     * returns whatever ByteArrayToFile reports for the write.
     */
    public String ToFile(String fileName, long pk) {
        String Result = "";
        byte[] data = Select(pk);
        if (data == null || data.length == 0) {
            Result = PublicMember.SQLError;
        } else {
            Result = ByteArrayToFile(fileName, data);
        }
        return Result;
    }

}
