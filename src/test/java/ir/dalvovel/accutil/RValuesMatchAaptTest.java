package ir.dalvovel.accutil;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/**
 * The R classes are hand-written; aapt assigns the ids in the resource APK (pinned by
 * res/values/public.xml). This plain JUnit test compares every field of the hand-written R classes
 * with aapt's symbol file (R.txt, from aapt --output-text-symbols). Only the resources that exist
 * are compared: the hand-written R also names resources that no job uses.
 */
public class RValuesMatchAaptTest {

    private static final Class<?>[] HAND_WRITTEN_R = {
        ir.dalvovel.accutil.R.class, ir.dalvovel.androidsse.R.class,
    };

    @Test
    public void handWrittenRMatchesAaptSymbols() throws Exception {
        Map<String, String> symbols = readSymbols(Paths.get(System.getProperty("aapt.symbols", "target/aapt/R.txt")));
        List<String> problems = new ArrayList<>();
        for (Class<?> r : HAND_WRITTEN_R) {
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field f : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    String key = type.getSimpleName() + " " + f.getName();
                    String expected = symbols.get(key);
                    Object v = f.get(null);
                    String actual = v instanceof int[] ? formatArray((int[]) v)
                            : type.getSimpleName().equals("styleable") ? String.valueOf(v)
                            : String.format("0x%08x", (Integer) v);
                    if (expected != null && !expected.equals(actual)) {
                        problems.add(r.getName() + "." + key + " = " + actual + " but aapt assigned " + expected);
                    }
                }
            }
        }
        assertTrue(problems.size() + " mismatches:\n" + String.join("\n", problems), problems.isEmpty());
    }

    private static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // "int layout activity_main 0x7f0b0020" | "int[] styleable X { 0x1, 0x2 }" | "int styleable X_y 3"
            String[] p = line.trim().split(" ", 4);
            if (p.length < 4) continue;
            String value = p[3].trim();
            if (p[0].equals("int[]")) {
                value = value.replaceAll("[{}\\s]", "").toLowerCase();
            } else if (value.startsWith("0x")) {
                value = String.format("0x%08x", Long.decode(value).intValue());
            }
            map.put(p[1] + " " + p[2], value);
        }
        return map;
    }

    private static String formatArray(int[] a) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(String.format("0x%08x", a[i]));
        }
        return sb.toString();
    }
}
