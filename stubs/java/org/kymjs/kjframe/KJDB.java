// Stand-in for KJFrame's KJDB (org.kymjs.kjframe, the later package name): the same SQLite bean store
// as org.kymjs.aframe.database.KJDB.
package org.kymjs.kjframe;

import android.content.Context;

public class KJDB extends org.kymjs.aframe.database.KJDB {

    private KJDB(Context context, String dbName) {
        super(context, dbName);
    }

    public static KJDB create(Context context, String dbName) {
        return new KJDB(context, dbName);
    }
}
