/*
 * Keeps the app's offline copy of server data in one SQLite file. Each group of methods owns one
 * table: the writers take plain fields and build ContentValues, and the readers walk a cursor into
 * model objects through the text and number helpers. DatabaseSetupTask's createTableSql builds a
 * fresh file in onCreate, and the schema helpers let an existing file be brought level with it.
 * Every reader closes its cursor before returning. Most writers use replace, which deletes a row
 * that clashes on a unique or primary key and inserts the new one, while insertName and
 * insertCount use plain insert.
 */
package app.core.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.CaltaRex.Family.MoedlClass.ActorCount;
import com.CaltaRex.Family.MoedlClass.ActorModel;
import com.CaltaRex.Family.MoedlClass.DialogModel;
import com.CaltaRex.Family.MoedlClass.MoreAppModel;
import com.CaltaRex.Family.MoedlClass.Option;
import com.CaltaRex.Family.MoedlClass.SingerModel;
import com.CaltaRex.Family.MoedlClass.Tag;

import java.util.ArrayList;

import app.network.DatabaseSetupTask;

/**
 * Local cache of dialogues, favourites, more apps, names, counts and profiles in "SERVICE_DB".
 * The tables are those of DatabaseSetupTask, which also adds columns missing from an older file.
 * Columns read back as "" where they hold null.
 */
public class DialogueDatabase extends SQLiteOpenHelper {

    /**
     * onCreate runs only when the file does not exist yet, and onUpgrade runs only if this version
     * number is raised above the one stored in the file.
     */
    public DialogueDatabase(Context context) {
        super(context, "SERVICE_DB", null, 1);
    }

    /**
     * Runs the statements in array order, so a statement that refers to another table must come
     * after the statement that creates it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : DatabaseSetupTask.createTableSql) {
            db.execSQL(sql);
        }
    }

    /**
     * Empty, so raising the version in the constructor would by itself change no table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Maps a SQL null to "", so readers never put null into a string field; the column name must
     * exist in the table, since getColumnIndex returns -1 for an unknown name.
     */
    private static String text(Cursor cursor, String column) {
        String value = cursor.getString(cursor.getColumnIndex(column));
        return value == null ? "" : value;
    }

