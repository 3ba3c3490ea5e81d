package app.network;

import android.content.Context;
import android.os.AsyncTask;

import com.CaltaRex.Family.CustomClass.ThemeHelper;

import app.callback.SetupCallback;
import app.core.data.database.DialogueDatabase;

/**
 * Brings the local schema up to date. It creates each missing table and adds any column missing
 * from an existing one; columns are never dropped, renamed or retyped.
 */
public class DatabaseSetupTask extends AsyncTask<Void, Void, Void> {
    private Context context;
    private DialogueDatabase dbHelper;

    /**
     * Within each table, the column array and its type array pair up by index. Both must have the
     * same length, and entry j of one names or types column j of the other.
     */
    private Object[] dialogueColumns = new Object[]{
            "DID",
            "D_MID",
            "D_M_NAME",
            "D_HINDI",
            "D_ENGLISH",
            "D_STAR",
            "D_CATEGORY",
            "D_RELEASE_DATE",
            "D_UPDATE_DATE"
    };

    private Object[] dialogueTypes = new Object[]{
            "integer primary key",
            "integer",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar"
    };
    private Object[] searchDialogueColumns = new Object[]{
            "DID",
            "D_MID",
            "D_M_NAME",
            "D_HINDI",
            "D_ENGLISH",
            "D_STAR",
            "D_CATEGORY",
            "D_RELEASE_DATE",
            "D_UPDATE_DATE"
    };

    private Object[] searchDialogueTypes = new Object[]{
            "integer primary key",
            "integer",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar"
    };


    /**
     * This order differs from dialogueColumns. That is harmless, because columns are looked up by
     * name and every entry after the second has the same type.
     */
    private Object[] favouriteColumns = new Object[]{
            "DID",
            "D_MID",
            "D_M_NAME",
            "D_HINDI",
            "D_ENGLISH",
            "D_STAR",
            "D_RELEASE_DATE",
            "D_UPDATE_DATE",
            "D_CATEGORY"
    };

    private Object[] favouriteTypes = new Object[]{

            "integer primary key",
            "integer",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar"
    };
    private Object[] settingColumns = new Object[]{
            "STID",
            "STTIME"
    };

    private Object[] settingTypes = new Object[]{

            "integer primary key",
            "varchar"
    };

    private Object[] recentSearchColumns = new Object[]{
            "RSID",
            "rsitemname",
            "rsitemtype"
    };

    private Object[] recentSearchTypes = new Object[]{

            "integer primary key",
            "varchar",
            "varchar"
    };
    private Object[] moreAppColumns = new Object[]{
            "MA_ID",
            "MA_ASSIGN_PACKAGE",
            "MA_APP_NAME",
            "MA_APP_PACKAGE",
            "MA_APP_LINK",
            "MA_APP_ICON",
            "MA_PRIORITY_ID",
            "MA_DESCRIPTION",
            "MA_ENTRY_DATE"
    };

    private Object[] moreAppTypes = new Object[]{

            "integer primary key",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar"
    };


    private Object[] actorColumns = new Object[]{
            "ACTOR_ID",
            "ACTOR_NAME",
            "ACTOR_IMAGE",
            "ACTOR_TYPE",
            "GENDER",
            "BIOGRAPHY",
            "WIKI_LINK",
            "BIRTH_NAME",
            "NICK_NAME",
            "DATE_OF_BIRTH",
            "PLACE_OF_BIRTH",
            "HEIGHT",
            "WEIGHT",
            "ZODIAC_SIGN",
            "FATHER_NAME",
            "MOTHER_NAME",
            "SISTER_NAME",
            "BROTHER_NAME",
            "OCCUPATION",
            "NATIONALITY",
            "DEBUT_MOVIE",
            "RESIDENCE",
            "HAIR_COLOR",
            "EYE_COLOR",
            "MARITAL_STATUS",
            "RELIGION",
            "EDUCATION",
            "SPOUSE_NAME",
            "CHILDREN",
            "OTHER",
            "DESCRIPTION",
            "DEATH_DATE",
            "MODIFIED_DATE",
            "ENTRY_DATE",
    };
    private Object[] actorTypes = new Object[]{

            "integer primary key",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
    };


