/*
 * Models a printable sheet with a paper type, an orientation, margins and a pixel size derived
 * from millimetre sizes. shortSidePx and longSidePx turn millimetres into pixels through Factor().
 * applySize puts the long side in width when the sheet is landscape and in height otherwise.
 * Changing the type or the orientation goes through refresh(), which recomputes the size for
 * standard types and leaves Custom sizes as they were set.
 */
package ir.dalvovel.androidsse;

import android.content.Context;

import androidx.annotation.NonNull;

public class SheetPaper {
    public PaperType paperType = PaperType.A4;
    public float height, width;
    public Margin margin;
    public Context context;

    // Pixels per millimetre
    public float Factor() {
        return 18.9f;
    }

    public SheetPaper(Context context) {
        this(context, PaperType.A4);
    }
    /**
     * With the default portrait orientation, widthPixels becomes width and heightPixels becomes
     * height. The type is marked Custom so that refresh() keeps these values.
     */
    public SheetPaper(Context context, float widthPixels, float heightPixels) {
        this.context = context;
        initMargin();
        setType(PaperType.Custom);
        applySize(widthPixels, heightPixels);
    }

    public SheetPaper(Context context, PaperType type) {
        this.context = context;
        initMargin();
        applyType(type);
    }

    public final void applySize(float shortSidePixels, float longSidePixels) {
        if (LandScape()) {
            setWidth(longSidePixels).setHeight(shortSidePixels);
        } else {
            setWidth(shortSidePixels).setHeight(longSidePixels);
        }
    }

    /**
     * Returns the short edge in pixels; for example, A4 is 210 × 18.9 = 3969. Custom and any other
     * type return 0.
     */
    public final float shortSidePx(PaperType type) {
        float v = Factor();
        if(type == PaperType.A6){
            return v * 105;
        }else
        if(type == PaperType.A5){
            return v * 148;
        }else
        if(type == PaperType.A4){
            return v * 210;
        }else
        if(type == PaperType.A3){
            return v * 297;
        }else{
            return 0.0f;
        }
    }

    /**
     * Returns the long edge in pixels: A4 is 297 × 18.9 ≈ 5613.3 and A3 is 420 × 18.9 = 7938.
     * Custom returns 0.
     */
    public final float longSidePx(PaperType type) {
        float v = Factor();
        if (type == PaperType.A6) {
            return v * 148;
        } else if (type == PaperType.A5) {
            return v * 210;
        } else if (type == PaperType.A4) {
            return v * 297;
        } else if (type == PaperType.A3) {
            return v * 420;
        } else {
            return 0.0f;
        }
    }

    /**
     * Custom is skipped so that a width and height set directly survive refresh() and orientation
     * changes.
     */
    public final void applyType(PaperType type) {
        if (type != PaperType.Custom) {
            setType(type);
            applySize(shortSidePx(type), longSidePx(type));
        }
    }

    public float ToPixel(float mm) {
        return mm * Factor();
    }

    /**
     * Picks a standard sheet that fits a content width once both side margins are added, by
     * comparing the total with the A4 and A3 short and long sides in turn. For example, 4500 px of
     * content plus 378 px for two 10 mm margins is 4878. That is above 3969 and below 5613.3, so
     * the result is A4 landscape. Wider content becomes Custom, with the padded width and the A4
     * long side as its height.
     */
    public void Auto(float pixel) {
        pixel += ToPixel(Margin().Left());
        pixel += ToPixel(Margin().Right());
        if (pixel < shortSidePx(PaperType.A4)) {
            _LandScape = false;
            paperType = PaperType.A4;
        } else if (pixel < longSidePx(PaperType.A4)) {
            _LandScape = true;
            paperType = PaperType.A4;
        } else if (pixel < shortSidePx(PaperType.A3)) {
            _LandScape = false;
            paperType = PaperType.A3;
        } else if (pixel < longSidePx(PaperType.A3)) {
            _LandScape = true;
            paperType = PaperType.A3;
        } else {
            _LandScape = false;
            paperType = PaperType.Custom;
            width = pixel;
            height = longSidePx(PaperType.A4);
        }
        // For Custom this does nothing, which keeps the width and height set just above.
        refresh();
    }

    public final void refresh() {
        applyType(paperType);
    }

    /**
     * Reapplies the current type so that width and height swap to match the new orientation.
     */
    public SheetPaper LandScape(boolean value) {
        _LandScape = value;
        refresh();
        return this;
    }
    public float LeftToPixel() {
        return ToPixel(Margin().Left());
    }
    public float RightToPixel() {
        return ToPixel(Margin().Right());
    }
    public float TopToPixel() {
        return ToPixel(Margin().Top());
    }
    public float BottomToPixel() {
        return ToPixel(Margin().Bottom());
    }

    public PaperType Type() {
        return paperType;
    }

    public final SheetPaper setType(PaperType paperType) {
        this.paperType = paperType;
        return this;
    }

    public float Width() {
        return width;
    }

    public final SheetPaper setWidth(float width) {
        this.width = width;
        return this;
    }

    public float Height() {
        return height;
    }

    public final SheetPaper setHeight(float height) {
        this.height = height;
        return this;
    }

    public boolean _LandScape = false;

    public boolean LandScape() {
        return _LandScape;
    }


    public boolean _ShowTitle = true;

    public boolean ShowTitle() {
        return _ShowTitle;
    }

    public PaperBackDraw _BackDraw = PaperBackDraw.Gray;

    public PaperBackDraw BackDraw() {
        return _BackDraw;
    }



    /**
     * Every constructor calls this, so Margin() is never null when Auto or the *ToPixel helpers
     * run.
     */
    public final void initMargin() {
        setMargin(new Margin(10, 20, 10, 10));
    }

    public Margin Margin() {
        return margin;
    }

    public final SheetPaper setMargin(Margin margin) {
        this.margin = margin;
        return this;
    }
    @NonNull
    @Override
    public String toString() {
        return Type().toString() + " = " + Width() + "," + Height();
    }
}
