/*
 * Runnable whose kind picks the job, with its three fields reused for each job. Kind 0 looks up
 * the work specs linked to a name in the Room WorkManager database and completes a SettableResult
 * with them, or with the thrown error. Kind 1 dispatches an insets animation start for a view and
 * then starts the animator. Kinds 2 and 3, and any other value, hand their fields to a
 * CallbackDispatcher handler.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.view.View;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

public final class WorkSpecTask implements Runnable {
    public final Object data, result, owner;
    public final int kind;

    /**
     * Makes two passes over one cursor. The first puts every id as a key with an empty list into a
     * tag map and a progress map, and the DAO then loads tags and progress into those maps. The
     * second pass builds one WorkInfoRecord per row.
     */
    public List queryWorkSpecsByName() {
        WorkSpecQueries workSpecDao = ((DataRepository) owner).workDatabase.getWorkSpecDao();
        final String str = (String) data;
        final WorkDatabase roomDatabase = (WorkDatabase_Impl) workSpecDao.database;
        final SqlQuery query = SqlQuery.acquire(1, "SELECT id, state, output, run_attempt_count, generation FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
        // A null name binds SQL NULL, and name=NULL matches no row.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        roomDatabase.assertNotSuspendingTransaction();
        // All reads run in one transaction. It is marked successful only after every row is built,
        // and endTransaction in the outer finally still runs when reading throws.
        roomDatabase.beginTransaction();
        ArrayList<WorkInfoRecord> list;
        try {
            final Cursor cursor = Logger2.query(roomDatabase, query, true);
            try {
                IndexedMap tagMap = new IndexedMap(0);
                IndexedMap progressMap = new IndexedMap(0);
                while (cursor.moveToNext()) {
                    String str2 = cursor.getString(0);
                    ArrayList tagSpecIdsList = (ArrayList) tagMap.get(str2);
                    if (tagSpecIdsList == null) {
                        tagMap.put(str2, new ArrayList<>());
                    }
                    String str3 = cursor.getString(0);
                    ArrayList progressList = (ArrayList) progressMap.get(str3);
                    if (progressList == null) {
                        progressMap.put(str3, new ArrayList<>());
                    }
                }

                // Rewinds to before the first row so the second pass starts from the top.
                cursor.moveToPosition(-1);

                workSpecDao.loadTags(tagMap);
                workSpecDao.loadProgress(progressMap);
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final String id;
                    if (cursor.isNull(0)) {
                        id = null;
                    } else {
                        id = cursor.getString(0);
                    }
                    // Columns are read by index in SELECT order: id, state, output,
                    // run_attempt_count, generation.
                    final androidx.work.WorkInfo.State state = AssetUtils.intToState(cursor.getInt(1));
                    final WorkData output = WorkData.fromBytes(cursor.isNull(2) ? null : cursor.getBlob(2));
                    final int runAttemptCount = cursor.getInt(3);
                    final int generation = cursor.getInt(4);
                    ArrayList tags = (ArrayList) tagMap.get(cursor.getString(0));
                    // An id with no map entry falls back to an empty list, so a record never holds
                    // null tags or progress.
                    if (tags == null) {
                        tags = new ArrayList<>();
                    }
                    final String str5 = cursor.getString(0);
                    ArrayList progresses = (ArrayList) progressMap.get(str5);
                    if (progresses == null) {
                        progresses = new ArrayList<>();
                    }
                    list.add(new WorkInfoRecord(id, state, output, runAttemptCount, generation, tags, progresses));
                }
                roomDatabase.setTransactionSuccessful();
            } finally {
                // The cursor is closed and the query released on every path, before the
                // transaction ends.
                cursor.close();
                query.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
        // The built list passes through ConnectionInfo.workInfoMapper, and the mapped result is
        // returned.
        return (List) ConnectionInfo.workInfoMapper.apply(list);
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                final SettableResult future = (SettableResult) result;
                try {
                    future.set(queryWorkSpecsByName());
                    return;
                } catch (Throwable t) {
                    future.setException(t);
                    return;
                }
            case 1:
                // The dispatch runs before the animator starts.
                InsetsAnimationDispatcher.dispatchStart((View) result, (ViewPagerTracker) owner);
                ((ValueAnimator) data).start();
                return;
            case 2:
                CallbackDispatcher.handleSession((CallbackDispatcher) result, (SessionIdHolder) owner, (DynamicStateHolder) data);
                return;
            case 3:
                CallbackDispatcher.handleProgress((CallbackDispatcher) result, (StateSnapshot) owner, (ProgressBarHelper) data);
                return;
            default:
                CallbackDispatcher.handleViewState((CallbackDispatcher) result, (ViewState) owner, (TemplateSession) data);
                return;
        }
    }

    public WorkSpecTask(DataRepository dataRepository, String str) {
        this.kind = 0;
        this.owner = dataRepository;
        this.data = str;
        this.result = new SettableResult();
    }

    public WorkSpecTask(CallbackDispatcher dispatcher, Object obj, Object obj2, int i) {
        this.kind = i;
        this.result = dispatcher;
        this.owner = obj;
        this.data = obj2;
    }

    public WorkSpecTask(View view, CompatInterpolator gw, ViewPagerTracker viewPagerTracker, ValueAnimator valueAnimator) {
        this.kind = 1;
        this.result = view;
        this.owner = viewPagerTracker;
        this.data = valueAnimator;
    }
}
