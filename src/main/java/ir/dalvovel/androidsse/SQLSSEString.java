/*
 * Holds the text of a remote String reply; String() and setValue both work on the public Value
 * field.
 */
package ir.dalvovel.androidsse;

public class SQLSSEString {
	public SQLSSEString() {
		this("");
	}
	public SQLSSEString(String String) {
		super();
		this.setValue(String);
	}
	public String Value = "";
	public String String() {
		return Value;
	}
	public void setValue(String String) {
		this.Value = String;
	}
}
