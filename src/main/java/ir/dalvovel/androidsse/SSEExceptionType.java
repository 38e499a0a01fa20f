/*
 * Lists socket error kinds, each with a numeric code and a caption text; None has code 0 and an
 * empty caption.
 */
package ir.dalvovel.androidsse;

public enum SSEExceptionType {
	None(0,""),
	SocketSendData(110001,"\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u0647 \u0633\u0631\u0648\u06cc\u0633 \u062f\u0647\u0646\u062f\u0647 \u0648\u062c\u0648\u062f \u062f\u0627\u0631\u062f"),
	SocketGetData(120001,"\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0632 \u0633\u0631\u0648\u06cc\u0633 \u062f\u0647\u0646\u062f\u0647 \u0648\u062c\u0648\u062f \u062f\u0627\u0631\u062f");
	public int code;
	public String caption;
	public String Caption() {
		return this.caption;
	}
	public int ID() {
		return this.code;
	}
	private SSEExceptionType(int code,String Caption) {
		this.code=code;
		this.caption=Caption;
	}
	/**
	 * Returns the constants in declaration order, the same order as values().
	 */
	public static SSEExceptionType[] getAll () { return new SSEExceptionType[] { None,SocketSendData,SocketGetData }; }

	/**
	 * Scans values() linearly and returns the first constant whose code equals c. For example,
	 * Find(120001) gives SocketGetData, and Find(5) gives null because no code matches.
	 */
	public static SSEExceptionType Find(int c) {
		for (int i=0;i<SSEExceptionType.values().length;i++) if (SSEExceptionType.values()[i].code==c) return SSEExceptionType.values()[i];
		return null;
	}
	public static SSEExceptionType Get(int c) {
		return Methods.Select(c,SSEExceptionType.values());
	}
}
