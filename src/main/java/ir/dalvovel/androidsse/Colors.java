/*
 * Keeps one process-wide table of 141 named colors, with IDs 0 to 140 and each value an ARGB int
 * built with android.graphics.Color, and offers lookups and alpha helpers over it. The table lives
 * in the static list paints and is filled lazily by loadPaints. Every instance lookup (FindColor,
 * GetList, GetDataTable) calls loadPaints first, so callers need no setup step. The static
 * per-color accessors each create a throwaway Colors, look up a fixed ID through FindColor and
 * read that Paint's color. The opacity helpers do not touch the table: they rebuild a color with a
 * new alpha byte, or build white at a given alpha.
 */
package ir.dalvovel.androidsse;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances hold no state of their own, because the table is the static paints list. Creating many
 * Colors objects, as every static accessor below does, is therefore cheap and always sees the same
 * shared entries.
 */
public class Colors {

    /**
     * A Paint is one table entry: an ID, a display name and a packed ARGB color. It is a
     * non-static inner class, so each Paint keeps a reference to the Colors instance that made it.
     * Code outside this class must create one through an instance, as in someColors.new
     * Paint(...).
     */
    public class Paint {

        /**
         * Fields are first set to their defaults, and the arguments then go through the same
         * setters that outside callers use. Name is stored exactly as given, null included, and no
         * range check is made on ID or Color.
         */
        public Paint(int ID, String Name, @ColorInt int Color) {
            id = 0;
            name = "";
            color = 0;
            this.ID(ID);
            this.Name(Name);
            this.Color(Color);
        }

        /**
         * In the entries built by loadPaints this equals the entry's position in paints, but
         * FindColor(int) matches on this value, not on position.
         */
        public int id = 0;

        /**
         * Getter and setter share one name and differ only by parameter, a pattern repeated for
         * name and color.
         */
        public int ID() {
            return id;
        }

        public void ID(int value) {
            id = value;
        }

        /**
         * Compared exactly and case-sensitively by FindColor(String), so the stored spelling,
         * spaces included (for example "Alice Blue"), is what lookups must pass.
         */
        public String name = "";

        public String Name() {
            return name;
        }

        public void Name(String value) {
            name = value;
        }

        /**
         * Packed ARGB value with alpha in the top byte. Colors from Color.rgb carry alpha 255,
         * while the Transparent entry is 0 in all four channels.
         */
        public int color = 0;

        /**
         * Returns the packed int as stored, so callers can feed it to SetOpacity or
         * SetOpacityPercent to change only its alpha.
         */
        public @ColorInt
        int Color() {
            return color;
        }

        public void Color(@ColorInt int value) {
            color = value;
        }
    }


