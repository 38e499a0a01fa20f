/*
 * Stand-in for the company's accounting server, which can't be had here. It is written from the
 * app's requests alone (androidsse SQLSSE.GetData and SSESocket): it listens on a loopback port,
 * checks the credential against its own setting, keeps its own data in an embedded H2 database
 * loaded from accserver.sql, runs the SQL text the app sends against it (adapting only the T-SQL
 * forms that H2 lacks), and records what the app sends.
 *
 * Start: mvn -q test-compile exec:java@server -Dserver.port=21050
 */
package accserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccServer implements Closeable {
    static final String NEW_LINE = "\r\n";
    static final char CELL = '\u0001';
    static final char PART = '\u0002';

    private final ServerSocket server;
    private final Connection db;
    private final Thread thread;

    public static void main(String[] args) throws Exception {
        AccServer server = new AccServer(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/accserver/accserver.sql"));
        System.out.println("accounting server stand-in on 127.0.0.1:" + server.port());
        server.thread.join();
    }

    /** Loads the data file into a fresh database and listens on the port (0: any free one). */
    public AccServer(int port, Path data) throws SQLException, IOException {
        // H2's own driver: other drivers registered in the same process may claim any URL
        db = new org.h2.Driver().connect("jdbc:h2:mem:;MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE;NON_KEYWORDS=VALUE", new java.util.Properties());
        try (PreparedStatement load = db.prepareStatement("RUNSCRIPT FROM ? CHARSET 'UTF-8'")) {
            load.setString(1, data.toAbsolutePath().toString());
            load.execute();
        }
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        thread = new Thread(this::serve, "accserver");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Runs a query on the server's own data, for looking at what it recorded. */
    public List<Map<String, Object>> rows(String sql, Object... values) throws SQLException {
        try (PreparedStatement statement = db.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) statement.setObject(i + 1, values[i]);
            List<Map<String, Object>> rows = new ArrayList<>();
            try (ResultSet result = statement.executeQuery()) {
                while (result.next()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (int c = 1; c <= result.getMetaData().getColumnCount(); c++) {
                        row.put(result.getMetaData().getColumnLabel(c), result.getObject(c));
                    }
                    rows.add(row);
                }
            }
            return rows;
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        try {
            db.close();
        } catch (SQLException e) {
            throw new IOException(e);
        }
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket client = server.accept()) {
                String request = read(client);
                String reply;
                try {
                    reply = answer(request);
                } catch (Exception e) {
                    reply = "Error" + NEW_LINE + e.getMessage();
                }
                Writer out = new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8);
                out.write(reply);
                out.flush();
            } catch (IOException e) {
                if (!server.isClosed()) e.printStackTrace();
            }
        }
    }

    /** The app writes its request and then waits: read until nothing more comes for a moment. */
    private static String read(Socket client) throws IOException {
        Reader in = new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8);
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[8192];
        client.setSoTimeout(5000);
        int n = in.read(buffer);
        while (n > 0) {
            text.append(buffer, 0, n);
            client.setSoTimeout(50);
            try {
                n = in.read(buffer);
            } catch (SocketTimeoutException e) {
                break;
            }
        }
        return text.toString();
    }

    /** Request: action (2 digits) '=' service[.device.name] PART credential PART payload. */
    synchronized String answer(String request) throws SQLException {
        int action = Integer.parseInt(request.substring(0, 2));
        String[] parts = request.substring(3).split(String.valueOf(PART), 3);
        String service = parts[0];
        String name = service.contains(".") ? service.substring(service.lastIndexOf('.') + 1) : "";
        String device = service.contains(".") ? service.substring(service.indexOf('.') + 1, service.lastIndexOf('.')) : "";
        if (!parts[1].equals(setting("Password"))) {
            return "Error" + NEW_LINE + "رمز سرویس‌دهنده درست نیست";
        }
        String payload = parts.length > 2 ? parts[2] : "";
        switch (action) {
            case 2:
                update("Insert Into Barcodes (Code,Device) Values (?,?)", payload, device);
                return "String" + NEW_LINE + "بارکد " + payload + " دریافت شد";
            case 3:
                return "Table" + NEW_LINE + table(payload.contains("Exec ") ? batch(payload) : query(adapt(payload)));
            case 4:
                return "Table" + NEW_LINE + table(query("Select Name,Value,Caption From Identity Order By Name"));
            case 5:
                return "Table" + NEW_LINE + table(cycle(payload, device));
            case 6:
                return "Json" + NEW_LINE + invoice(payload);
            case 7:
                update("Insert Into InOuts (Kind,Device,Body) Values (?,?,?)", name, device, payload);
                JsonObject inOut = JsonParser.parseString(payload).getAsJsonObject();
                String when = inOut.has("FromDate") ? inOut.get("FromDate").getAsString() + " - " + inOut.get("ToDate").getAsString()
                        : inOut.get("Date").getAsString() + " " + inOut.get("Time").getAsString();
                return "Json" + NEW_LINE + json("ErrorID", 0, "Message", "درخواست " + name + " برای " + when + " ثبت شد");
            default:
                return "Error" + NEW_LINE + "درخواست " + action + " شناخته نیست";
        }
    }

    private String setting(String name) throws SQLException {
        List<Map<String, Object>> rows = rows("Select Value From ServerSetting Where Name=?", name);
        return rows.isEmpty() ? "" : String.valueOf(rows.get(0).get("Value"));
    }

    private void update(String sql, Object... values) throws SQLException {
        try (PreparedStatement statement = db.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) statement.setObject(i + 1, values[i]);
            statement.executeUpdate();
        }
    }

    private ResultSet query(String sql) throws SQLException {
        Statement statement = db.createStatement();
        statement.closeOnCompletion();
        return statement.executeQuery(sql);
    }

    /** The table text that Convert.Table.TextToDataTable reads: names, type ids, then the rows. */
    static String table(ResultSet result) throws SQLException {
        ResultSetMetaData meta = result.getMetaData();
        StringBuilder names = new StringBuilder(), types = new StringBuilder(), rows = new StringBuilder();
        for (int c = 1; c <= meta.getColumnCount(); c++) {
            names.append(c == 1 ? "" : CELL).append(meta.getColumnLabel(c));
            types.append(c == 1 ? "" : CELL).append(typeId(meta.getColumnType(c)));
        }
        while (result.next()) {
            for (int c = 1; c <= meta.getColumnCount(); c++) {
                Object value = result.getObject(c);
                if (value instanceof java.math.BigDecimal) value = ((java.math.BigDecimal) value).stripTrailingZeros().toPlainString();
                rows.append(c == 1 ? "" : CELL).append(value == null ? "" : value);
            }
            rows.append(NEW_LINE);
        }
        result.close();
        return names + NEW_LINE + types + NEW_LINE + rows;
    }

    private static int typeId(int sqlType) {
        switch (sqlType) {
            case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT: case Types.BOOLEAN:
                return 2;
            case Types.REAL: case Types.FLOAT: case Types.DOUBLE: case Types.DECIMAL: case Types.NUMERIC:
                return 3;
            default:
                return 1;
        }
    }

    /** H2 has no "alias=expression" in a select list: it becomes "expression AS alias". */
    static String adapt(String sql) {
        Matcher select = Pattern.compile("(?i)^\\s*Select\\s+").matcher(sql);
        if (!select.find()) return sql;
        int depth = 0, start = select.end(), from = -1;
        List<String> items = new ArrayList<>();
        boolean quoted = false;
        for (int i = start; i < sql.length() && from < 0; i++) {
            char c = sql.charAt(i);
            if (c == '\'') quoted = !quoted;
            if (quoted) continue;
            if (c == '(') depth++;
            if (c == ')') depth--;
            if (depth == 0 && c == ',') {
                items.add(sql.substring(start, i));
                start = i + 1;
            } else if (depth == 0 && sql.regionMatches(true, i, " From ", 0, 6)) {
                items.add(sql.substring(start, i));
                from = i;
            }
        }
        if (from < 0) return sql;
        StringBuilder list = new StringBuilder();
        for (String item : items) {
            Matcher alias = Pattern.compile("^\\s*(\\w+)\\s*=(.+)$", Pattern.DOTALL).matcher(item);
            list.append(list.length() == 0 ? "" : ",").append(alias.matches() ? alias.group(2).trim() + " AS " + alias.group(1) : item.trim());
        }
        return sql.substring(0, select.end()) + list + sql.substring(from);
    }

    /**
     * A report batch: "Declare" lines, "Select @v=..., @w=... From ..." lines that set variables,
     * then "Exec procedure arguments", whose result is the reply.
     */
    private ResultSet batch(String script) throws SQLException {
        Map<String, Object> variables = new HashMap<>();
        for (String text : statements(script)) {
            if (text.regionMatches(true, 0, "Select", 0, 6)) {
                String sql = substitute(text, variables);
                Matcher assign = Pattern.compile("@(\\w+)\\s*=").matcher(sql);
                List<String> names = new ArrayList<>();
                while (assign.find()) names.add(assign.group(1));
                try (ResultSet result = query(sql.replaceAll("@\\w+\\s*=", ""))) {
                    boolean found = result.next();
                    for (int i = 0; i < names.size(); i++) variables.put(names.get(i), found ? result.getObject(i + 1) : null);
                }
            } else if (text.regionMatches(true, 0, "Exec", 0, 4)) {
                String[] call = substitute(text.substring(4).trim(), variables).split("\\s+", 2);
                List<String> args = arguments(call.length > 1 ? call[1] : "");
                if (call[0].equalsIgnoreCase("GetGoodRestList")) return goodRestList(args);
                if (call[0].equalsIgnoreCase("GetKolMoinTafzelReport")) return accountLines(args);
                throw new SQLException("روال " + call[0] + " شناخته نیست");
            }
        }
        throw new SQLException("گزارشی خواسته نشده است");
    }

    /** Splits a batch before each Declare, Select or Exec that stands outside parentheses and quotes. */
    private static List<String> statements(String script) {
        List<String> statements = new ArrayList<>();
        int depth = 0, start = 0;
        boolean quoted = false;
        for (int i = 0; i < script.length(); i++) {
            char c = script.charAt(i);
            if (c == '\'') quoted = !quoted;
            if (quoted) continue;
            if (c == '(') depth++;
            if (c == ')') depth--;
            boolean boundary = i == 0 || !Character.isLetterOrDigit(script.charAt(i - 1));
            if (depth == 0 && boundary && i > start && Pattern.compile("(?i)(Declare|Select|Exec)\\s").matcher(script).region(i, script.length()).lookingAt()) {
                statements.add(script.substring(start, i).trim());
                start = i;
            }
        }
        statements.add(script.substring(start).trim());
        return statements;
    }

    private static String substitute(String text, Map<String, Object> variables) {
        Matcher use = Pattern.compile("@(\\w++)(?!\\s*=)").matcher(text);
        StringBuffer out = new StringBuffer();
        while (use.find()) {
            Object value = variables.get(use.group(1));
            String literal = value == null ? "Null" : value instanceof Number ? value.toString() : "'" + value.toString().replace("'", "''") + "'";
            use.appendReplacement(out, Matcher.quoteReplacement(literal));
        }
        use.appendTail(out);
        return out.toString();
    }

    private static List<String> arguments(String text) {
        List<String> args = new ArrayList<>();
        Matcher arg = Pattern.compile("\\s*('(?:[^']|'')*'|[^,]*)\\s*(?:,|$)").matcher(text);
        while (arg.find() && arg.start() < text.length()) {
            String value = arg.group(1).trim();
            args.add(value.startsWith("'") ? value.substring(1, value.length() - 1).replace("''", "'") : value);
        }
        return args;
    }

    /** A good's movements in a store (all stores when empty) and date range; carry-over first when asked (0). */
    private ResultSet goodRestList(List<String> args) throws SQLException {
        String good = args.get(1), store = args.get(2), from = args.get(3), to = args.get(4);
        boolean carryOver = "0".equals(args.get(5));
        String where = "M.GID=? And (?='' Or M.SID=Cast(? As Int))";
        PreparedStatement statement = db.prepareStatement(
                (carryOver ? "Select 0 GSID,? SndDate,'نقل از قبل' GTName,0 GSNo,0.0 Qty,U.GUName,Coalesce(Sum(M.Import),0) Import,"
                        + "Coalesce(Sum(M.Export),0) Export,0 Price,0 TotXPrice,'' HName,0.0 RestQty From Goods G Join GoodsUnit U On U.GUID=G.GUID"
                        + " Left Join GoodsMoves M On M.GID=G.GID And M.SndDate<? And (?='' Or M.SID=Cast(? As Int)) Where G.GID=? Group By U.GUName Union All " : "")
                        + "Select M.GSID,M.SndDate,M.GTName,M.GSNo,M.Import+M.Export Qty,U.GUName,M.Import,M.Export,M.Price,(M.Import+M.Export)*M.Price TotXPrice,"
                        + "Coalesce(H.HName,'') HName,0.0 RestQty From GoodsMoves M Join Goods G On G.GID=M.GID Join GoodsUnit U On U.GUID=G.GUID"
                        + " Left Join Humans H On H.HID=M.HID Where " + where + " And M.SndDate Between ? And ? Order By 2,1");
        int i = 1;
        if (carryOver) {
            statement.setString(i++, from);
            statement.setString(i++, from);
            statement.setString(i++, store);
            statement.setString(i++, store);
            statement.setString(i++, good);
        }
        statement.setString(i++, good);
        statement.setString(i++, store);
        statement.setString(i++, store);
        statement.setString(i++, from);
        statement.setString(i, to);
        statement.closeOnCompletion();
        return statement.executeQuery();
    }

    /** The lines of one account in a date range; the balance before it first when carry-over is asked (1). */
    private ResultSet accountLines(List<String> args) throws SQLException {
        String account = args.get(2), from = args.get(5), to = args.get(6);
        boolean carryOver = "1".equals(args.get(11));
        PreparedStatement statement = db.prepareStatement(
                (carryOver ? "Select 0 ASID,'نقل از قبل' XName,? ASDate,'' SubDisc,Coalesce(Sum(Debit),0) Debit,Coalesce(Sum(Credit),0) Credit,0 Rest,'' Tash"
                        + " From AccountLines Where AID=Cast(? As Int) And ASDate<? Union All " : "")
                        + "Select ASID,XName,ASDate,SubDisc,Debit,Credit,0 Rest,'' Tash From AccountLines Where AID=Cast(? As Int) And ASDate Between ? And ? Order By 3,1");
        int i = 1;
        if (carryOver) {
            statement.setString(i++, from);
            statement.setString(i++, account);
            statement.setString(i++, from);
        }
        statement.setString(i++, account);
        statement.setString(i++, from);
        statement.setString(i, to);
        statement.closeOnCompletion();
        return statement.executeQuery();
    }

    /** One stock-count row "CDate,CTime,SID,CNID,BarCode,Qty": stored when its store is known. */
    private ResultSet cycle(String row, String device) throws SQLException {
        String[] cells = row.split(",", -1);
        if (rows("Select SID From Stocks Where SID=?", Integer.parseInt(cells[2])).isEmpty()) {
            return errorRow(1, "انبار " + cells[2] + " شناخته نیست");
        }
        update("Insert Into CycleCounts (CDate,CTime,SID,CNID,BarCode,Qty,Device) Values (?,?,?,?,?,?,?)",
                cells[0], cells[1], Integer.parseInt(cells[2]), Integer.parseInt(cells[3]), cells[4], Double.parseDouble(cells[5]), device);
        return errorRow(0, "");
    }

    private ResultSet errorRow(int id, String message) throws SQLException {
        PreparedStatement statement = db.prepareStatement("Select Cast(? As Int) ErrID,Cast(? As VarChar(300)) ErrMessage");
        statement.setInt(1, id);
        statement.setString(2, message);
        statement.closeOnCompletion();
        return statement.executeQuery();
    }

    /** An invoice (class Invoice of the app): stored when its party and goods are known. */
    private String invoice(String body) throws SQLException {
        JsonObject invoice = JsonParser.parseString(body).getAsJsonObject();
        long sender = invoice.get("SenderID").getAsLong();
        int party = invoice.get("HID").getAsInt();
        if (rows("Select HID From Humans Where HID=?", party).isEmpty()) {
            return json("SenderID", sender, "ErrorID", 1, "Message", "طرف حساب " + party + " شناخته نیست");
        }
        JsonArray goods = invoice.has("Goods") ? invoice.getAsJsonArray("Goods") : new JsonArray();
        for (JsonElement good : goods) {
            int id = good.getAsJsonObject().get("GID").getAsInt();
            if (rows("Select GID From Goods Where GID=?", id).isEmpty()) {
                return json("SenderID", sender, "ErrorID", 2, "Message", "کالای " + id + " شناخته نیست");
            }
        }
        update("Insert Into Invoices (SenderID,Type,HID,Body) Values (?,?,?,?)", sender, invoice.get("Type").getAsString(), party, body);
        Object link = rows("Select Max(LinkID) L From Invoices").get(0).get("L");
        Object year = rows("Select Max(CYear) Y From Years").get(0).get("Y");
        return json("SenderID", sender, "ErrorID", 0, "Message", "", "Year", Integer.parseInt(year.toString()) % 100, "LinkID", link);
    }

    private static String json(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return new Gson().toJson(map);
    }
}