    /**
     * Unlike text, this maps nothing; the column name must still match the table.
     */
    private static int number(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndex(column));
    }

    // Schema helpers for DatabaseSetupTask

    public boolean isTableExists(String table) {
        // The table name is bound as an argument, and only the row count is used, so any table
        // entry with that name counts as present.
        Cursor cursor = getReadableDatabase().rawQuery("select name from sqlite_master where type = 'table' and name = ?", new String[]{table});
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    /**
     * "limit 0" returns no rows, but the cursor still carries the column names, so getColumnIndex
     * can test a column without reading data. The table name is pasted into the SQL, so it must
     * name an existing table, or rawQuery throws.
     */
    public boolean isColumnExists(String table, String column) {
        Cursor cursor = getReadableDatabase().rawQuery("select * from " + table + " limit 0", null);
        boolean exists = cursor.getColumnIndex(column) != -1;
        cursor.close();
        return exists;
    }

    /**
     * type is written raw after the name; for example, ("TBL_DIALOGUES", "D_STAR", "TEXT") runs
     * "alter table TBL_DIALOGUES add column D_STAR TEXT". Adding a column that already exists
     * throws, so test it with isColumnExists first.
     */
    public void addColumn(String table, String column, String type) {
        getWritableDatabase().execSQL("alter table " + table + " add column " + column + " " + type);
    }

    /**
     * Runs one statement with no bound arguments and no result.
     */
    public void executeSql(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    // Dialogues (TBL_DIALOGUES), newest first

    private ContentValues dialogueValues(int id, int movieId, String movieName, String hindi, String english,
                                         String star, String category, String releaseDate, String updateDate) {
        // Shared by TBL_DIALOGUES and TBL_FAVOURITE, so both tables need the same nine D_ columns,
        // and readDialogues reads those same names back.
        ContentValues values = new ContentValues();
        values.put("DID", id);
        values.put("D_MID", movieId);
        values.put("D_M_NAME", movieName);
        values.put("D_HINDI", hindi);
        values.put("D_ENGLISH", english);
        values.put("D_STAR", star);
        values.put("D_CATEGORY", category);
        values.put("D_RELEASE_DATE", releaseDate);
        values.put("D_UPDATE_DATE", updateDate);
        return values;
    }

    /**
     * selection holds ? placeholders filled from args, and a null selection reads every row; the
     * "DID desc" order puts the highest id first.
     */
    private ArrayList<DialogModel> readDialogues(String table, String selection, String[] args) {
        ArrayList<DialogModel> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(table, null, selection, args, null, null, "DID desc");
        while (cursor.moveToNext()) {
            DialogModel dialogue = new DialogModel();
            dialogue.diaId = number(cursor, "DID");
            dialogue.movieId = number(cursor, "D_MID");
            dialogue.movieName = text(cursor, "D_M_NAME");
            dialogue.dialoguesHindi = text(cursor, "D_HINDI");
            dialogue.dialoguesEnglish = text(cursor, "D_ENGLISH");
            dialogue.star = text(cursor, "D_STAR");
            dialogue.category = text(cursor, "D_CATEGORY");
            dialogue.releaseDate = text(cursor, "D_RELEASE_DATE");
            dialogue.modifiedDate = text(cursor, "D_UPDATE_DATE");
            list.add(dialogue);
        }
        cursor.close();
        return list;
    }

    /**
     * A dialogue inserted again replaces the stored row.
     */
    public void insertDialogue(int id, int movieId, String movieName, String hindi, String english,
                               String star, String category, String releaseDate, String updateDate) {
        getWritableDatabase().replace("TBL_DIALOGUES", null,
                dialogueValues(id, movieId, movieName, hindi, english, star, category, releaseDate, updateDate));
    }

    public ArrayList<DialogModel> getDialogues() {
        return readDialogues("TBL_DIALOGUES", null, null);
    }

    /**
     * The % on both sides lets like match the category anywhere in D_CATEGORY, so "Comedy" matches
     * "Action, Comedy". SQLite like ignores ASCII case, and a % or _ inside the argument also acts
     * as a wildcard.
     */
    public ArrayList<DialogModel> getDialoguesByCategory(String category) {
        return readDialogues("TBL_DIALOGUES", "D_CATEGORY like ?", new String[]{"%" + category + "%"});
    }

    /**
     * The id is bound as text and must equal D_MID exactly.
     */
    public ArrayList<DialogModel> getDialoguesByMovieId(int movieId) {
        return readDialogues("TBL_DIALOGUES", "D_MID = ?", new String[]{String.valueOf(movieId)});
    }

    /**
     * Same substring match as getDialoguesByCategory but on D_STAR, so a short name also matches
     * every star text that contains it.
     */
    public ArrayList<DialogModel> getDialoguesByActor(String actor) {
        return readDialogues("TBL_DIALOGUES", "D_STAR like ?", new String[]{"%" + actor + "%"});
    }

    /**
     * Keeps the newest rows (highest DID) and deletes the rest.
     */
    public void trimDialogues(int keep) {
        // The subquery picks the keep highest ids. For example, keep 100 with 150 rows deletes the
        // 50 lowest. keep 0 gives an empty subquery and deletes every row, and a negative limit
        // means no limit in SQLite, so nothing is deleted.
        getWritableDatabase().delete("TBL_DIALOGUES",
                "DID not in (select DID from TBL_DIALOGUES order by DID desc limit ?)", new String[]{String.valueOf(keep)});
    }

    /**
     * Removes every dialogue of one movie; the favourites table is not touched.
     */
    public void deleteDialogues(int movieId) {
        getWritableDatabase().delete("TBL_DIALOGUES", "D_MID = ?", new String[]{String.valueOf(movieId)});
    }

    public void deleteAllDialogues() {
        getWritableDatabase().delete("TBL_DIALOGUES", null, null);
    }

    // Favourites (TBL_FAVOURITE)

    public void addFavourite(int id, int movieId, String movieName, String hindi, String english,
                             String star, String category, String releaseDate, String updateDate) {
        getWritableDatabase().replace("TBL_FAVOURITE", null,
                dialogueValues(id, movieId, movieName, hindi, english, star, category, releaseDate, updateDate));
    }

    /**
     * Deletes by DID only, so a row with the same id in TBL_DIALOGUES stays.
     */
    public void removeFavourite(int id) {
        getWritableDatabase().delete("TBL_FAVOURITE", "DID = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Same nine columns and newest-first order as the dialogue list.
     */
    public ArrayList<DialogModel> getFavourites() {
        return readDialogues("TBL_FAVOURITE", null, null);
    }

    // Last update time (TBL_SETTING)

    public void insertLastUpdate(int id, String time) {
        // Use this for the first time stored under an id. updateLastUpdate changes nothing when no
        // row has that STID, so it only works after this.
        ContentValues values = new ContentValues();
        values.put("STID", id);
        values.put("STTIME", time);
        getWritableDatabase().replace("TBL_SETTING", null, values);
    }

    public void updateLastUpdate(int id, String time) {
        ContentValues values = new ContentValues();
        values.put("STTIME", time);
        getWritableDatabase().update("TBL_SETTING", values, "STID = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Each matching row's STTIME goes into a Tag's name; an empty list means no time is stored for
     * that id.
     */
    public ArrayList<Tag> getLastUpdate(int id) {
        ArrayList<Tag> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("TBL_SETTING", null, "STID = ?", new String[]{String.valueOf(id)}, null, null, null);
        while (cursor.moveToNext()) {
            Tag tag = new Tag();
            tag.name = text(cursor, "STTIME");
            list.add(tag);
        }
        cursor.close();
        return list;
    }

    // More apps (TBL_MORE_APP)

    public void insertMoreApp(int assignAppId, String assignAppPackage, String appName, String appPackage, String appLink,
                              String appIcon, String priorityId, String description, String entryDate) {
        ContentValues values = new ContentValues();
        values.put("MA_ID", assignAppId);
        values.put("MA_ASSIGN_PACKAGE", assignAppPackage);
        values.put("MA_APP_NAME", appName);
        values.put("MA_APP_PACKAGE", appPackage);
        values.put("MA_APP_LINK", appLink);
        values.put("MA_APP_ICON", appIcon);
        values.put("MA_PRIORITY_ID", priorityId);
        values.put("MA_DESCRIPTION", description);
        values.put("MA_ENTRY_DATE", entryDate);
        getWritableDatabase().replace("TBL_MORE_APP", null, values);
    }

    /**
     * No order is given, so rows come back in whatever order SQLite returns them.
     */
    public ArrayList<MoreAppModel> getMoreApps() {
        ArrayList<MoreAppModel> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("TBL_MORE_APP", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            MoreAppModel app = new MoreAppModel();
            app.assignAppId = number(cursor, "MA_ID");
            app.assignAppPackage = text(cursor, "MA_ASSIGN_PACKAGE");
            app.appName = text(cursor, "MA_APP_NAME");
            app.appPackage = text(cursor, "MA_APP_PACKAGE");
            app.appLink = text(cursor, "MA_APP_LINK");
            app.appIcon = text(cursor, "MA_APP_ICON");
            app.priorityId = text(cursor, "MA_PRIORITY_ID");
            app.description = text(cursor, "MA_DESCRIPTION");
            app.entryDate = text(cursor, "MA_ENTRY_DATE");
            list.add(app);
        }
        cursor.close();
        return list;
    }

    /**
     * Empties the table; rows return only through insertMoreApp.
     */
    public void deleteMoreApps() {
        getWritableDatabase().delete("TBL_MORE_APP", null, null);
    }

    // Names by category (TBL_RECENT_SEARCH), in the order inserted

    public void insertName(String name, String category) {
        ContentValues values = new ContentValues();
        values.put("rsitemname", name);
        values.put("rsitemtype", category);
        getWritableDatabase().insert("TBL_RECENT_SEARCH", null, values);
    }

    /**
     * Exact match on rsitemtype, sorted by RSID; only the name is kept, as the Option's label.
     */
    public ArrayList<Option> getNamesByCategory(String category) {
        ArrayList<Option> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("TBL_RECENT_SEARCH", null, "rsitemtype = ?", new String[]{category}, null, null, "RSID");
        while (cursor.moveToNext()) {
            Option option = new Option();
            option.label = text(cursor, "rsitemname");
            list.add(option);
        }
        cursor.close();
        return list;
    }

    /**
     * Only rows of that category go; names stored under other categories stay.
     */
    public void deleteByCategory(String category) {
        getWritableDatabase().delete("TBL_RECENT_SEARCH", "rsitemtype = ?", new String[]{category});
    }

    // Counts (TBL_ALL_NAME)

    public void insertCount(int id, String name, int parentId, int dialogueCount, int movieCount, String imageUrl,
                            String description, String entryDate, String modifiedDate, String type) {
        // Several fields go to columns with other names: parentId to SONG_COUNT, imageUrl to
        // FIRST_MOVIE and description to LAST_MOVIE. readCounts uses the same pairs, so a change
        // on one side must be made on the other.
        ContentValues values = new ContentValues();
        values.put("ID", id);
        values.put("NAME", name);
        values.put("SONG_COUNT", parentId);
        values.put("DIALOGUES_COUNT", dialogueCount);
        values.put("MOVIE_COUNT", movieCount);
        values.put("FIRST_MOVIE", imageUrl);
        values.put("LAST_MOVIE", description);
        values.put("ENTRY_DATE", entryDate);
        values.put("MODIFIED_DATE", modifiedDate);
        values.put("TYPE", type);
        getWritableDatabase().insert("TBL_ALL_NAME", null, values);
    }

    /**
     * Sorted by SQLite's rowid, which for rows added by insert normally follows the order they
     * were stored in.
     */
    private ArrayList<ActorCount> readCounts(String selection, String[] args) {
        ArrayList<ActorCount> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("TBL_ALL_NAME", null, selection, args, null, null, "rowid");
        while (cursor.moveToNext()) {
            ActorCount count = new ActorCount();
            count.id = number(cursor, "ID");
            count.name = text(cursor, "NAME");
            count.parentId = number(cursor, "SONG_COUNT");
            count.dialogueCount = number(cursor, "DIALOGUES_COUNT");
            count.movieCount = number(cursor, "MOVIE_COUNT");
            count.imageUrl = text(cursor, "FIRST_MOVIE");
            count.description = text(cursor, "LAST_MOVIE");
            count.entryDate = text(cursor, "ENTRY_DATE");
            count.modifiedDate = text(cursor, "MODIFIED_DATE");
            count.type = text(cursor, "TYPE");
            list.add(count);
        }
        cursor.close();
        return list;
    }

    /**
     * Every row of one TYPE, with exact, case-sensitive matching.
     */
    public ArrayList<ActorCount> getCountsByType(String type) {
        return readCounts("TYPE = ?", new String[]{type});
    }

    /**
     * Both TYPE and NAME must match exactly; the result is a list because nothing here stops two
     * rows from sharing the pair.
     */
    public ArrayList<ActorCount> getActorCounts(String type, String name) {
        return readCounts("TYPE = ? and NAME = ?", new String[]{type, name});
    }

    /**
     * Clears one TYPE and leaves the rows of other types.
     */
    public void deleteCountsByType(String type) {
        getWritableDatabase().delete("TBL_ALL_NAME", "TYPE = ?", new String[]{type});
    }

    // Actor and singer profiles (TBL_ACTOR_PROFILE, TBL_SINGER_PROFILE), by name

    public void insertActor(ActorModel actor) {
        // Writes only id, name and birth date. Because replace deletes a clashing row before
        // inserting, a full profile stored earlier under the same key loses its other columns,
        // which then read back as "".
        ContentValues values = new ContentValues();
        values.put("ACTOR_ID", actor.id);
        values.put("ACTOR_NAME", actor.name);
        values.put("DATE_OF_BIRTH", actor.dateOfBirth);
        getWritableDatabase().replace("TBL_ACTOR_PROFILE", null, values);
    }

    /**
     * One whole profile row of the actor or the singer table. The prefix ("Actor" or "Singer")
     * names the table and its ID, NAME and IMAGE columns; SQLite names ignore case.
     */
    public void insertActor(String prefix, int id, String type, String name, String gender, String biography, String wikiLink,
                            String birthName, String nickName, String dateOfBirth, String placeOfBirth, String height,
                            String weight, String zodiacSign, String fatherName, String motherName, String sisterName,
                            String brotherName, String occupation, String nationality, String debutMovie, String residence,
                            String hairColor, String eyeColor, String maritalStatus, String religion, String education,
                            String spouseName, String children, String other, String image, String description,
                            String deathDate, String modifiedDate, String entryDate) {
        // For example, prefix "Actor" writes Actor_ID, Actor_NAME and Actor_IMAGE into
        // TBL_Actor_PROFILE, which SQLite matches to ACTOR_ID and TBL_ACTOR_PROFILE. ACTOR_TYPE
        // and the other shared names are written for singers too, so the singer table must have
        // all of them.
        ContentValues values = new ContentValues();
        values.put(prefix + "_ID", id);
        values.put("ACTOR_TYPE", type);
        values.put(prefix + "_NAME", name);
        values.put("GENDER", gender);
        values.put("BIOGRAPHY", biography);
        values.put("WIKI_LINK", wikiLink);
        values.put("BIRTH_NAME", birthName);
        values.put("NICK_NAME", nickName);
        values.put("DATE_OF_BIRTH", dateOfBirth);
        values.put("PLACE_OF_BIRTH", placeOfBirth);
        values.put("HEIGHT", height);
        values.put("WEIGHT", weight);
        values.put("ZODIAC_SIGN", zodiacSign);
        values.put("FATHER_NAME", fatherName);
        values.put("MOTHER_NAME", motherName);
        values.put("SISTER_NAME", sisterName);
        values.put("BROTHER_NAME", brotherName);
        values.put("OCCUPATION", occupation);
        values.put("NATIONALITY", nationality);
        values.put("DEBUT_MOVIE", debutMovie);
        values.put("RESIDENCE", residence);
        values.put("HAIR_COLOR", hairColor);
        values.put("EYE_COLOR", eyeColor);
        values.put("MARITAL_STATUS", maritalStatus);
        values.put("RELIGION", religion);
        values.put("EDUCATION", education);
        values.put("SPOUSE_NAME", spouseName);
        values.put("CHILDREN", children);
        values.put("OTHER", other);
        values.put(prefix + "_IMAGE", image);
        values.put("DESCRIPTION", description);
        values.put("DEATH_DATE", deathDate);
        values.put("MODIFIED_DATE", modifiedDate);
        values.put("ENTRY_DATE", entryDate);
        getWritableDatabase().replace("TBL_" + prefix + "_PROFILE", null, values);
    }

    /**
     * Fixes the table and prefix to the actor table, so the actor readers pass only where and
     * order.
     */
    private ArrayList<ActorModel> readActors(String selection, String[] args, String orderBy) {
        return readProfiles("TBL_ACTOR_PROFILE", "ACTOR", selection, args, orderBy);
    }

    /**
     * Whole profile rows of the actor or the singer table (prefix ACTOR or SINGER).
     */
    private ArrayList<ActorModel> readProfiles(String table, String prefix, String selection, String[] args, String orderBy) {
        // The prefix forms the three table-specific columns; "SINGER" reads SINGER_ID, SINGER_NAME
        // and SINGER_IMAGE, and every other column name is common to both tables.
        ArrayList<ActorModel> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(table, null, selection, args, null, null, orderBy);
        while (cursor.moveToNext()) {
            ActorModel actor = new ActorModel();
            actor.id = number(cursor, prefix + "_ID");
            actor.name = text(cursor, prefix + "_NAME");
            actor.actorImage = text(cursor, prefix + "_IMAGE");
            actor.actorType = text(cursor, "ACTOR_TYPE");
            actor.gender = text(cursor, "GENDER");
            actor.biography = text(cursor, "BIOGRAPHY");
            actor.wikiLink = text(cursor, "WIKI_LINK");
            actor.birthName = text(cursor, "BIRTH_NAME");
            actor.nickName = text(cursor, "NICK_NAME");
            actor.dateOfBirth = text(cursor, "DATE_OF_BIRTH");
            actor.placeOfBirth = text(cursor, "PLACE_OF_BIRTH");
            actor.height = text(cursor, "HEIGHT");
            actor.weight = text(cursor, "WEIGHT");
            actor.zodiacSign = text(cursor, "ZODIAC_SIGN");
            actor.fatherName = text(cursor, "FATHER_NAME");
            actor.motherName = text(cursor, "MOTHER_NAME");
            actor.sisterName = text(cursor, "SISTER_NAME");
            actor.brotherName = text(cursor, "BROTHER_NAME");
            actor.occupation = text(cursor, "OCCUPATION");
            actor.nationality = text(cursor, "NATIONALITY");
            actor.debutMovie = text(cursor, "DEBUT_MOVIE");
            actor.residence = text(cursor, "RESIDENCE");
            actor.hairColor = text(cursor, "HAIR_COLOR");
            actor.eyeColor = text(cursor, "EYE_COLOR");
            actor.maritalStatus = text(cursor, "MARITAL_STATUS");
            actor.religion = text(cursor, "RELIGION");
            actor.family = text(cursor, "EDUCATION");
            actor.spouseName = text(cursor, "SPOUSE_NAME");
            actor.children = text(cursor, "CHILDREN");
            actor.other = text(cursor, "OTHER");
            actor.description = text(cursor, "DESCRIPTION");
            actor.deathDate = text(cursor, "DEATH_DATE");
            actor.modifyDate = text(cursor, "MODIFIED_DATE");
            actor.entryDate = text(cursor, "ENTRY_DATE");
            list.add(actor);
        }
        cursor.close();
        return list;
    }

    /**
     * = compares case-sensitively by default, so the name must match as stored; the first row is
     * returned, or null when none matches.
     */
    public ActorModel getActor(String name) {
        ArrayList<ActorModel> list = readActors("ACTOR_NAME = ?", new String[]{name}, null);
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * Deletes by exact name; rows with other spellings stay.
     */
    public void deleteActor(String name) {
        getWritableDatabase().delete("TBL_ACTOR_PROFILE", "ACTOR_NAME = ?", new String[]{name});
    }

    /**
     * Sorted by name, so names with the same first letter stay together.
     */
    public ArrayList<ActorModel> getAllActors() {
        return readActors(null, null, "ACTOR_NAME collate nocase");
    }

    /**
     * Removes every actor row; singers are kept.
     */
    public void deleteAllActors() {
        getWritableDatabase().delete("TBL_ACTOR_PROFILE", null, null);
    }

    /**
     * Same order as getAllActors, and the array length is the row count, so an empty table gives a
     * zero-length array.
     */
    public String[] getStars() {
        ArrayList<ActorModel> actors = getAllActors();
        String[] names = new String[actors.size()];
        for (int i = 0; i < actors.size(); i++) {
            names[i] = actors.get(i).getName();
        }
        return names;
    }

    /**
     * Dates are "MM/dd/yyyy" and from is "MM/01/0000": rows of that month and the later months of
     * the year, sorted by date, so each month's rows come together.
     */
    public ArrayList<ActorModel> getActorBirthdays(String from) {
        // For example, with from "03/01/0000", "03/15/1980" and "12/02/1975" pass, while
        // "02/28/1990" fails because "02" sorts before "03". The comparison is on plain text, so
        // within a month rows sort by day, then year.
        return readActors("DATE_OF_BIRTH >= ?", new String[]{from}, "DATE_OF_BIRTH");
    }

    /**
     * For example, day "05" and month "07" give "07/05/%", matching any year. Both parts must be
     * zero-padded like the stored dates, since "7/5/%" would not match "07/05/1980".
     */
    public ArrayList<ActorModel> getActorsByBirthday(String day, String month) {
        return readActors("DATE_OF_BIRTH like ?", new String[]{month + "/" + day + "/%"}, null);
    }

    /**
     * Like insertActor with a model: only id, name and birth date are written, and replace drops
     * the other columns of a clashing row.
     */
    public void insertSinger(SingerModel singer) {
        ContentValues values = new ContentValues();
        values.put("SINGER_ID", singer.id);
        values.put("SINGER_NAME", singer.name);
        values.put("DATE_OF_BIRTH", singer.dateOfBirth);
        getWritableDatabase().replace("TBL_SINGER_PROFILE", null, values);
    }

    /**
     * Reads only id, name, birth date and description into SingerModel, while getSinger reads the
     * whole row through readProfiles.
     */
    private ArrayList<SingerModel> readSingers(String selection, String[] args, String orderBy) {
        ArrayList<SingerModel> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("TBL_SINGER_PROFILE", null, selection, args, null, null, orderBy);
        while (cursor.moveToNext()) {
            SingerModel singer = new SingerModel();
            singer.id = number(cursor, "SINGER_ID");
            singer.name = text(cursor, "SINGER_NAME");
            singer.dateOfBirth = text(cursor, "DATE_OF_BIRTH");
            singer.description = text(cursor, "DESCRIPTION");
            list.add(singer);
        }
        cursor.close();
        return list;
    }

    /**
     * Returns an ActorModel, not a SingerModel, filled from the singer table with the SINGER
     * prefix; the first match wins, or null when none matches.
     */
    public ActorModel getSinger(String name) {
        ArrayList<ActorModel> list = readProfiles("TBL_SINGER_PROFILE", "SINGER", "SINGER_NAME = ?", new String[]{name}, null);
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * Deletes by exact name.
     */
    public void deleteSinger(String name) {
        getWritableDatabase().delete("TBL_SINGER_PROFILE", "SINGER_NAME = ?", new String[]{name});
    }

    /**
     * Case-insensitive name order, as for actors.
     */
    public ArrayList<SingerModel> getAllSingers() {
        return readSingers(null, null, "SINGER_NAME collate nocase");
    }

    /**
     * Removes every singer row; actors are kept.
     */
    public void deleteAllSingers() {
        getWritableDatabase().delete("TBL_SINGER_PROFILE", null, null);
    }

    /**
     * Same text comparison of "MM/dd/yyyy" dates as getActorBirthdays, on the singer table.
     */
    public ArrayList<SingerModel> getSingerBirthdays(String from) {
        return readSingers("DATE_OF_BIRTH >= ?", new String[]{from}, "DATE_OF_BIRTH");
    }

    /**
     * Same zero-padded "month/day/%" pattern as getActorsByBirthday.
     */
    public ArrayList<SingerModel> getSingersByBirthday(String day, String month) {
        return readSingers("DATE_OF_BIRTH like ?", new String[]{month + "/" + day + "/%"}, null);
    }
}