    private Object[] singerColumns = new Object[]{
            "SINGER_ID",
            "SINGER_NAME",
            "SINGER_IMAGE",
            "ACTOR_TYPE",
            "GENDER",
            "BIOGRAPHY",
            "WIKI_LINK",
            "BIRTH_NAME",
            "NICK_NAME",
            "DATE_OF_BIRTH",
            "PLACE_OF_BIRTH",
            "HEIGHT",
            "WEIGHT",
            "ZODIAC_SIGN",
            "FATHER_NAME",
            "MOTHER_NAME",
            "SISTER_NAME",
            "BROTHER_NAME",
            "OCCUPATION",
            "NATIONALITY",
            "DEBUT_MOVIE",
            "RESIDENCE",
            "HAIR_COLOR",
            "EYE_COLOR",
            "MARITAL_STATUS",
            "RELIGION",
            "EDUCATION",
            "SPOUSE_NAME",
            "CHILDREN",
            "OTHER",
            "DESCRIPTION",
            "DEATH_DATE",
            "MODIFIED_DATE",
            "ENTRY_DATE",
    };

    private Object[] playerColumns = new Object[]{
            "PID",
            "PSID",
            "PSNAME",
            "PSPATH",
            "PSURL"

    };

    /**
     * PSID is unique, so a second row with the same PSID violates the constraint.
     */
    private Object[] playerTypes = new Object[]{
            "integer primary key",
            "integer unique",
            "varchar",
            "varchar",
            "varchar"
    };
    private Object[] allNameColumns = new Object[]{
            "ID",
            "NAME",
            "SONG_COUNT",
            "MOVIE_COUNT",
            "DIALOGUES_COUNT",
            "FIRST_MOVIE",
            "LAST_MOVIE",
            "ENTRY_DATE",
            "MODIFIED_DATE",
            "TYPE",
    };
    /**
     * ID here is a plain integer, not a primary key, so several rows may share an ID.
     */
    private Object[] allNameTypes = new Object[]{

            "integer",
            "varchar",
            "integer",
            "integer",
            "integer",
            "varchar",
            "varchar",
            "varchar",
            "varchar",
            "varchar",

    };



    /**
     * These four arrays are parallel: index i of tableNames, columnsByTable, typesByTable and
     * createTableSql must all describe the same table. A new table needs an entry at the same
     * index in all four.
     */
    private String[] tableNames = new String[]{
            "TBL_DIALOGUES",
            "TBL_SEARCH_DIALOGUES",
            "TBL_FAVOURITE",
            "TBL_SETTING",
            "TBL_MORE_APP",
            "TBL_RECENT_SEARCH",
            "TBL_ACTOR_PROFILE",
            "TBL_SINGER_PROFILE",
            "TBL_PLAYER",
            "TBL_ALL_NAME"


    };
    /**
     * Field initialisers run in textual order, and Java rejects forward references here. Every
     * array listed must therefore be declared above this line.
     */
    private Object[][] columnsByTable = new Object[][]{
            dialogueColumns, searchDialogueColumns, favouriteColumns, settingColumns,
            moreAppColumns, recentSearchColumns, actorColumns, singerColumns, playerColumns, allNameColumns
    };

    /**
     * The singer table reuses actorTypes. This holds only while singerColumns and actorColumns
     * keep the same length (34), with the integer key first.
     */
    private Object[][] typesByTable = new Object[][]{
            dialogueTypes, searchDialogueTypes, favouriteTypes, settingTypes,
            moreAppTypes, recentSearchTypes, actorTypes,actorTypes,playerTypes,allNameTypes
    };

