/*
 * Holds the JSON text of a remote reply as a plain string; the no-argument constructor starts it
 * empty.
 */
package ir.dalvovel.androidsse;

public class SQLSSEJson {
	public SQLSSEJson() {
		this("");
	}
	public SQLSSEJson(String Json) {
		super();
		this.setJson(Json);
	}
	public String Json = "";
	public String Json() {
		return Json;
	}
	public void setJson(String Json) {
		this.Json = Json;
	}
	
}
