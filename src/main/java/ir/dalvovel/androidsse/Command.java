/*
 * Pairs a command string with an SQL string, both empty by default; the two-argument constructor
 * routes through the setters.
 */
package ir.dalvovel.androidsse;

public class Command
{
    public String cmd = "";
    public String sql = "";

    public Command(){ this("", ""); }
    public Command(String cmd, String sql){ Cmd(cmd); SQL(sql); }

    public String Cmd(){ return cmd; }
    public String SQL(){ return sql; }

    public void Cmd(String cmd){ this.cmd = cmd; }
    public void SQL(String sql){ this.sql = sql; }
}
