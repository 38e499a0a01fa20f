/*
 * Pairs a caught exception, kept as the cause, with an SSEExceptionType. SQLSSE.GetData returns
 * these objects instead of throwing them.
 */
package ir.dalvovel.androidsse;

public class SSEException extends Exception {
	public SSEExceptionType exceptionType;

	public SSEException(SSEExceptionType ExceptionType,Exception ex) {
		super(ex);
		this.exceptionType=SSEExceptionType.None;
		// The setter overwrites the None default, so passing a null type stores null.
		setExceptionType(ExceptionType);
	}
	public SSEException(Exception ex) {
		super(ex);
		this.exceptionType=SSEExceptionType.None;
		setExceptionType(SSEExceptionType.None);
	}
	public SSEExceptionType ExceptionType() {
		return exceptionType;
	}
	public void setExceptionType(SSEExceptionType ExceptionType) {
		this.exceptionType = ExceptionType;
	}
}
