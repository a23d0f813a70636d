// Stand-in for the host app's background task: the host runs it with execute().
package X;

public abstract class BackgroundTask<Params, Progress, Result> {
    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final void execute(Params... params) {
        onPostExecute(doInBackground(params));
    }
}
