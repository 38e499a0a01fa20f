/*
 * Holds a paper size in pixels, converting millimetres at 18.9 pixels per millimetre. Standard A
 * sizes are looked up from their millimetre sides and stored as width and height, swapped when
 * landscape, while Custom keeps the sizes given. Margins are kept in millimetres, 10 on each side
 * by default, and converted to pixels on demand.
 */
package ir.dalvovel.androidsse;

import android.content.Context;

import androidx.annotation.NonNull;

public class GraphPaper {
    //#region field
    public PaperType paperType = PaperType.A4;
    public float height = 0;
    public float width = 0;
    public Margin margin;
    public boolean landScape = false;
    //#endregion

    //#region Property
    public Context context;
    //#endregion

    public GraphPaper(Context mainContext) {
        this(mainContext, PaperType.A4);
    }

    /**
     * initMargin runs first so margins exist before sizing, and landScape is still false, so
     * standard sizes start in portrait. Passing Custom here leaves the type A4 and the size 0 by
     * 0, because setPaperType skips Custom.
     */
    public GraphPaper(Context mainContext, PaperType paper) {
        context = mainContext;
        initMargin();
        setPaperType(paper);
    }

    public GraphPaper(Context mainContext, float width, float height) {
        context = mainContext;
        initMargin();
        Type(PaperType.Custom);
        setSize(width, height);
    }

    //#region public method
    public float Factor() {
        // ضریب تبدیل میلی متر به پیکسل
        return 18.9f;
    }

    public float Width() {
        return width;
    }

    public final GraphPaper Width(float value) {
        width = value;
        return this;
    }

    public float Height() {
        return height;
    }

    public final GraphPaper Height(float value) {
        height = value;
        return this;
    }

    public boolean LandScape() {
        return landScape;
    }

    /**
     * Recomputes the standard size for the new orientation. For Custom nothing is swapped, and on
     * a standard type any Width or Height set by hand is overwritten.
     */
    public GraphPaper LandScape(boolean mode) {
        landScape = mode;
        reapplyPaperType();
        return this;
    }

    public PaperType Type() {
        return paperType;
    }

    public Margin Margin() {
        return margin;
    }

    public final GraphPaper Margin(Margin value) {
        margin = value;
        return this;
    }

    /**
     * For example, the default 10 mm margin gives 10 × 18.9 = 189 pixels.
     */
    public float ToPixel(float mm) {
        return mm * Factor();
    }

    public float TopToPixel() {
        return ToPixel(Margin().Top());
    }

    public float LeftToPixel() {
        return ToPixel(Margin().Left());
    }

    public float RightToPixel() {
        return ToPixel(Margin().Right());
    }

    public float BottomToPixel() {
        return ToPixel(Margin().Bottom());
    }

    @NonNull
    @Override
    public String toString() {
        return Type().toString() + " = " + Width() + "," + Height();
    }
    //#endregion

    //#region helper method
    public final float longSide(PaperType type) {
        // Gives the long side in pixels, e.g. A4 is 297 × 18.9 ≈ 5613, and 0 for any type not
        // listed, such as Custom.
        float f = Factor();
        if (type == PaperType.A6)
            return 148 * f;
        else if (type == PaperType.A5)
            return 210 * f;
        else if (type == PaperType.A4)
            return 297 * f;
        else if (type == PaperType.A3)
            return 420 * f;
        else
            return 0;
    }

    public final float shortSide(PaperType type) {
        float f = Factor();
        if (type == PaperType.A6)
            return 105 * f;
        else if (type == PaperType.A5)
            return 148 * f;
        else if (type == PaperType.A4)
            return 210 * f;
        else if (type == PaperType.A3)
            return 297 * f;
        else
            return 0;
    }

    public final void initMargin() {
        Margin(new Margin(10, 10, 10, 10));
    }

    /**
     * Sets only the type; unlike setPaperType, it leaves width and height unchanged.
     */
    public final GraphPaper Type(PaperType value) {
        paperType = value;
        return this;
    }

    public final void setPaperType(PaperType value) {
        if (value != PaperType.Custom) {
            Type(value);
            setSize(shortSide(value), longSide(value));
        }
    }

    /**
     * Sizes arrive in portrait order and are swapped when landscape, so A4 landscape stores width
     * ≈ 5613 and height ≈ 3969.
     */
    public final void setSize(float w, float h) {
        if (LandScape()) {
            Width(h).Height(w);
        } else {
            Width(w).Height(h);
        }
    }

    public final void reapplyPaperType() {
        setPaperType(Type());
    }

    //#endregion
}
