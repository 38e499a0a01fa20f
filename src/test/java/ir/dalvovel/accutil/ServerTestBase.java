package ir.dalvovel.accutil;

import accserver.AccServer;

import ir.dalvovel.androidsse.IField;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;

/** The app with the accounting server stand-in running on a free loopback port. */
public abstract class ServerTestBase extends AppTestBase {
    AccServer server;

    @Before
    public void startServer() throws Exception {
        server = new AccServer(0, Paths.get("stubs/accserver/accserver.sql"));
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** Fills the connection form (PK 1001) and runs it; returns the form. */
    AppUiSettingConnect connect(AppMain main, long type, int port, String password) {
        main.handleAction(1001);
        AppUiSettingConnect form = next(main, AppUiSettingConnect.class);
        ((IField) form.linker.FindControl("6")).Value(type);
        ((IField) form.linker.FindControl("3")).Value("127.0.0.1");
        ((IField) form.linker.FindControl("4")).Value(port);
        ((IField) form.linker.FindControl("5")).Value(password);
        form.onClick(form.runButton);
        settle(600);
        return form;
    }

    /** The main menu of an app identified by the stand-in (account type 2). */
    AppMain identified() {
        AppMain main = mainMenu();
        connect(main, 2, server.port(), "1234");
        return main;
    }
}
