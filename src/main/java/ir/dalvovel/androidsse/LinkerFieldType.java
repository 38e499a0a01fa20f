/*
 * Lists the kinds a LinkerField's type can take, each declared with a number; allTypes returns a
 * new array of all 31 constants in declaration order, the same set that values() gives.
 */
package ir.dalvovel.androidsse;

public enum LinkerFieldType {
    Auto(0),
    Hide(1),
    Label(2),
    Text(3),
    Number(4),
    NumberSigned(5),
    Decimal(6),
    CheckBox(7),
    Spinner(8),
    List(9),
    Phone(10),
    Time(11),
    FarsiYMD(12),
    TextMultiLine(13),
    LatLon(14),
    BarCode(15),
    Email(16),
    Uri(17),
    Image(18),
    File(19),
    Dir(20),
    Value(21),
    Switch(22),
    CellView(23),
    FontName(24),
    Select(25),
    RadioGroup(26),
    NumberString(27),
    LatinYMD(28),
    DynamicYMD(29),
    /**
     * Caption is declared with 99 while its ordinal is 30; for every other constant the declared
     * number equals its ordinal, so the numbers stop being positions here.
     */
    Caption(99);

    public static LinkerFieldType[] allTypes() {
        return new LinkerFieldType[]{
                Auto,
                Hide,
                Label,
                Text,
                Number,
                NumberSigned,
                Decimal,
                CheckBox,
                Spinner,
                List,
                Phone,
                Time,
                FarsiYMD,
                TextMultiLine,
                LatLon,
                BarCode,
                Email,
                Uri,
                Image,
                File,
                Dir,
                Value,
                Switch,
                CellView,
                FontName,
                Select,
                RadioGroup,
                NumberString,
                LatinYMD,
                DynamicYMD,
                Caption
        };
    }

    LinkerFieldType(int value) {
    }
}
