/*
 * Sends a text query to a remote service over SSESocket and turns its tagged reply into a typed
 * result. GetData parses the connection string, then sends, then receives. A failure at any stage
 * comes back as an SSEException value rather than being thrown, so callers must test the type of
 * the returned object.
 */
package ir.dalvovel.androidsse;

public class SQLSSE {
	public static Object GetData(String ConnectionString,String Query,SSESocketProgress ReceiveProgress)
	{
		// The fields are, in order: host, port, buffer size, read timeout in seconds, user limit
		// and machine identifier. This parsing runs before the try, so a string with fewer than
		// six parts throws to the caller.
		String[]s=ConnectionString.split(";");
		String IP=s[0];
		int Port=Convert.ToInt(s[1]);
		int SocketBufferSize=Convert.ToInt(s[2]);if (SocketBufferSize<=0) SocketBufferSize=SSESocket.defaultBufferSize;
		// A zero timeout is kept as given; only a negative value falls back to the default.
		int TimeOutReadInSecond=Convert.ToInt(s[3]);if (TimeOutReadInSecond<0) TimeOutReadInSecond=SSESocket.defaultTimeout;
		long UserLimit=Convert.ToLong(s[4]);
		String MachineIdentifier=s[5];
		Object Result=null;
		try {
			SSESocket sk=new SSESocket(IP,Port,SocketBufferSize,TimeOutReadInSecond,UserLimit);
			sk.ReceiveProgress=ReceiveProgress;
			Result=sk.Send(Query);
			if (!(Result instanceof SSEException)) {
				Result=sk.Receive();
				if (!(Result instanceof SSEException)) {
					String SendStringResultType=Convert.GetString(Result);
					// The first line is the type tag, and substring(p+2) skips a two-character
					// separator to reach the payload.
					int p=Methods.At(Methods.NewLine(), SendStringResultType, 1);
					String ResultType=SendStringResultType.substring(0, p);
					SendStringResultType=SendStringResultType.substring(p+2);
					Result=SendStringResultType;
					// Table, Json and String become wrapper objects, and Error becomes an
					// SSEException carrying the payload as its message. Other keeps the raw
					// payload string, and any unknown tag yields null.
					if (ResultType.equals("Table")) Result=new SQLSSEDataTable(Convert.Table.TextToDataTable(SendStringResultType));
					else if (ResultType.equals("Error")) {
						Result=new SSEException(SSEExceptionType.None,new Exception(SendStringResultType));
					} else if (ResultType.equals("Json")) Result=new SQLSSEJson(SendStringResultType); else if (ResultType.equals("String")) Result=new SQLSSEString(SendStringResultType); else if (ResultType.equals("Other")) ; else Result=null;
				}
			}
			
		}
		catch (Exception ex) {
			Result=new SSEException(SSEExceptionType.None,ex);
		}
		return Result;
	}
	public static Object GetData(String ConnectionString,String query)
	{
		return GetData(ConnectionString, query, null);
	}

}
