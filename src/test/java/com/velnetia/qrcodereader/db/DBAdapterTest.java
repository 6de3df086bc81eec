package com.velnetia.qrcodereader.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.velnetia.qrcodereader.model.History;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

    private final DBAdapter db = DBAdapter.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();
    private long first, second;

    public static long save(String title, String created) {
        History history = new History();
        history.setTitle(title);
        history.setDateCreated(created);
        return DBAdapter.getInstance().saveScannedResult(RuntimeEnvironment.getApplication(), history);
    }

    public static String titles() {
        StringBuilder titles = new StringBuilder();
        for (History history : DBAdapter.getInstance().getHistoryList(RuntimeEnvironment.getApplication())) {
            titles.append(history.getTitle()).append(' ');
        }
        return titles.toString().trim();
    }

    @Before
    public void saveRows() {
        first = save("old", "2026-01-02 09:00:00");
        second = save("new", "2026-11-30 18:00:00");
        save("middle", "2026-06-15 12:00:00");
    }

    @Test
    public void saveReturnsTheNewRowsId() {
        assertEquals(-1, db.saveScannedResult(context, null));
        History saved = db.getHistoryList(context).get(2);
        assertEquals(String.valueOf(first), saved.getId());
        assertEquals("old", saved.getTitle());
        assertEquals("2026-01-02 09:00:00", saved.getDateCreated());
    }

    @Test
    public void listIsNewestFirst() {
        assertEquals("new middle old", titles());
    }

    @Test
    public void deleteRemovesThatRowOnly() {
        db.deleteHistory(context, null);
        assertEquals("new middle old", titles());
        db.deleteHistory(context, String.valueOf(second));
        assertEquals("middle old", titles());
    }

    @Test
    public void clearRemovesEveryRow() {
        db.clearDb(context);
        List<History> list = db.getHistoryList(context);
        assertEquals(0, list.size());
    }
}
