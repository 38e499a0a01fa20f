/*
 * Records one drawn region of the sheet: its section, a column index, a row and its rectangle. The
 * shorter constructors pass 0 for the index and row they lack. The rectangle is copied, so later
 * changes to the caller's RectF do not move the area.
 */
package unnamed;

import android.graphics.RectF;
import ir.dalvovel.androidsse.SheetSection;

/**
 * ناحیه‌ای از جدول که در آخرین رسم کشیده شده است، برای یافتن بخش لمس شده
 */
public class SheetHitArea {
    private final SheetSection section;
    private final int index;
    private final int row;
    private final RectF rect;

    public SheetHitArea(SheetSection section, RectF rect) {
        this(section, 0, 0, rect);
    }

    public SheetHitArea(SheetSection section, int index, RectF rect) {
        this(section, index, 0, rect);
    }

    public SheetHitArea(SheetSection section, int column, int row, RectF rect) {
        this.section = section;
        this.index = column;
        this.row = row;
        this.rect = new RectF(rect);
    }

    public SheetSection section() { return section; }

    public int index() { return index; }

    public int row() { return row; }

    public RectF rect() { return rect; }
}
