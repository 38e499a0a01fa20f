/*
 * Runs background work through AsyncTask and forwards each stage to an optional IBigOperationEvent
 * listener. Run starts the task with one empty string argument. doInBackground hands the arguments
 * to the listener on the worker thread. Work there can call onProgress to publish progress, and
 * onProgressUpdate and onPostExecute relay progress and the result on the UI thread.
 */
package ir.dalvovel.androidsse;

import android.os.AsyncTask;

public class BigOperation extends AsyncTask<String, Integer, Boolean>
{
    /**
     * When left null, every hook is skipped and the task still reports true.
     */
    public IBigOperationEvent BigOperationEvent;

    /**
     * An AsyncTask runs only once, so calling Run again on the same instance throws
     * IllegalStateException.
     */
    public void Run()
    {
        execute("");
    }
    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
    }
    public void onProgress(Integer in)
    {
        publishProgress(in);
    }
    @Override
    public Boolean doInBackground(String... in)
    {
        if(BigOperationEvent != null)
            BigOperationEvent.DoInBackground(in);
        // The result is true whatever the listener did.
        return true;
    }
    @Override
    public void onPostExecute(Boolean result)
    {
        if(BigOperationEvent != null)
            BigOperationEvent.OnPostExecute(result);
    }
    @Override
    public void onProgressUpdate(Integer... values)
    {
        super.onProgressUpdate(values);
        if(BigOperationEvent != null)
            BigOperationEvent.OnProgressUpdate(values);
    }
}