    /**
     * Replaces the alpha of color with a value derived from a percentage, keeping its red, green
     * and blue. Percentages outside 0 to 100 are accepted and clamped below rather than rejected.
     */
    public static int SetOpacityPercent(int color, float opacity) {
        // Scaling by 255 before dividing by 100 keeps 100 exact, so it gives 255. The cast
        // truncates toward zero, so 50 gives 127.
        int i = (int) (opacity * 255 / 100);
        // Clamping keeps the alpha within one byte. For example, -10 gives -25.5, which truncates
        // to -25 and is raised to 0, and 150 gives 382.5, which truncates to 382 and is cut to
        // 255.
        if (i < 0) i = 0;
        else if (i > 255) i = 255;

        // The input color's own alpha is discarded, not scaled. A half-transparent red passed with
        // 100 comes back fully opaque.
        return Color.argb(i, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Same rebuild as SetOpacityPercent but takes the alpha directly as 0 to 255. It does not
     * clamp, so the caller supplies a value already in that range. For example, 128 on opaque blue
     * gives 0x800000FF.
     */
    public static int SetOpacity(int color, int opacity) {
        return Color.argb(opacity, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Ignores any color input and returns white whose alpha is the clamped argument. For example,
     * 128 gives 0x80FFFFFF, -5 gives fully transparent white 0x00FFFFFF and 300 gives opaque white
     * 0xFFFFFFFF.
     */
    public static int GetOpacity(int opacity) {
        if (opacity < 0) opacity = 0;
        else if (opacity > 255) opacity = 255;

        return Color.argb(opacity, 255, 255, 255);
    }


    /**
     * Linear scan in list order that returns the first Paint whose name matches, or null when none
     * does. Matching is exact and case-sensitive, so "alice blue" or "AliceBlue" find nothing;
     * only "Alice Blue" matches.
     */
    public Paint FindColor(String ColorName) {
        this.loadPaints();

        for (int i = 0; i < paints.size(); i++) {
            // TextUtils.equals treats two nulls as equal and otherwise uses String.equals, so a
            // null ColorName matches only an entry whose name is null. The casts are needed
            // because paints is a raw List.
            if (TextUtils.equals(((Paint) paints.get(i)).Name(), ColorName)) {
                return (Paint) paints.get(i);
            }
        }
        return null;
    }

    /**
     * Linear scan by ID that returns the first match or null. With the default table of IDs 0 to
     * 140, an ID outside that range returns null, and the static accessors below would then fail
     * when they call Color() on it.
     */
    public Paint FindColor(int ColorID) {
        this.loadPaints();
        for (int i = 0; i < paints.size(); i++) {
            if ((((Paint) paints.get(i)).ID() == ColorID)) {
                return (Paint) paints.get(i);
            }
        }
        return null;
    }

    /**
     * Resolves an Android color resource ID, not a table ID, through the Resources of the activity
     * returned by PublicMember.SSEMainActivity(). An ID that names no color resource makes
     * Resources throw NotFoundException.
     */
    public static int GetColor(int ResourceColor) {
        return PublicMember.SSEMainActivity().getResources().getColor(ResourceColor);
    }

    /**
     * Static, so one list is shared by every Colors instance and lasts as long as the class is
     * loaded. It is public and mutable, and loadPaints only fills it when it is empty. If anything
     * is added first, the default colors are never loaded, and lookups see only what was added.
     */
    public static List paints = new ArrayList();

    /**
     * Returns the shared list itself, not a copy, so adding, removing or editing entries through
     * the result changes what every later FindColor call and static accessor sees. The raw list is
     * returned as List<Paint> through an unchecked conversion.
     */
    public List<Paint> GetList() {
        this.loadPaints();
        return paints;
    }

    /**
     * Builds a fresh DataTable snapshot of the table with columns ID, ColumnName and Color. Later
     * changes to paints do not alter a table already returned, but each call rebuilds it from the
     * current list.
     */
    public DataTable GetDataTable() {
        this.loadPaints();

        DataTable dt = new DataTable();

        dt.AddColumn("ID", DataType.Int);
        dt.AddColumn("ColumnName", DataType.String);
        dt.AddColumn("Color", DataType.Int);

        // One row per entry, in list order, with values in the same order as the columns were
        // added: ID, name, packed color.
        for (int i = 0; i < paints.size(); i++) {
            dt.AddRow(((Paint) paints.get(i)).ID(), ((Paint) paints.get(i)).Name(), ((Paint) paints.get(i)).Color());
        }
        return dt;
    }


    /**
     * Fills the shared table on first use and does nothing afterwards. The emptiness check is the
     * only guard, so clearing paints makes the next lookup reload all 141 defaults. The method is
     * final, so subclasses cannot replace the defaults through it.
     */
    public final void loadPaints() {
        // Checking size instead of a separate flag means an emptied list counts as not loaded and
        // is refilled by the next lookup.
        if (paints.size() == 0) {
            // Color 0 has alpha 0 as well as zero red, green and blue, so this entry is fully
            // transparent. Every other entry comes from Color.rgb and is fully opaque.
            paints.add(new Paint(0, "Transparent", 0));
            // Color.rgb sets alpha to 255, so this entry's value is 0xFFF0F8FF.
            paints.add(new Paint(1, "Alice Blue", Color.rgb(240, 248, 255)));
            paints.add(new Paint(2, "Antique White", Color.rgb(250, 235, 215)));
            // Holds the same value as Cyan at ID 21, so a reverse lookup by color value could not
            // tell the two apart. Only ID or name does.
            paints.add(new Paint(3, "Aqua", Color.rgb(0, 255, 255)));
            paints.add(new Paint(4, "Aquamarine", Color.rgb(127, 255, 212)));
            paints.add(new Paint(5, "Azure", Color.rgb(240, 255, 255)));
            paints.add(new Paint(6, "Beige", Color.rgb(245, 245, 220)));
            paints.add(new Paint(7, "Bisque", Color.rgb(255, 228, 196)));
            // Color.rgb(0, 0, 0) is 0xFF000000, opaque black, distinct from Transparent's 0 even
            // though both have zero red, green and blue.
            paints.add(new Paint(8, "Black", Color.rgb(0, 0, 0)));
            paints.add(new Paint(9, "Blanched Almond", Color.rgb(255, 235, 205)));
            paints.add(new Paint(10, "Blue", Color.rgb(0, 0, 255)));
            paints.add(new Paint(11, "Blue Violet", Color.rgb(138, 43, 226)));
            paints.add(new Paint(12, "Brown", Color.rgb(165, 42, 42)));
            paints.add(new Paint(13, "Burly Wood", Color.rgb(222, 184, 135)));
            paints.add(new Paint(14, "Cadet Blue", Color.rgb(95, 158, 160)));
            paints.add(new Paint(15, "Chartreuse", Color.rgb(127, 255, 0)));
            paints.add(new Paint(16, "Chocolate", Color.rgb(210, 105, 30)));
            paints.add(new Paint(17, "Coral", Color.rgb(255, 127, 80)));
            paints.add(new Paint(18, "Cornflower Blue", Color.rgb(100, 149, 237)));
            paints.add(new Paint(19, "Cornsilk", Color.rgb(255, 248, 220)));
            paints.add(new Paint(20, "Crimson", Color.rgb(220, 20, 60)));
            paints.add(new Paint(21, "Cyan", Color.rgb(0, 255, 255)));
            paints.add(new Paint(22, "Dark Blue", Color.rgb(0, 0, 139)));
            paints.add(new Paint(23, "Dark Cyan", Color.rgb(0, 139, 139)));
            paints.add(new Paint(24, "Dark Goldenrod", Color.rgb(184, 134, 11)));
            paints.add(new Paint(25, "Dark Gray", Color.rgb(169, 169, 169)));
            paints.add(new Paint(26, "Dark Green", Color.rgb(0, 100, 0)));
            paints.add(new Paint(27, "Dark Khaki", Color.rgb(189, 183, 107)));
            paints.add(new Paint(28, "Dark Magenta", Color.rgb(139, 0, 139)));
            paints.add(new Paint(29, "Dark Olive Green", Color.rgb(85, 107, 47)));
            paints.add(new Paint(30, "Dark Orange", Color.rgb(255, 140, 0)));
            paints.add(new Paint(31, "Dark Orchid", Color.rgb(153, 50, 204)));
            paints.add(new Paint(32, "Dark Red", Color.rgb(139, 0, 0)));
            paints.add(new Paint(33, "Dark Salmon", Color.rgb(233, 150, 122)));
            paints.add(new Paint(34, "Dark Sea Green", Color.rgb(143, 188, 139)));
            paints.add(new Paint(35, "Dark Slate Blue", Color.rgb(72, 61, 139)));
            paints.add(new Paint(36, "Dark Slate Gray", Color.rgb(47, 79, 79)));
            paints.add(new Paint(37, "Dark Turquoise", Color.rgb(0, 206, 209)));
            paints.add(new Paint(38, "Dark Violet", Color.rgb(148, 0, 211)));
            paints.add(new Paint(39, "Deep Pink", Color.rgb(255, 20, 147)));
            paints.add(new Paint(40, "Deep Sky Blue", Color.rgb(0, 191, 255)));
            paints.add(new Paint(41, "Dim Gray", Color.rgb(105, 105, 105)));
            paints.add(new Paint(42, "Dodger Blue", Color.rgb(30, 144, 255)));
            paints.add(new Paint(43, "Firebrick", Color.rgb(178, 34, 34)));
            paints.add(new Paint(44, "Floral White", Color.rgb(255, 250, 240)));
            paints.add(new Paint(45, "Forest Green", Color.rgb(34, 139, 34)));
            // Holds the same value as Magenta at ID 80.
            paints.add(new Paint(46, "Fuchsia", Color.rgb(255, 0, 255)));
            paints.add(new Paint(47, "Gainsboro", Color.rgb(220, 220, 220)));
            paints.add(new Paint(48, "Ghost White", Color.rgb(248, 248, 255)));
            paints.add(new Paint(49, "Gold", Color.rgb(255, 215, 0)));
            paints.add(new Paint(50, "Goldenrod", Color.rgb(218, 165, 32)));
            paints.add(new Paint(51, "Gray", Color.rgb(128, 128, 128)));
            paints.add(new Paint(52, "Green", Color.rgb(0, 128, 0)));
            paints.add(new Paint(53, "Green Yellow", Color.rgb(173, 255, 47)));
            paints.add(new Paint(54, "Honeydew", Color.rgb(240, 255, 240)));
            paints.add(new Paint(55, "Hot Pink", Color.rgb(255, 105, 180)));
            paints.add(new Paint(56, "Indian Red", Color.rgb(205, 92, 92)));
            paints.add(new Paint(57, "Indigo", Color.rgb(75, 0, 130)));
            paints.add(new Paint(58, "Ivory", Color.rgb(255, 255, 240)));
            paints.add(new Paint(59, "Khaki", Color.rgb(240, 230, 140)));
            paints.add(new Paint(60, "Lavender", Color.rgb(230, 230, 250)));
            paints.add(new Paint(61, "Lavender Blush", Color.rgb(255, 240, 245)));
            paints.add(new Paint(62, "Lawn Green", Color.rgb(124, 252, 0)));
            paints.add(new Paint(63, "Lemon Chiffon", Color.rgb(255, 250, 205)));
            paints.add(new Paint(64, "Light Blue", Color.rgb(173, 216, 230)));
            paints.add(new Paint(65, "Light Coral", Color.rgb(240, 128, 128)));
            paints.add(new Paint(66, "Light Cyan", Color.rgb(224, 255, 255)));
            paints.add(new Paint(67, "Light Goldenrod Yellow", Color.rgb(250, 250, 210)));
            paints.add(new Paint(68, "Light Green", Color.rgb(144, 238, 144)));
            paints.add(new Paint(69, "Light Gray", Color.rgb(211, 211, 211)));
            paints.add(new Paint(70, "Light Pink", Color.rgb(255, 182, 193)));
            paints.add(new Paint(71, "Light Salmon", Color.rgb(255, 160, 122)));
            paints.add(new Paint(72, "Light Sea Green", Color.rgb(32, 178, 170)));
            paints.add(new Paint(73, "Light Sky Blue", Color.rgb(135, 206, 250)));
            paints.add(new Paint(74, "Light Slate Gray", Color.rgb(119, 136, 153)));
            paints.add(new Paint(75, "Light Steel Blue", Color.rgb(176, 196, 222)));
            paints.add(new Paint(76, "Light Yellow", Color.rgb(255, 255, 224)));
            paints.add(new Paint(77, "Lime", Color.rgb(0, 255, 0)));
            paints.add(new Paint(78, "Lime Green", Color.rgb(50, 205, 50)));
            paints.add(new Paint(79, "Linen", Color.rgb(250, 240, 230)));
            paints.add(new Paint(80, "Magenta", Color.rgb(255, 0, 255)));
            paints.add(new Paint(81, "Maroon", Color.rgb(128, 0, 0)));
            paints.add(new Paint(82, "Medium Aquamarine", Color.rgb(102, 205, 170)));
            paints.add(new Paint(83, "Medium Blue", Color.rgb(0, 0, 205)));
            paints.add(new Paint(84, "Medium Orchid", Color.rgb(186, 85, 211)));
            paints.add(new Paint(85, "Medium Purple", Color.rgb(147, 112, 219)));
            paints.add(new Paint(86, "Medium Sea Green", Color.rgb(60, 179, 113)));
            paints.add(new Paint(87, "Medium Slate Blue", Color.rgb(123, 104, 238)));
            paints.add(new Paint(88, "Medium Spring Green", Color.rgb(0, 250, 154)));
            paints.add(new Paint(89, "Medium Turquoise", Color.rgb(72, 209, 204)));
            paints.add(new Paint(90, "Medium Violet Red", Color.rgb(199, 21, 133)));
            paints.add(new Paint(91, "Midnight Blue", Color.rgb(25, 25, 112)));
            paints.add(new Paint(92, "Mint Cream", Color.rgb(245, 255, 250)));
            paints.add(new Paint(93, "Misty Rose", Color.rgb(255, 228, 225)));
            paints.add(new Paint(94, "Moccasin", Color.rgb(255, 228, 181)));
            paints.add(new Paint(95, "Navajo White", Color.rgb(255, 222, 173)));
            paints.add(new Paint(96, "Navy", Color.rgb(0, 0, 128)));
            paints.add(new Paint(97, "Old Lace", Color.rgb(253, 245, 230)));
            paints.add(new Paint(98, "Olive", Color.rgb(128, 128, 0)));
            paints.add(new Paint(99, "Olive Drab", Color.rgb(107, 142, 35)));
            paints.add(new Paint(100, "Orange", Color.rgb(255, 165, 0)));
            paints.add(new Paint(101, "Orange Red", Color.rgb(255, 69, 0)));
            paints.add(new Paint(102, "Orchid", Color.rgb(218, 112, 214)));
            paints.add(new Paint(103, "Pale Goldenrod", Color.rgb(238, 232, 170)));
            paints.add(new Paint(104, "Pale Green", Color.rgb(152, 251, 152)));
            paints.add(new Paint(105, "Pale Turquoise", Color.rgb(175, 238, 238)));
            // Lookups by name must pass this spelling exactly, as written here.
            paints.add(new Paint(106, "Pale VioletRed", Color.rgb(219, 112, 147)));
            paints.add(new Paint(107, "Papaya Whip", Color.rgb(255, 239, 213)));
            paints.add(new Paint(108, "Peach Puff", Color.rgb(255, 218, 185)));
            paints.add(new Paint(109, "Peru", Color.rgb(205, 133, 63)));
            paints.add(new Paint(110, "Pink", Color.rgb(255, 192, 203)));
            paints.add(new Paint(111, "Plum", Color.rgb(221, 160, 221)));
            paints.add(new Paint(112, "Powder Blue", Color.rgb(176, 224, 230)));
            paints.add(new Paint(113, "Purple", Color.rgb(128, 0, 128)));
            paints.add(new Paint(114, "Red", Color.rgb(255, 0, 0)));
            paints.add(new Paint(115, "Rosy Brown", Color.rgb(188, 143, 143)));
            paints.add(new Paint(116, "Royal Blue", Color.rgb(65, 105, 225)));
            paints.add(new Paint(117, "Saddle Brown", Color.rgb(139, 69, 19)));
            paints.add(new Paint(118, "Salmon", Color.rgb(250, 128, 114)));
            paints.add(new Paint(119, "Sandy Brown", Color.rgb(244, 164, 96)));
            paints.add(new Paint(120, "Sea Green", Color.rgb(46, 139, 87)));
            paints.add(new Paint(121, "Sea Shell", Color.rgb(255, 245, 238)));
            paints.add(new Paint(122, "Sienna", Color.rgb(160, 82, 45)));
            paints.add(new Paint(123, "Silver", Color.rgb(192, 192, 192)));
            paints.add(new Paint(124, "Sky Blue", Color.rgb(135, 206, 235)));
            paints.add(new Paint(125, "Slate Blue", Color.rgb(106, 90, 205)));
            paints.add(new Paint(126, "Slate Gray", Color.rgb(112, 128, 144)));
            paints.add(new Paint(127, "Snow", Color.rgb(255, 250, 250)));
            paints.add(new Paint(128, "Spring Green", Color.rgb(0, 255, 127)));
            paints.add(new Paint(129, "Steel Blue", Color.rgb(70, 130, 180)));
            paints.add(new Paint(130, "Tan", Color.rgb(210, 180, 140)));
            paints.add(new Paint(131, "Teal", Color.rgb(0, 128, 128)));
            paints.add(new Paint(132, "Thistle", Color.rgb(216, 191, 216)));
            paints.add(new Paint(133, "Tomato", Color.rgb(255, 99, 71)));
            paints.add(new Paint(134, "Turquoise", Color.rgb(64, 224, 208)));
            paints.add(new Paint(135, "Violet", Color.rgb(238, 130, 238)));
            paints.add(new Paint(136, "Wheat", Color.rgb(245, 222, 179)));
            // Opaque white, 0xFFFFFFFF, the same value GetOpacity returns for 255.
            paints.add(new Paint(137, "White", Color.rgb(255, 255, 255)));
            paints.add(new Paint(138, "White Smoke", Color.rgb(245, 245, 245)));
            paints.add(new Paint(139, "Yellow", Color.rgb(255, 255, 0)));
            // Last of the 141 entries. IDs run 0 to 140 with no gaps, and each equals the entry's
            // position in the list when the table starts empty.
            paints.add(new Paint(140, "Yellow Green", Color.rgb(154, 205, 50)));
        }
    }

    //AliceBlue = 1
    public static int AliceBlue() {
        // Each static accessor follows this pattern: a new Colors instance, then FindColor by a
        // fixed ID, which loads the table if needed and scans from the start, then the Paint's
        // color. Each call repeats the scan, and if the ID is missing from paints, FindColor
        // returns null and Color() throws NullPointerException.
        return new Colors().FindColor(1).Color();
    }

    //AntiqueWhite = 2
    public static int AntiqueWhite() {
        return new Colors().FindColor(2).Color();
    }

    //Aqua = 3
    public static int Aqua() {
        return new Colors().FindColor(3).Color();
    }

    //Aquamarine = 4
    public static int Aquamarine() {
        return new Colors().FindColor(4).Color();
    }

    //Azure = 5
    public static int Azure() {
        return new Colors().FindColor(5).Color();
    }

    //Beige = 6
    public static int Beige() {
        return new Colors().FindColor(6).Color();
    }

    //Bisque = 7
    public static int Bisque() {
        return new Colors().FindColor(7).Color();
    }

    //Black = 8
    public static int Black() {
        // Returns 0xFF000000, opaque black, not 0.
        return new Colors().FindColor(8).Color();
    }

    //BlanchedAlmond = 9
    public static int BlanchedAlmond() {
        return new Colors().FindColor(9).Color();
    }

    //Blue = 10
    public static int Blue() {
        return new Colors().FindColor(10).Color();
    }

    //BlueViolet = 11
    public static int BlueViolet() {
        return new Colors().FindColor(11).Color();
    }

    //Brown = 12
    public static int Brown() {
        return new Colors().FindColor(12).Color();
    }

    //BurlyWood = 13
    public static int BurlyWood() {
        return new Colors().FindColor(13).Color();
    }

    //CadetBlue = 14
    public static int CadetBlue() {
        return new Colors().FindColor(14).Color();
    }

    //Chartreuse = 15
    public static int Chartreuse() {
        return new Colors().FindColor(15).Color();
    }

    //Chocolate = 16
    public static int Chocolate() {
        return new Colors().FindColor(16).Color();
    }

    //Coral = 17
    public static int Coral() {
        return new Colors().FindColor(17).Color();
    }

    //CornflowerBlue = 18
    public static int CornflowerBlue() {
        return new Colors().FindColor(18).Color();
    }

    //Cornsilk = 19
    public static int Cornsilk() {
        return new Colors().FindColor(19).Color();
    }

    //Crimson = 20
    public static int Crimson() {
        return new Colors().FindColor(20).Color();
    }

    //Cyan = 21
    public static int Cyan() {
        // Returns the same int as Aqua(), because IDs 3 and 21 hold equal values.
        return new Colors().FindColor(21).Color();
    }

    //DarkBlue = 22
    public static int DarkBlue() {
        return new Colors().FindColor(22).Color();
    }

    //DarkCyan = 23
    public static int DarkCyan() {
        return new Colors().FindColor(23).Color();
    }

    //DarkGoldenrod = 24
    public static int DarkGoldenrod() {
        return new Colors().FindColor(24).Color();
    }

    //DarkGray = 25
    public static int DarkGray() {
        return new Colors().FindColor(25).Color();
    }

    //DarkGreen = 26
    public static int DarkGreen() {
        return new Colors().FindColor(26).Color();
    }

    //DarkKhaki = 27
    public static int DarkKhaki() {
        return new Colors().FindColor(27).Color();
    }

    //DarkMagenta = 28
    public static int DarkMagenta() {
        return new Colors().FindColor(28).Color();
    }

    //DarkOliveGreen = 29
    public static int DarkOliveGreen() {
        return new Colors().FindColor(29).Color();
    }

    //DarkOrange = 30
    public static int DarkOrange() {
        return new Colors().FindColor(30).Color();
    }

    //DarkOrchid = 31
    public static int DarkOrchid() {
        return new Colors().FindColor(31).Color();
    }

    //DarkRed = 32
    public static int DarkRed() {
        return new Colors().FindColor(32).Color();
    }

    //DarkSalmon = 33
    public static int DarkSalmon() {
        return new Colors().FindColor(33).Color();
    }

    //DarkSeaGreen = 34
    public static int DarkSeaGreen() {
        return new Colors().FindColor(34).Color();
    }

    //DarkSlateBlue = 35
    public static int DarkSlateBlue() {
        return new Colors().FindColor(35).Color();
    }

    //DarkSlateGray = 36
    public static int DarkSlateGray() {
        return new Colors().FindColor(36).Color();
    }

    //DarkTurquoise = 37
    public static int DarkTurquoise() {
        return new Colors().FindColor(37).Color();
    }

    //DarkViolet = 38
    public static int DarkViolet() {
        return new Colors().FindColor(38).Color();
    }

    //DeepPink = 39
    public static int DeepPink() {
        return new Colors().FindColor(39).Color();
    }

    //DeepSkyBlue = 40
    public static int DeepSkyBlue() {
        return new Colors().FindColor(40).Color();
    }

    //DimGray = 41
    public static int DimGray() {
        return new Colors().FindColor(41).Color();
    }

    //DodgerBlue = 42
    public static int DodgerBlue() {
        return new Colors().FindColor(42).Color();
    }

    //Firebrick = 43
    public static int Firebrick() {
        return new Colors().FindColor(43).Color();
    }

    //FloralWhite = 44
    public static int FloralWhite() {
        return new Colors().FindColor(44).Color();
    }

    //ForestGreen = 45
    public static int ForestGreen() {
        return new Colors().FindColor(45).Color();
    }

    //Fuchsia = 46
    public static int Fuchsia() {
        return new Colors().FindColor(46).Color();
    }

    //Gainsboro = 47
    public static int Gainsboro() {
        return new Colors().FindColor(47).Color();
    }

    //GhostWhite = 48
    public static int GhostWhite() {
        return new Colors().FindColor(48).Color();
    }

    //Gold = 49
    public static int Gold() {
        return new Colors().FindColor(49).Color();
    }

    //Goldenrod = 50
    public static int Goldenrod() {
        return new Colors().FindColor(50).Color();
    }

    //Gray = 51
    public static int Gray() {
        // ID 51, not Dark Gray's 25, whose value of 169 per channel is lighter than this one's
        // 128.
        return new Colors().FindColor(51).Color();
    }

    //Green = 52
    public static int Green() {
        return new Colors().FindColor(52).Color();
    }

    //GreenYellow = 53
    public static int GreenYellow() {
        return new Colors().FindColor(53).Color();
    }

    //Honeydew = 54
    public static int Honeydew() {
        return new Colors().FindColor(54).Color();
    }

    //HotPink = 55
    public static int HotPink() {
        return new Colors().FindColor(55).Color();
    }

    //IndianRed = 56
    public static int IndianRed() {
        return new Colors().FindColor(56).Color();
    }

    //Indigo = 57
    public static int Indigo() {
        return new Colors().FindColor(57).Color();
    }

    //Ivory = 58
    public static int Ivory() {
        return new Colors().FindColor(58).Color();
    }

    //Khaki = 59
    public static int Khaki() {
        return new Colors().FindColor(59).Color();
    }

    //Lavender = 60
    public static int Lavender() {
        return new Colors().FindColor(60).Color();
    }

    //LavenderBlush = 61
    public static int LavenderBlush() {
        return new Colors().FindColor(61).Color();
    }

    //LawnGreen = 62
    public static int LawnGreen() {
        return new Colors().FindColor(62).Color();
    }

    //LemonChiffon = 63
    public static int LemonChiffon() {
        return new Colors().FindColor(63).Color();
    }

    //LightBlue = 64
    public static int LightBlue() {
        return new Colors().FindColor(64).Color();
    }

    //LightCoral = 65
    public static int LightCoral() {
        return new Colors().FindColor(65).Color();
    }

    //LightCyan = 66
    public static int LightCyan() {
        return new Colors().FindColor(66).Color();
    }

    //LightGoldenrodYellow = 67
    public static int LightGoldenrodYellow() {
        return new Colors().FindColor(67).Color();
    }

    //LightGreen = 68
    public static int LightGreen() {
        return new Colors().FindColor(68).Color();
    }

    //LightGray = 69
    public static int LightGray() {
        return new Colors().FindColor(69).Color();
    }

    //LightPink = 70
    public static int LightPink() {
        return new Colors().FindColor(70).Color();
    }

    //LightSalmon = 71
    public static int LightSalmon() {
        return new Colors().FindColor(71).Color();
    }

    //LightSeaGreen = 72
    public static int LightSeaGreen() {
        return new Colors().FindColor(72).Color();
    }

    //LightSkyBlue = 73
    public static int LightSkyBlue() {
        return new Colors().FindColor(73).Color();
    }

    //LightSlateGray = 74
    public static int LightSlateGray() {
        return new Colors().FindColor(74).Color();
    }

    //LightSteelBlue = 75
    public static int LightSteelBlue() {
        return new Colors().FindColor(75).Color();
    }

    //LightYellow = 76
    public static int LightYellow() {
        return new Colors().FindColor(76).Color();
    }

    //Lime = 77
    public static int Lime() {
        return new Colors().FindColor(77).Color();
    }

    //LimeGreen = 78
    public static int LimeGreen() {
        return new Colors().FindColor(78).Color();
    }

    //Linen = 79
    public static int Linen() {
        return new Colors().FindColor(79).Color();
    }

    //Magenta = 80
    public static int Magenta() {
        // Returns the same int as Fuchsia(), because IDs 46 and 80 hold equal values.
        return new Colors().FindColor(80).Color();
    }

    //Maroon = 81
    public static int Maroon() {
        return new Colors().FindColor(81).Color();
    }

    //MediumAquamarine = 82
    public static int MediumAquamarine() {
        return new Colors().FindColor(82).Color();
    }

    //MediumBlue = 83
    public static int MediumBlue() {
        return new Colors().FindColor(83).Color();
    }

    //MediumOrchid = 84
    public static int MediumOrchid() {
        return new Colors().FindColor(84).Color();
    }

    //MediumPurple = 85
    public static int MediumPurple() {
        return new Colors().FindColor(85).Color();
    }

    //MediumSeaGreen = 86
    public static int MediumSeaGreen() {
        return new Colors().FindColor(86).Color();
    }

    //MediumSlateBlue = 87
    public static int MediumSlateBlue() {
        return new Colors().FindColor(87).Color();
    }

    //MediumSpringGreen = 88
    public static int MediumSpringGreen() {
        return new Colors().FindColor(88).Color();
    }

    //MediumTurquoise = 89
    public static int MediumTurquoise() {
        return new Colors().FindColor(89).Color();
    }

    //MediumVioletRed = 90
    public static int MediumVioletRed() {
        return new Colors().FindColor(90).Color();
    }

    //MidnightBlue = 91
    public static int MidnightBlue() {
        return new Colors().FindColor(91).Color();
    }

    //MintCream = 92
    public static int MintCream() {
        return new Colors().FindColor(92).Color();
    }

    //MistyRose = 93
    public static int MistyRose() {
        return new Colors().FindColor(93).Color();
    }

    //Moccasin = 94
    public static int Moccasin() {
        return new Colors().FindColor(94).Color();
    }

    //NavajoWhite = 95
    public static int NavajoWhite() {
        return new Colors().FindColor(95).Color();
    }

    //Navy = 96
    public static int Navy() {
        return new Colors().FindColor(96).Color();
    }

    //OldLace = 97
    public static int OldLace() {
        return new Colors().FindColor(97).Color();
    }

    //Olive = 98
    public static int Olive() {
        return new Colors().FindColor(98).Color();
    }

    //OliveDrab = 99
    public static int OliveDrab() {
        return new Colors().FindColor(99).Color();
    }

    //Orange = 100
    public static int Orange() {
        return new Colors().FindColor(100).Color();
    }

    //OrangeRed = 101
    public static int OrangeRed() {
        return new Colors().FindColor(101).Color();
    }

    //Orchid = 102
    public static int Orchid() {
        return new Colors().FindColor(102).Color();
    }

    //PaleGoldenrod = 103
    public static int PaleGoldenrod() {
        return new Colors().FindColor(103).Color();
    }

    //PaleGreen = 104
    public static int PaleGreen() {
        return new Colors().FindColor(104).Color();
    }

    //PaleTurquoise = 105
    public static int PaleTurquoise() {
        return new Colors().FindColor(105).Color();
    }

    //PaleVioletRed = 106
    public static int PaleVioletRed() {
        // Looks up by ID 106, so it works regardless of how that entry's name is spelled in the
        // table.
        return new Colors().FindColor(106).Color();
    }

    //PapayaWhip = 107
    public static int PapayaWhip() {
        return new Colors().FindColor(107).Color();
    }

    //PeachPuff = 108
    public static int PeachPuff() {
        return new Colors().FindColor(108).Color();
    }

    //Peru = 109
    public static int Peru() {
        return new Colors().FindColor(109).Color();
    }

    //Pink = 110
    public static int Pink() {
        return new Colors().FindColor(110).Color();
    }

    //Plum = 111
    public static int Plum() {
        return new Colors().FindColor(111).Color();
    }

    //PowderBlue = 112
    public static int PowderBlue() {
        return new Colors().FindColor(112).Color();
    }

    //Purple = 113
    public static int Purple() {
        return new Colors().FindColor(113).Color();
    }

    //Red = 114
    public static int Red() {
        return new Colors().FindColor(114).Color();
    }

    //RosyBrown = 115
    public static int RosyBrown() {
        return new Colors().FindColor(115).Color();
    }

    //RoyalBlue = 116
    public static int RoyalBlue() {
        return new Colors().FindColor(116).Color();
    }

    //SaddleBrown = 117
    public static int SaddleBrown() {
        return new Colors().FindColor(117).Color();
    }

    //Salmon = 118
    public static int Salmon() {
        return new Colors().FindColor(118).Color();
    }

    //SandyBrown = 119
    public static int SandyBrown() {
        return new Colors().FindColor(119).Color();
    }

    //SeaGreen = 120
    public static int SeaGreen() {
        return new Colors().FindColor(120).Color();
    }

    //SeaShell = 121
    public static int SeaShell() {
        return new Colors().FindColor(121).Color();
    }

    //Sienna = 122
    public static int Sienna() {
        return new Colors().FindColor(122).Color();
    }

    //Silver = 123
    public static int Silver() {
        return new Colors().FindColor(123).Color();
    }

    //SkyBlue = 124
    public static int SkyBlue() {
        return new Colors().FindColor(124).Color();
    }

    //SlateBlue = 125
    public static int SlateBlue() {
        return new Colors().FindColor(125).Color();
    }

    //SlateGray = 126
    public static int SlateGray() {
        return new Colors().FindColor(126).Color();
    }

    //Snow = 127
    public static int Snow() {
        return new Colors().FindColor(127).Color();
    }

    //SpringGreen = 128
    public static int SpringGreen() {
        return new Colors().FindColor(128).Color();
    }

    //SteelBlue = 129
    public static int SteelBlue() {
        return new Colors().FindColor(129).Color();
    }

    //Tan = 130
    public static int Tan() {
        return new Colors().FindColor(130).Color();
    }

    //Teal = 131
    public static int Teal() {
        return new Colors().FindColor(131).Color();
    }

    //Thistle = 132
    public static int Thistle() {
        return new Colors().FindColor(132).Color();
    }

    //Tomato = 133
    public static int Tomato() {
        return new Colors().FindColor(133).Color();
    }

    //Transparent = 0
    public static int Transparent() {
        // ID 0 is the first entry, so the scan stops at once. The result is 0, fully transparent,
        // which SetOpacity can turn into a visible black by raising only its alpha.
        return new Colors().FindColor(0).Color();
    }

    //Turquoise = 134
    public static int Turquoise() {
        return new Colors().FindColor(134).Color();
    }

    //Violet = 135
    public static int Violet() {
        return new Colors().FindColor(135).Color();
    }

    //Wheat = 136
    public static int Wheat() {
        return new Colors().FindColor(136).Color();
    }

    //White = 137
    public static int White() {
        // Returns 0xFFFFFFFF, which equals GetOpacity(255).
        return new Colors().FindColor(137).Color();
    }

    //WhiteSmoke = 138
    public static int WhiteSmoke() {
        return new Colors().FindColor(138).Color();
    }

    //Yellow = 139
    public static int Yellow() {
        return new Colors().FindColor(139).Color();
    }

    //YellowGreen = 140
    public static int YellowGreen() {
        // ID 140 is the last entry, so this lookup scans all 141 entries of the default table
        // before it matches.
        return new Colors().FindColor(140).Color();
    }
}
