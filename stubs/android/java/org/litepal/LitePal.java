// Stand-in for LitePal's entry point: remembers the application context and opens the app's
// SQLite database, named by <dbname> in assets/litepal.xml ("litepal" when there is none).
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    public static synchronized void initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        if (database != null) {
            database.close();
            database = null;
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase(databaseName() + ".db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    /**
     * Only <dbname> is read here; LitePal also reads <version> and the <list> of mappings from
     * litepal.xml, and creates and upgrades tables from them.
     */
    private static String databaseName() {
        try (InputStream in = context.getAssets().open("litepal.xml");
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            Matcher m = Pattern.compile("<dbname\\s+value\\s*=\\s*\"([^\"]+)\"").matcher(scanner.hasNext() ? scanner.next() : "");
            if (m.find()) {
                return m.group(1).replaceAll("\\.db$", "");
            }
        } catch (Exception ignored) {
            // no litepal.xml: default name
        }
        return "litepal";
    }
}
