/*
 * Names four dialog styles; getAll returns them in declaration order.
 */
package ir.dalvovel.androidsse;

public enum SSEDialogType {
	Simple,
	Message,
	YesNo,
	Timer;
	private SSEDialogType() {}
	public static SSEDialogType[] getAll () { return new SSEDialogType[] { Simple,Message,YesNo,Timer }; }
}