    /**
     * Used only when a table does not exist yet. Column order here may differ from the arrays,
     * since existing tables are checked by name, but a new column must appear both here and in the
     * matching arrays.
     */
    public static String[] createTableSql = new String[]{
            "create table TBL_DIALOGUES(DID integer primary key, D_MID integer, D_M_NAME varchar, D_HINDI varchar, D_ENGLISH varchar, D_STAR varchar, D_RELEASE_DATE varchar, D_UPDATE_DATE varchar, D_CATEGORY varchar );",
            "create table TBL_SEARCH_DIALOGUES(DID integer primary key, D_MID integer, D_M_NAME varchar, D_HINDI varchar, D_ENGLISH varchar, D_STAR varchar, D_RELEASE_DATE varchar, D_UPDATE_DATE varchar, D_CATEGORY varchar );",
            "create table TBL_FAVOURITE(DID integer primary key, D_MID integer, D_M_NAME varchar, D_HINDI varchar, D_ENGLISH varchar, D_STAR varchar, D_RELEASE_DATE varchar, D_UPDATE_DATE varchar, D_CATEGORY varchar );",
            "create table TBL_SETTING( STID integer primary key, STTIME varchar  );",
            "create table TBL_MORE_APP ( MA_ID integer primary key, MA_ASSIGN_PACKAGE varchar, MA_APP_NAME varchar, MA_APP_PACKAGE varchar, MA_APP_LINK varchar, MA_APP_ICON varchar, MA_PRIORITY_ID varchar, MA_DESCRIPTION varchar, MA_ENTRY_DATE varchar );",
            "create table TBL_RECENT_SEARCH ( RSID integer primary key, rsitemname varchar , rsitemtype varchar );",
            "create table TBL_ACTOR_PROFILE ( ACTOR_ID integer primary key, ACTOR_NAME varchar, ACTOR_IMAGE varchar, ACTOR_TYPE varchar, GENDER varchar, BIOGRAPHY varchar, WIKI_LINK varchar, BIRTH_NAME varchar, NICK_NAME varchar, DATE_OF_BIRTH varchar, PLACE_OF_BIRTH varchar, HEIGHT varchar, WEIGHT varchar, ZODIAC_SIGN varchar, FATHER_NAME varchar, MOTHER_NAME varchar, SISTER_NAME varchar, BROTHER_NAME varchar, OCCUPATION varchar, NATIONALITY varchar, DEBUT_MOVIE varchar, RESIDENCE varchar, HAIR_COLOR varchar, EYE_COLOR varchar, MARITAL_STATUS varchar, RELIGION varchar, EDUCATION varchar, SPOUSE_NAME varchar, CHILDREN varchar, OTHER varchar, DESCRIPTION varchar, DEATH_DATE varchar, MODIFIED_DATE varchar, ENTRY_DATE varchar );",
            "create table TBL_SINGER_PROFILE ( SINGER_ID integer primary key, SINGER_NAME varchar, SINGER_IMAGE varchar, ACTOR_TYPE varchar, GENDER varchar, BIOGRAPHY varchar, WIKI_LINK varchar, BIRTH_NAME varchar, NICK_NAME varchar, DATE_OF_BIRTH varchar, PLACE_OF_BIRTH varchar, HEIGHT varchar, WEIGHT varchar, ZODIAC_SIGN varchar, FATHER_NAME varchar, MOTHER_NAME varchar, SISTER_NAME varchar, BROTHER_NAME varchar, OCCUPATION varchar, NATIONALITY varchar, DEBUT_MOVIE varchar, RESIDENCE varchar, HAIR_COLOR varchar, EYE_COLOR varchar, MARITAL_STATUS varchar, RELIGION varchar, EDUCATION varchar, SPOUSE_NAME varchar, CHILDREN varchar, OTHER varchar, DESCRIPTION varchar, DEATH_DATE varchar, MODIFIED_DATE varchar, ENTRY_DATE varchar );",
            "create table TBL_PLAYER(PID integer primary key, PSID integer unique, " +
                    "PSNAME varchar,  PSPATH varchar,  PSURL varchar );",
            "create table TBL_ALL_NAME ( ID integer, NAME varchar, " +
                    "SONG_COUNT  integer, MOVIE_COUNT integer, DIALOGUES_COUNT integer, FIRST_MOVIE varchar, LAST_MOVIE varchar," +
                    " ENTRY_DATE varchar, TYPE varchar, MODIFIED_DATE varchar );",

    };

    /**
     * Must be set before execute; onPostExecute calls it without a null check.
     */
    public SetupCallback setupCallback = null;

    public DatabaseSetupTask(Context context) {
        dbHelper = new DialogueDatabase(context);
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... arg0) {

        // Any exception ends the whole pass, so tables after the failing one go unchecked.
        // onPostExecute still runs and marks the database ready.
        try {

            // Create missing tables; add missing columns to existing ones
            for (int i = 0; i < columnsByTable.length; i++) {
                // The loop bound comes from columnsByTable, so tableNames and createTableSql need
                // at least as many entries.
                if (dbHelper.isTableExists(tableNames[i])) {

                    for (int j = 0; j < columnsByTable[i].length; j++) {
                        if (!dbHelper.isColumnExists(tableNames[i], columnsByTable[i][j].toString())) {
                            // Only missing columns are added, using the type at the same index.
                            // The type of an existing column is never compared, so editing a type
                            // string does not change existing installs.
                            dbHelper.addColumn(tableNames[i], columnsByTable[i][j].toString(), typesByTable[i][j].toString());
                        }
                    }
                } else {
                    dbHelper.executeSql(createTableSql[i]);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void s) {
        super.onPostExecute(s);
        // The ready flag is set before the callback, so anything onSetupComplete triggers already
        // sees it as true.
        ThemeHelper.setDatabaseReady(context, true);
        setupCallback.onSetupComplete();
    }
}
