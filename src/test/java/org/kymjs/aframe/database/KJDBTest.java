package org.kymjs.aframe.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The search history and the city cache are kept through KJDB: rows must come back, filter and go. */
@RunWith(RobolectricTestRunner.class)
public class KJDBTest {

    public static class Word {
        private int id;
        private String hwords;
        private boolean hot;
    }

    @Test
    public void savesFindsAndDeletes() {
        KJDB db = KJDB.create(RuntimeEnvironment.getApplication(), "kjdb_test");
        for (String w : new String[]{"双眼皮", "隆鼻", "玻尿酸"}) {
            Word word = new Word();
            word.hwords = w;
            word.hot = w.equals("隆鼻");
            db.save(word);
            assertTrue(word.id > 0);
        }
        List<Word> all = db.findAll(Word.class);
        assertEquals(3, all.size());
        assertEquals("隆鼻", all.get(1).hwords);
        assertTrue(all.get(1).hot);

        assertEquals(1, db.findAllByWhere(Word.class, "hwords='玻尿酸'").size());
        db.deleteByWhere(Word.class, "hwords='玻尿酸'");
        db.delete(all.get(0));

        List<Word> left = db.findAll(Word.class);
        assertEquals(1, left.size());
        assertEquals("隆鼻", left.get(0).hwords);
    }
}
