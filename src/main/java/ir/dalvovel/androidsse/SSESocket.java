/*
 * Text TCP client built for one request and one reply. Send opens the socket on first use and
 * writes a string; Receive reads chunks into one string and then closes the socket, so the next
 * Send reconnects. Results come back as Object: null or the received String on success, and an
 * SSEException on failure. ReceiveProgress sees each chunk and can cancel the read.
 */
package ir.dalvovel.androidsse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Calendar;

public class SSESocket {

    /**
     * These defaults are the timeout in ms, the buffer size in chars, and the port and host used
     * by the shorter constructors.
     */
    public static int defaultTimeout = 5000;
    public static int defaultBufferSize = 1024;
    public static int defaultPort = 2150;
    public static String defaultHost = "127.0.0.1";

    // region Variables
    public Socket socket;
    public PrintWriter writer;
    public BufferedReader reader;

    public String host;
    public int port;
    public int bufferSize;
    /**
     * Read timeout in ms, applied with setSoTimeout on connect; a read that blocks longer throws
     * and goes to the retry check in Receive.
     */
    public int timeout;
    public long waitTime;

    public SSESocketProgress SendProgress;
    public SSESocketProgress ReceiveProgress;
    // endregion

    // region Constructor(s)

    public SSESocket() {
        this(defaultHost);
    }

    public SSESocket(String host) {
        this(host, defaultPort);
    }

    public SSESocket(String host, int port) {
        this(host, port, defaultBufferSize, defaultTimeout, 0);
    }

    public SSESocket(String host, int port, int bufferSize, int timeout, long waitTime) {
        socket = null;
        writer = null;
        reader = null;

        this.host = host;
        this.port = port;
        this.bufferSize = bufferSize;
        this.timeout = timeout;
        this.waitTime = waitTime;
    }
    //waitTime in ms to keep retrying while no data has been read yet;
    //0 no Wait
    //negative: return after the first chunk read;
    // endregion

    public Object Receive() {
        String result = "";
        SSEException e = null;
        int bytesRead = 0;
        Calendar startTime = Calendar.getInstance();
        // Each pass reads up to bufferSize chars, and a read returning -1 ends the stream while
        // keeping what was read. For example, with waitTime 0, a peer that sends text and then
        // closes yields chunks until -1, and the joined text is returned.
        while (true) {
            char[] buffer = new char[bufferSize];
            Exception error = null;
            try {
                if(waitTime < 0){
                    bytesRead = reader.read(buffer);
                }else {
                    bytesRead = reader.read(buffer, 0, bufferSize);
                }
                if (bytesRead <= 0) {
                    break;// end of Stream
                }
                String s = new String(buffer, 0, bytesRead);
                if (!s.isEmpty()) {
                    result += s;
                    if (ReceiveProgress != null) {
                        // OnProgress gets the size of this chunk, not a running total; returning
                        // false drops everything read and makes Receive return null.
                        boolean CancelReading = !(ReceiveProgress.OnProgress(bytesRead));
                        if (CancelReading) {
                            result = null;
                            break;// cancel reading from Stream
                        }
                    }
                    if (waitTime < 0) {
                        break;
                    }
                }
                continue;
            } catch (Exception ex) {
                error = ex;
            }
            Calendar currentTime = Calendar.getInstance();
            long Elapsed = currentTime.getTimeInMillis() - startTime.getTimeInMillis();
            // retry only while nothing has been read and the wait time is not over
            if (bytesRead != 0) {
                break;
            }
            // Otherwise the loop retries at once, with no pause, until waitTime has elapsed.
            if (waitTime == 0 || Elapsed >= waitTime) {
                e = new SSEException(SSEExceptionType.SocketGetData, error);
                break;
            }
        }
        Object o = e;
        // A cancel leaves both result and e null, so o is null.
        if (result == null || e != null){
            o = e;
        }else{
            o = result;
        }
        // The socket is closed on every path, including errors.
        close();
        return o;
    }


    public Object Send(String data) {
        try {
            // When data is null, the call does nothing and returns null without connecting.
            if (data != null) {
                Object c = connect();
                if (c != null) {
                    return c;
                }
                writer.write(data);
                writer.flush();
                // PrintWriter hides IO errors, so checkError is the only sign that the write
                // failed.
                if (writer.checkError()) {
                    return new SSEException(SSEExceptionType.SocketSendData, new IOException("write failed"));
                }
            }
        } catch (Exception ex) {
            return new SSEException(SSEExceptionType.SocketSendData, ex);
        }
        return null;
    }

    public final Object connect() {
        SSEException result = null;
        try {
            // A socket is opened only when none exists, so repeated Sends reuse one connection
            // until close.
            if (socket == null) {
                socket = new Socket(host, port);
                socket.setSoTimeout(timeout);
                writer = new PrintWriter(socket.getOutputStream());
                reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            }
        } catch (IOException e) {
            result = new SSEException(SSEExceptionType.None, e);
        }
        return result;
    }

    public final Object close() {
        SSEException result = null;
        if ((socket != null) && (socket.isConnected())) {
            try {
                reader.close();
                writer.close();
                socket.close();
            } catch (IOException e) {
                result = new SSEException(SSEExceptionType.None, e);
            }
            // The socket is cleared even when closing throws, so the next connect opens a fresh
            // one.
            socket = null;
        }
        return result;
    }
}
