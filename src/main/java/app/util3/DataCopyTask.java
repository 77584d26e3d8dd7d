package app.util3;

import android.content.Context;
import android.os.AsyncTask;

import cache.CacheRecord;
import cache.CacheStore;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.koin.java.KoinJavaComponent;

/**
 * Copies every record of the local cache back through the cache store, so each one is stored
 * under the store's current encryption, and reports the share done (0-100) on the way. The
 * listener hears onComplete once the copy is over.
 */
@SuppressWarnings("deprecation")
public class DataCopyTask extends AsyncTask<DataCopyTask.DataCopyListener, Integer, Void> {

    public interface DataCopyListener {
        Context getContext();

        void setProgress(int progress);

        void onComplete();
    }

    private DataCopyListener listener;

    @Override
    protected Void doInBackground(DataCopyListener... listeners) {
        listener = listeners[0];
        CacheStore store = KoinJavaComponent.get(CacheStore.class);
        List<CacheRecord> records = await(store::getCache);
        int total = records.size();
        for (int i = 0; i < total; i++) {
            CacheRecord record = records.get(i);
            await(c -> store.upsertCache(record, c));
            publishProgress((i + 1) * 100 / total);
        }
        publishProgress(100);
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Void unused) {
        listener.onComplete();
    }

    /**
     * Calls a suspend member of the store from this background thread and waits for its result.
     */
    @SuppressWarnings("unchecked")
    private static <T> T await(Function1<Continuation<Object>, Object> call) {
        return (T) DispatcherRunner.run(call);
    }
}
