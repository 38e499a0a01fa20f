/*
 * Callback base for SSESocket.Receive: returning false from OnProgress cancels reading, and the
 * default keeps it going.
 */
package ir.dalvovel.androidsse;

public abstract class SSESocketProgress {
    public boolean OnProgress(long bytesread){
        return    true;
    }
}
