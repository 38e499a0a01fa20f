/*
 * Carries an error number, a message and optional help text. Each is kept in a public field with a
 * same-named getter and setter overload, and the no-argument constructor gives ID 0 and an empty
 * message.
 */
package ir.dalvovel.androidsse;

public class SSEError {
	public SSEError() {
		this(0,"");
	}
	public SSEError(long ID, String Message) {
		super();
		this.ID(ID);
		this.Message(Message);
	}
	public long errorId = 0;
	public String message = "";
	public String help = "";
	public String Help() {
		return help;
	}
	public long ID() {
		return errorId;
	}
	public String Message() {
		return message;
	}
	public void Help(String Help) {
		this.help = Help;
	}
	public void ID(long ID) {
		this.errorId = ID;
	}
	public void Message(String Message) {
		this.message = Message;
	}

}
