/*
 * Callbacks for integer progress, a Boolean result, and background work on strings returning
 * Boolean.
 */
package ir.dalvovel.androidsse;

public interface IBigOperationEvent {
    void OnProgressUpdate(Integer... values);

    void OnPostExecute(Boolean result);

    Boolean DoInBackground(String... sqls);

    void PublishProgress(Integer progress);
}
