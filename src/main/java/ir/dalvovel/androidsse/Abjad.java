/*
 * Computes abjad letter values for a text and walks letters around several circular orderings of
 * the 28-letter alphabet. The constructor fills items with 28 Item entries, and every other method
 * reads that list. Each entry holds its 1-based order, its letter, a name, an element type and a
 * Result of three values. Calculate first normalises the text through TextFilter, then looks each
 * character up by letter and adds the per-letter Results into a fresh Result. Each Circle
 * implementation builds a grid of item orders, GetCircle flattens it column by column, and
 * GetCycleCount counts steps around that flattened list, wrapping at the item count.
 */
package ir.dalvovel.androidsse;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class Abjad {

    /**
     * Only Farsi changes behaviour: TextFilter adds the MapFrom/MapTo pairs just for it, and both
     * shorter constructors pick it.
     */
    public enum LanguageType {
        Arabic,
        Farsi;
    }

    /**
     * Element types given to the items in a repeating Fire, Air, Water, Ground cycle by order;
     * each constant carries an id from 1 to 4, a caption and one symbol letter.
     */
    public enum ItemType {
        Fire(1, "آتشی", 'ش'),
        Air(2, "بادی", 'ب'),
        Water(3, "آبی", 'آ'),
        Ground(4, "خاکی", 'خ');

        protected int id;
        protected String caption;
        protected char symbol;

        /**
         * Linear search by id; any id outside 1..4 gives null.
         */
        public static ItemType Find(int id) {
            for (int i = 0; i < values().length; i++) 
                if (values()[i].ID() == id) 
                    return values()[i];
            return null;
        }

        public static ItemType Get(int inx) {
            return Methods.Select(inx, values());
        }

        public String Caption() {
            return caption;
        }

        public char Extract() {
            return symbol;
        }

        public int ID() {
            return id;
        }

        /**
         * Ignores the constant it is called on and looks only at the argument: Fire and Air swap,
         * Water and Ground swap, and a null argument gives null.
         */
        public ItemType Not(ItemType con) {
            return con == Fire ? Air : (con == Air ? Fire : (con == Water ? Ground : (con == Ground ? Water : null)));
        }

        private ItemType(int id, String caption, char symbol) {
            this.id = id;
            this.caption = caption;
            this.symbol = symbol;
        }
    }

    /**
     * A layout of item orders as a Rows() by Columns() grid; every implementation here has 28
     * cells, matching ItemCount, and GetCycleCount's wrapping depends on that.
     */
    public interface Circle {

        public int Columns();

        public String Name();

        public int Rows();
        int[][] Matrix();
    }

    /**
     * Each call to Circle, Count, Find or GetString rebuilds the matrix and flattens it again
     * through the owning Abjad; nothing is cached, and the other circle classes work the same way.
     */
    public class Abtas
            implements Circle {

        private Abjad abjad;

        public Abtas(Abjad abjad) {
            this.abjad = abjad;
        }
 
        public int[] Circle() {
            return abjad.GetCircle(Matrix());
        }

        /**
         * Steps nik places from start in this circle's order through GetCycleCount; returns start
         * itself when nik is 0 or start is not a letter.
         */
        public char Count(char start, int nik) {
            return abjad.GetCycleCount(Circle(), start, nik);
        }

        /**
         * Returns the 0-based position of the letter in the flattened circle, or -1 when it is not
         * one of the items.
         */
        public int Find(char character) {
            return abjad.Find(Circle(), character);
        }

        public String GetString() {
            return abjad.GetCircleString(Circle());
        }

        public int Columns() {
            return 14;
        }

        public String Name() {
            return "ابتث";
        }

        public int Rows() {
            return 2;
        } 

        /**
         * GetCircle reads the two rows column by column, so the flattened order interleaves them:
         * 1, 26, 2, 9, 22, 27, 23, 16 and so on; the 28 cells hold each order 1..28 once.
         */
        public int[][] Matrix() {
            int[][] matrix = new int[Rows()][Columns()];

            int j = 0;
            matrix[j++] = new int[]{1,
                        2,
                        22,
                        23,
                        3,
                        8,
                        24,
                        4,
                        25,
                        20,
                        7,
                        15,
                        21,
                        18};

        
            matrix[j++] = new int[]{26,
                        9,
                        27,
                        16,
                        28,
                        17,
                        19,
                        10,
                        11,
                        12,
                        13,
                        14,
                        6,
                        5};

            return matrix;
        }
    }

    public class Ansagh
            implements Circle {

        private Abjad abjad;

        public Ansagh(Abjad abjad) {
            this.abjad = abjad;
        }

        public int[] Circle() {
            return abjad.GetCircle(Matrix());
        }

        public char Count(char start, int nik) {
            return abjad.GetCycleCount(Circle(), start, nik);
        }

        public int Find(char character) {
            return abjad.Find(Circle(), character);
        }

        public String GetString() {
            return abjad.GetCircleString(Circle());
        }

        public int Columns() {
            return 7;
        }

        public String Name() {
            return "انسغ";
        }

        public int Rows() {
            return 4;
        }

        /**
         * The rows alternate direction, so column-wise flattening yields 1, 14, 15, 28, then 2,
         * 13, 16, 27, and ends with 7, 8, 21, 22.
         */
        public int[][] Matrix() {
            int[][] matrix = new int[Rows()][Columns()];

            int j = 0;
            matrix[j++] = new int[]{1,
                        2,
                        3,
                        4,
                        5,
                        6,
                        7};

        
            matrix[j++] = new int[]{14,
                        13,
                        12,
                        11,
                        10,
                        9,
                        8};

        
            matrix[j++] = new int[]{15,
                        16,
                        17,
                        18,
                        19,
                        20,
                        21};

        
            matrix[j++] = new int[]{28,
                        27,
                        26,
                        25,
                        24,
                        23,
                        22};

            return matrix;
        }
    }

    public class Eghagh
            implements Circle {

        private Abjad abjad;

        public Eghagh(Abjad abjad) {
            this.abjad = abjad;
        }
 
        public int[] Circle() {
            return abjad.GetCircle(Matrix());
        }

        public char Count(char start, int nik) {
            return abjad.GetCycleCount(Circle(), start, nik);
        }

        public int Find(char character) {
            return abjad.Find(Circle(), character);
        }

        public String GetString() {
            return abjad.GetCircleString(Circle());
        }

        public int Columns() {
            return 14;
        }

        public String Name() {
            return "ایقغ";
        }

        public int Rows() {
            return 2;
        }

        /**
         * Flattened column by column this gives 1, 14, 10, 23, 19, 6, 28, 15 and so on; each order
         * 1..28 appears once.
         */
        public int[][] Matrix() {
            int[][] matrix = new int[Rows()][Columns()];

            int j = 0;
            matrix[j++] = new int[]{1,
                        10,
                        19,
                        28,
                        2,
                        11,
                        20,
                        3,
                        12,
                        21,
                        4,
                        13,
                        22,
                        5};

        
            matrix[j++] = new int[]{14,
                        23,
                        6,
                        15,
                        24,
                        7,
                        16,
                        25,
                        8,
                        17,
                        27,
                        9,
                        18,
                        26};

            return matrix;
        }
    }

    public class Ajhaz
            implements Circle {

        private Abjad abjad;

        public Ajhaz(Abjad abjad) {
            this.abjad = abjad;
        }
 
        public int[] Circle() {
            return abjad.GetCircle(Matrix());
        }

        public char Count(char start, int nik) {
            return abjad.GetCycleCount(Circle(), start, nik);
        }

        public int Find(char character) {
            return abjad.Find(Circle(), character);
        }

        public String GetString() {
            return abjad.GetCircleString(Circle());
        }
        public String Name() {
            return "اجهز";
        }

        public int Columns() {
            return 14;
        }

        public int Rows() {
            return 2;
        } 
        /**
         * Fills 1 + i + 2j, so each column holds two consecutive orders (column 0 is 1, 2; column
         * 1 is 3, 4), and the column-wise flattening is plain 1..28.
         */
        public int[][] Matrix() {
            int[][] matrix = new int[Rows()][Columns()];

            for (int i = 0; i < Rows(); ++i) {
                for (int j = 0; j < Columns(); ++j) {
                    matrix[i][j] = 1 + i + Rows() * j;
                }
            }

            return matrix;
        }
    }

    public class Ahtam
            implements Circle {

        private Abjad abjad;

        public Ahtam(Abjad abjad) {
            this.abjad = abjad;
        }
 
        public int[] Circle() {
            return abjad.GetCircle(Matrix());
        }

        public char Count(char start, int nik) {
            return abjad.GetCycleCount(Circle(), start, nik);
        }

        public int Find(char character) {
            return abjad.Find(Circle(), character);
        }
        public String GetString() {
            return abjad.GetCircleString(Circle());
        }


        public String Name() {
            return "اهطم";
        }

        public int Columns() {
            return 7;
        }

        public int Rows() {
            return 4;
        } 

        /**
         * Fills 1 + i + 4j, so column j holds orders 4j+1 to 4j+4, and the column-wise flattening
         * is again plain 1..28.
         */
        public int[][] Matrix() {
            int[][] matrix = new int[Rows()][Columns()];

            for (int i = 0; i < Rows(); ++i) {
                for (int j = 0; j < Columns(); ++j) {
                    matrix[i][j] = 1 + i + Rows() * j;
                }
            }

            return matrix;
        }
    }

    public class Main
            implements Circle {

        private Abjad abjad;

        public Main(Abjad abjad) {
            this.abjad = abjad;
        }

        public int[] Circle() {
            return abjad.GetCircle(Matrix());
        }

        public char Count(char start, int nik) {
            return abjad.GetCycleCount(Circle(), start, nik);
        }

        public int Find(char character) {
            return abjad.Find(Circle(), character);
        }

        public String GetString() {
            return abjad.GetCircleString(Circle());
        }

        public int Columns() {
            return 28;
        }

        public String Name() {
            return "ابجد";
        }

        public int Rows() {
            return 1;
        }
        /**
         * A single row of 1..28; flattening leaves it unchanged.
         */
        public int[][] Matrix() {
            int[][] matrix = new int[Rows()][Columns()];

            for (int j = 0; j < Columns(); j++) {
                matrix[0][j] = j + 1;
            }

            return matrix;
        }
    }

    /**
     * Holds either one letter's three values or the running totals and serial strings built by
     * Calculate. The public constructor describes one letter, so its count starts at 1; the
     * private one starts everything at zero so that Calculate can add into it.
     */
    public class Result {

        private int count;
        private int large;
        private int medium;
        private int small;

        /**
         * Colon-separated Large values of each matched letter in text order, e.g. "1:2" for the
         * letters of order 1 and 2.
         */
        private String serialLarge;
        /**
         * The same sequence with each value prefixed by its 1-based position and a dash, e.g.
         * "1-1:2-2".
         */
        private String serialPosLarge;

        public int Count() {
            return count;
        }

        public int Large() {
            return large;
        }

        public int Medium() {
            return medium;
        }

        public String SerialLarge() {
            return serialLarge;
        }

        public String SerialPosLarge() {
            return serialPosLarge;
        }

        public int Small() {
            return small;
        }

        private void incrementCount() {
            count++;
        }

        private void addLarge(int o) {
            large += o;
        }

        private void addMedium(int o) {
            medium += o;
        }

        private void addSmall(int o) {
            small += o;
        }

        public Result(int large, int medium, int small) {
            this.serialLarge = "";
            this.serialPosLarge = "";
            this.count = 1;
            this.large = large;
            this.medium = medium;
            this.small = small;
        }

        private Result() {
            this.count = 0;
            this.large = 0;
            this.medium = 0;
            this.small = 0;
            this.serialLarge = "";
            this.serialPosLarge = "";
        }

    }

    /**
     * One alphabet letter. Its order is 1-based and equals its index in items plus one; Face and
     * Abjad.Order rely on this.
     */
    public class Item {

        private String name;
        private int order;
        private char value;
        private Result result;
        private ItemType type;
        private Abjad abjad;

        public String ExpandName() {
            return name;
        }

        // The item on the opposite side of the alphabet circle
        public Item Face() {
            // With 28 items k is 14: order 1 maps to index 14 (order 15), and order 20 maps to
            // index 5 (order 6); it reads the outer instance's items list.
            int k = items.size() / 2;
            if (Order() <= k) {
                return items.get(Order() + k - 1);
            }
            return items.get(Order() - k - 1);
        }

        public String GetString() {
            return Convert.GetString(Value());
        }

        public int Order() {
            return order;
        }

        public Result Result() {
            return result;
        }

        /**
         * Digit sum of the Large value, e.g. 700 gives 7 and 1000 gives 1.
         */
        public long Sum() {
            return abjad.SumDigit(this.Result().Large());
        }

        public ItemType Type() {
            return type;
        }

        public char Value() {
            return value;
        }

        private void setName(String name) {
            this.name = name;
        }

        private void setOrder(int order) {
            this.order = order;
        }

        private void setResult(Result result) {
            this.result = result;
        }

        private void setType(ItemType type) {
            this.type = type;
        }

        private void setValue(char value) {
            this.value = value;
        }

        public Item(Abjad abjad, int order, char value, String name, ItemType type, Result result) {
            this.abjad = abjad;
            setOrder(order);
            setValue(value);
            setName(name);
            setType(type);
            setResult(result);
        }
    }
    /**
     * Filled once by initItems in the constructor; index i holds the item of order i + 1.
     */
    private List<Item> items = new ArrayList<Item>();
    /**
     * Field initializers run before the constructor body, so the circles exist before items is
     * filled; they only read items when their methods are called.
     */
    private Main main = new Main(this);
    private Ahtam ahtam = new Ahtam(this);
    private Ajhaz ajhaz = new Ajhaz(this);
    private Eghagh eghagh = new Eghagh(this);
    private Abtas abtas = new Abtas(this);
    private Ansagh ansagh = new Ansagh(this);
    private LanguageType languageType = LanguageType.Farsi;
    private String text = "";
    /**
     * Sprt1 returns this; it goes between serial entries.
     */
    private String separator = ":";
    /**
     * Sprt2 returns this; it goes between a position and its value in serialPosLarge.
     */
    private String dash = "-";
    /**
     * goodText and badText are written only by the no-arg Calculate.
     */
    private String goodText = "";
    private String badText = "";
    /**
     * Stays null until the no-arg Calculate runs.
     */
    private Result result;
    /**
     * Paired by position with MapTo: the letter at index i of MapFrom[j] becomes the letter at
     * index i of MapTo[j]. TextFilter uses only entry 0 and only for Farsi, while GetDataTable
     * lists every entry.
     */
    public String MapFrom[] = {"گژپچ"};
    public String MapTo[] = {"کزبج"};

    public Abtas Abtas() {
        return abtas;
    }

    public Ahtam Ahtam() {
        return ahtam;
    }

    public Ajhaz Ajhaz() {
        return ajhaz;
    }

    public Ansagh Ansagh() {
        return ansagh;
    }

    public String BadText() {
        return badText;
    }

    /**
     * Works on the given text only. It adds into a new zero Result and leaves the stored result,
     * goodText and badText untouched. Characters that are not items after filtering are skipped
     * and not recorded.
     */
    public Result Calculate(String text) {
        Result result = new Result();

        String st = TextFilter(text);

        for (int i = 0; i < st.length(); ++i) {
            Item item = this.Find(st.substring(i, i + 1).charAt(0));
            if (item != null) {
                result.incrementCount();
                result.addLarge(item.Result().Large());
                result.addMedium(item.Result().Medium());
                result.addSmall(item.Result().Small());

                // The separator goes before every entry except the first, so the string never
                // starts with a colon. count is already incremented here, so positions are
                // 1-based.
                result.serialLarge += (result.serialLarge.isEmpty() ? "" : this.Sprt1()) + item.Result().Large();
                result.serialPosLarge += (result.serialPosLarge.isEmpty() ? "" : this.Sprt1()) + result.count + this.Sprt2() + item.Result().Large();
            }
        }

        return result;
    }

    /**
     * Integer division with BigInteger, so values longer than a long still work; the quotient
     * truncates toward zero, so 7 / 2 gives "3". An empty string for a counts as 0. A b of 0
     * throws ArithmeticException, and a non-numeric a throws NumberFormatException.
     */
    public String Divide(Object a, int b) {
        String str1 = Convert.GetString(a);

        if (str1.length() == 0) {
            str1 = "0";
        }

        BigInteger bigint1 = new BigInteger(str1);
        BigInteger bigint2 = new BigInteger(Convert.GetString(b));

        return bigint1.divide(bigint2).toString();
    }

    public Eghagh Eghagh() {
        return eghagh;
    }

    /**
     * Takes a 0-based index, unlike Order(int), which takes the 1-based order; values out of range
     * throw IndexOutOfBoundsException.
     */
    public Item Find(int order) {
        return items.get(order);
    }

    public Item FindEnd() {
        return items.get(ItemCount() - 1);
    }

    public Item FindHome() {
        return items.get(0);
    }

    /**
     * Returns the first item whose Large equals a, e.g. 200 gives the letter of order 20; values
     * not in the table, such as 15, give null.
     */
    public Item FindLarge(long a) {
        for (int i = 0; i < items.size(); ++i) {
            if (a == items.get(i).Result().Large()) {
                return items.get(i);
            }
        }
        return null;
    }
    
    // Flattens the matrix column by column
    public int[] GetCircle(int[][] date) {
        // Assumes a rectangular matrix with at least one row: the row count comes from the outer
        // array and the column count from row 0.
        int rows = date.length;
        int cols = date[0].length;
        int[] list = new int[rows * cols];
        // Starts at -1 because of the pre-increment, so the first write lands at index 0.
        int  c = -1;

        // With columns in the outer loop, the read goes down each column before moving right; a 2
        // by 2 matrix {{1,2},{3,4}} becomes 1, 3, 2, 4.
        for (int i = 0; i < cols; ++i) {
            for (int j = 0; j < rows; ++j) {
                list[++c] = date[j][i];
            }
        }

        return list;
    }

    /**
     * Each entry is a 1-based order, so Order(list[i]) picks the item; the letters are joined in
     * circle order.
     */
    public String GetCircleString(int[] list) {
        String str = "";
        for (int i = 0; i < list.length; ++i) {
            str += Order(list[i]).GetString();
        }

        return str;
    }

    // Counts nik steps around the circle; the start letter itself counts as the first step
    public char GetCycleCount(int[] circle, char start, int nik) {
        char value = start;

        // A nik of 0, or a start that is not in the circle, returns start unchanged.
        if (nik != 0) {
            // order is a 0-based index into circle; the +1 below turns it into the 1-based
            // position that wrapIndex works in.
            int order = this.Find(circle, start);
            if (order != -1) {
                // Forward, the position lands nik-1 places past start, so nik 1 returns start
                // itself. In the Main circle, start at order 2 (index 1) with nik 3 gives
                // wrapIndex(4) and so circle[3], the letter of order 4; nik 30 gives wrapIndex(31)
                // = 3, the letter of order 3.
                if (nik >= 0) {
                    order = wrapIndex(order + 1 + nik - 1);
                } else {
                    order = wrapIndex(order + 1 + nik + 1);
                }

                // wrapIndex wraps by ItemCount, not circle.length, so the circle needs exactly one
                // entry per item.
                value = Order(circle[order - 1]).Value();
            }
        }

        return value;
    }

    /**
     * Builds one row per item in order. When getMaps is true it then adds one row per mapped
     * letter, labelled "from = to" and carrying the values of the letter it maps to.
     */
    public DataTable GetDataTable(boolean getMaps) {
        DataTable result = new DataTable();

        result.AddColumn("Order", DataType.Int);
        result.AddColumn("Value", DataType.String);
        result.AddColumn("Large", DataType.Int);
        result.AddColumn("Medium", DataType.Int);
        result.AddColumn("Small", DataType.Int);

        for (int i = 0; i < ItemCount(); ++i) {
            Item item = Items().get(i);
            Result r = item.Result();

            Object objects[] = {item.Order(),
                item.GetString(),
                r.Large(),
                r.Medium(),
                r.Small()
            };

            result.AddRow(objects);
        }

        if (getMaps) {
            for (int j = 0; j < MapTo.length; ++j) {
                String s = MapTo[j];

                for (int i = 0; i < s.length(); ++i) {
                    char value = s.charAt(i);
                    // Each MapTo letter has to be one of the items, and MapFrom[j] at least as
                    // long as MapTo[j], since the row reads both at index i.
                    Item item = this.Find(value);

                    Result r = item.Result();

                    Object objects[] = {item.Order(),
                        MapFrom[j].substring(i, i + 1) + " = " + value,
                        r.Large(),
                        r.Medium(),
                        r.Small()
                    };

                    result.AddRow(objects);
                }
            }
        }

        return result;
    }

    /**
     * Concatenates every item's letter in order 1..28.
     */
    public String GetString() {
        String str = "";
        for (int i = 0; i < items.size(); ++i) {
            str += items.get(i).GetString();
        }

        return str;
    }

    public String GoodText() {
        return goodText;
    }

    /**
     * True when a mod b is zero, e.g. 12 and 4. BigInteger.mod throws ArithmeticException when b
     * is 0 or below. An empty a counts as 0, which any positive b divides.
     */
    public boolean IsFactor(Object a, long b) {
        String str1 = Convert.GetString(a);

        if (str1.length() == 0) {
            str1 = "0";
        }

        BigInteger bigint1 = new BigInteger(str1);
        BigInteger bigint2 = new BigInteger(Convert.GetString(b));

        return bigint1.mod(bigint2).toString().equals("0");
    }

    public boolean IsItem(char a) {
        for (int i = 0; i < items.size(); ++i) {
            if (a == items.get(i).Value()) {
                return true;
            }
        }
        return false;
    }

    public boolean IsItem(String s) {
        // Only single-character strings can match; empty or longer strings give false.
        if (s.length() == 1) {
            char a = s.charAt(0);
            for (int i = 0; i < items.size(); ++i) {
                if (a == items.get(i).Value()) {
                    return true;
                }
            }
        }

        return false;
    }

    public int ItemCount() {
        return items.size();
    }

    /**
     * Returns the live list, so any change a caller makes alters every later lookup.
     */
    public List<Item> Items() {
        return items;
    }

    public LanguageType LanguageType() {
        return languageType;
    }

    public Main Main() {
        return main;
    }

    /**
     * 1-based: Order(1) reads index 0.
     */
    public Item Order(int order) {
        return items.get(order - 1);
    }

    public Result Result() {
        return result;
    }

    public String Sprt1() {
        return separator;
    }

    public String Sprt2() {
        return dash;
    }

    public long Sum(Object a0) {
        return SumDigit(a0);
    }

    public long SumDigit(Object a0) {
        // Treats each character of the trimmed string form as one digit and adds them: 1000 gives
        // 1 and 987 gives 24.
        String s = Convert.GetString(a0).trim();
        long t = 0;

        for (int i = 0; i < s.length(); ++i) {
            long x = Convert.ToLong(s.substring(i, i + 1));
            t += x;
        }

        return t;
    }

    public String Text() {
        return text;
    }

    // Maps letter variants onto the base letters and drops spaces and diacritics
    public String TextFilter(String str) {

        // from and to are built in parallel, so the character at each position of from is replaced
        // by the one at the same position of to. The Farsi pairs come first, then the shared
        // equivalents.
        String from = "";
        String to = "";

        if (LanguageType() == LanguageType.Farsi) {
            from = MapFrom[0];
            to = MapTo[0];
        }

        // Each eqFrom entry pairs with the eqTo entry at the same index, so the two arrays must
        // stay the same length.
        char eqFrom[] = {'آ', 'ء', 'إ', 'أ', 'ٱ', 'ة',
            'ۀ', '\u064a', 'ئ', 'ؤ', 'ك', 'ى'};
        char eqTo[] = {'ا', 'ا', 'ا', 'ا', 'ا', 'ه',
            'ه', 'ی', 'ی', 'و', 'ک', 'ی'};

        for (int i = 0; i < eqFrom.length; ++i) {
            from += eqFrom[i];
            to += eqTo[i];
        }

        char dropChars[] = {' ', 'ً', 'ٌ', 'ٍ', 'َ', 'ُ',
            'ِ', 'ّ', 'ْ', 'ٰ'};
        // These are added only to from and only after every pair, so each earlier character keeps
        // its partner in to at the same index, while these trailing ones have none.
        for (int i = 0; i < dropChars.length; ++i) {
            from += dropChars[i];
        }

        return Methods.Chrt(str, from, to);
    }
    
    /**
     * Wraps by the item count, 28.
     */
    private int wrapIndex(int order) {
        return wrapIndex(order, ItemCount());
    }

    // Wraps a 1-based position into the range 1..size
    private int wrapIndex(int order, int size) {
        // Java's / truncates toward zero, so k is the signed remainder, between -(size-1) and
        // size-1. Adding size to a zero or negative k gives 1..size. For size 28: 31 gives 3, 28
        // gives 28, 0 gives 28 and -3 gives 25.
        int k = order - (order / size) * size;
        if (k <= 0) {
            k = k + size;
        }

        return k;
    }

    private void setLanguageType(LanguageType language) {
        this.languageType = language;
    }

    private void setText(String text) {
        this.text = text;
    }

    /**
     * Uses Farsi, so TextFilter also applies the MapFrom/MapTo pairs.
     */
    public Abjad(String text) {
        this(LanguageType.Farsi, text);
    }

    /**
     * The text is fixed here, since setText is private; the no-arg Calculate reads it.
     */
    public Abjad(Abjad.LanguageType languageType, String text) {
        setLanguageType(languageType);
        setText(text);
        initItems();
    }

    /**
     * Empty text, so the no-arg Calculate yields a zero Result and empty good and bad text.
     */
    public Abjad() {
        this("");
    }

    /**
     * Exact match on the letter. Variant forms that TextFilter would map are not found unless the
     * text is filtered first, and unknown characters give null.
     */
    public Item Find(char value) {
        for (int i = 0; i < items.size(); i++) {
            if (value == items.get(i).Value()) {
                return items.get(i);
            }
        }

        return null;
    }

    /**
     * Returns the 0-based index of the letter's order in circle, or -1 when the character is not
     * an item or its order is missing from circle.
     */
    public int Find(int[] circle, char start) {
        Item item = Find(start);
        if (item != null) {
            for (int i = 0; i < circle.length; i++) {
                if (item.Order() == circle[i]) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Adds the 28 letters in abjad order with orders 1..28, and the element types cycle Fire, Air,
     * Water, Ground by order. In every entry Small equals Large mod 9 and Medium equals Large mod
     * 12; for example 70 gives 7 and 10, and 1000 gives 1 and 4.
     */
    private void initItems() {
        items.add(new Abjad.Item(this,
                1,
                'ا',
                "الف",
                ItemType.Fire,
                new Abjad.Result(1,
                1,
                1)));

        items.add(new Abjad.Item(this,
                2,
                'ب',
                "با",
                ItemType.Air,
                new Abjad.Result(2,
                2,
                2)));

        items.add(new Abjad.Item(this,
                3,
                'ج',
                "جیم",
                ItemType.Water,
                new Abjad.Result(3,
                3,
                3)));

        items.add(new Abjad.Item(this,
                4,
                'د',
                "دال",
                ItemType.Ground,
                new Abjad.Result(4,
                4,
                4)));

        items.add(new Abjad.Item(this,
                5,
                'ه',
                "ها",
                ItemType.Fire,
                new Abjad.Result(5,
                5,
                5)));

        items.add(new Abjad.Item(this,
                6,
                'و',
                "واو",
                ItemType.Air,
                new Abjad.Result(6,
                6,
                6)));

        items.add(new Abjad.Item(this,
                7,
                'ز',
                "زا",
                ItemType.Water,
                new Abjad.Result(7,
                7,
                7)));

        items.add(new Abjad.Item(this,
                8,
                'ح',
                "حا",
                ItemType.Ground,
                new Abjad.Result(8,
                8,
                8)));

        items.add(new Abjad.Item(this,
                9,
                'ط',
                "طا",
                ItemType.Fire,
                new Abjad.Result(9,
                9,
                0)));

        items.add(new Abjad.Item(this,
                10,
                'ی',
                "یا",
                ItemType.Air,
                new Abjad.Result(10,
                10,
                1)));

        items.add(new Abjad.Item(this,
                11,
                'ک',
                "کاف",
                ItemType.Water,
                new Abjad.Result(20,
                8,
                2)));

        items.add(new Abjad.Item(this,
                12,
                'ل',
                "لام",
                ItemType.Ground,
                new Abjad.Result(30,
                6,
                3)));

        items.add(new Abjad.Item(this,
                13,
                'م',
                "میم",
                ItemType.Fire,
                new Abjad.Result(40,
                4,
                4)));

        items.add(new Abjad.Item(this,
                14,
                'ن',
                "نون",
                ItemType.Air,
                new Abjad.Result(50,
                2,
                5)));

        items.add(new Abjad.Item(this,
                15,
                'س',
                "سین",
                ItemType.Water,
                new Abjad.Result(60,
                0,
                6)));

        items.add(new Abjad.Item(this,
                16,
                'ع',
                "عین",
                ItemType.Ground,
                new Abjad.Result(70,
                10,
                7)));

        items.add(new Abjad.Item(this,
                17,
                'ف',
                "فا",
                ItemType.Fire,
                new Abjad.Result(80,
                8,
                8)));

        items.add(new Abjad.Item(this,
                18,
                'ص',
                "صاد",
                ItemType.Air,
                new Abjad.Result(90,
                6,
                0)));

        items.add(new Abjad.Item(this,
                19,
                'ق',
                "قاف",
                ItemType.Water,
                new Abjad.Result(100,
                4,
                1)));

        items.add(new Abjad.Item(this,
                20,
                'ر',
                "را",
                ItemType.Ground,
                new Abjad.Result(200,
                8,
                2)));

        items.add(new Abjad.Item(this,
                21,
                'ش',
                "شین",
                ItemType.Fire,
                new Abjad.Result(300,
                0,
                3)));

        items.add(new Abjad.Item(this,
                22,
                'ت',
                "تا",
                ItemType.Air,
                new Abjad.Result(400,
                4,
                4)));

        items.add(new Abjad.Item(this,
                23,
                'ث',
                "ثا",
                ItemType.Water,
                new Abjad.Result(500,
                8,
                5)));

        items.add(new Abjad.Item(this,
                24,
                'خ',
                "خا",
                ItemType.Ground,
                new Abjad.Result(600,
                0,
                6)));

        items.add(new Abjad.Item(this,
                25,
                'ذ',
                "ذال",
                ItemType.Fire,
                new Abjad.Result(700,
                4,
                7)));

        items.add(new Abjad.Item(this,
                26,
                'ض',
                "ضاد",
                ItemType.Air,
                new Abjad.Result(800,
                8,
                8)));

        items.add(new Abjad.Item(this,
                27,
                'ظ',
                "ظا",
                ItemType.Water,
                new Abjad.Result(900,
                0,
                0)));

        items.add(new Abjad.Item(this,
                28,
                'غ',
                "غین",
                ItemType.Ground,
                new Abjad.Result(1000,
                4,
                1)));

    }

    /**
     * Replaces result, goodText and badText using the text given to the constructor, so call it
     * before reading Result(), GoodText() or BadText(). goodText keeps the matched characters and
     * badText the rest, both taken after filtering.
     */
    public void Calculate() {
        result = new Result();

        String st = TextFilter(Text());

        // Cleared first so that a repeated call does not append to the previous run's text.
        goodText = "";
        badText = "";

        for (int i = 0; i < st.length(); ++i) {
            String c = st.substring(i, i + 1);
            Item item = this.Find(c.charAt(0));
            if (item != null) {
                goodText += c;
                result.incrementCount();
                result.addLarge(item.Result().Large());
                result.addMedium(item.Result().Medium());
                result.addSmall(item.Result().Small());

                result.serialLarge += (result.serialLarge.isEmpty() ? "" : this.Sprt1()) + item.Result().Large();
                result.serialPosLarge += (result.serialPosLarge.isEmpty() ? "" : this.Sprt1()) + result.count + this.Sprt2() + item.Result().Large();
            } else {
                badText += c;
            }
        }
    }
}
