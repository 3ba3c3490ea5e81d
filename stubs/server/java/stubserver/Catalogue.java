// Stands in for the data side of the app maker's API (not to be had): answers the dialogue, movie, song,
// profile, category, more-app and version endpoints from the files in stubs/server/data/.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Catalogue {

    private static final String NO_RECORD = "No Record Found";
    private static final Set<String> NUMBERS = new HashSet<>(Arrays.asList("Dia_Id", "MovieId", "SongId", "ActorID",
            "SingerID", "Assignapp_ID", "Dialogues_ID", "DialougesCount", "MovieCount"));
    private static final String[] DIALOGUE = {"Dia_Id", "MovieId", "MovieName", "MovieType", "Dialogues_Hindi",
            "Dialogues_English", "Star", "Category", "Release_Date", "ModifiedDate"};
    private static final String[] SONG = {"SongId", "MovieId", "SongName", "Lyrics", "Artist", "ReleaseDate",
            "ModifiedDate", "UpdateSongDate", "Actors_Actresses", "MovieName", "Language", "Music"};
    private static final String[] COUNT = {"Dialogues_ID", "Name", "DialougesCount", "MovieCount", "Entry_Date",
            "Modified_Date"};

    private final List<Map<String, String>> actors, singers, movies, songs, dialogues, categories, moreApps, versions;

    Catalogue(Path folder) throws IOException {
        actors = read(folder.resolve("actors.txt"), true);
        singers = read(folder.resolve("singers.txt"), true);
        movies = read(folder.resolve("movies.txt"), true);
        songs = read(folder.resolve("songs.txt"), true);
        dialogues = read(folder.resolve("dialogues.txt"), true);
        categories = read(folder.resolve("categories.txt"), false);
        moreApps = read(folder.resolve("moreapps.txt"), true);
        versions = read(folder.resolve("version.txt"), false);
        Map<String, Map<String, String>> movieById = new HashMap<>();
        for (Map<String, String> movie : movies) {
            movieById.put(movie.get("MovieId"), movie);
        }
        // dialogues and songs take their movie's name, type, language and date
        for (Map<String, String> row : concat(dialogues, songs)) {
            Map<String, String> movie = movieById.get(row.get("MovieId"));
            row.put("MovieName", movie.get("MovieName"));
            row.put("MovieType", movie.get("MovieType"));
            row.put("Language", movie.get("Language"));
            row.put("ReleaseDate", movie.get("ReleaseDate"));
            row.put("Release_Date", movie.get("ReleaseDate"));
        }
    }

    /** The reply body of a data endpoint, or null when the endpoint is not one of them. */
    String answer(String endpoint, Map<String, String> params) {
        String searchTerm = params.get("searchTerm");
        Predicate<Map<String, String>> ofMovie = row -> row.get("MovieId").equals(params.get("id"));
        switch (endpoint) {
            case "GetDialogueByCategory":
                return wrapped(page(filter(dialogues, row -> same(row.get("Category"), params.get("Category"))
                        && typed(row, params)), params, "Offset", "limit", -1), DIALOGUE);
            case "DialoguesByActorName":
                return wrapped(page(filter(dialogues, row -> named(row.get("Star"), searchTerm) && typed(row, params)),
                        params, "Offset", "limit", -1), DIALOGUE);
            case "DialogueByMovieId":
                return wrapped(filter(dialogues, ofMovie), DIALOGUE);
            case "AllActorByDialogues":
                return wrapped(page(byName(actorCounts(params), "Name"), params, "Offset", "limit", -1), COUNT);
            case "AllDialoguesCategory":
                return wrapped(categories);
            case "MovieByMovieId":
                return wrapped(filter(movies, ofMovie));
            case "MovieByName":
                return wrapped(page(filter(movies, row -> searchTerm != null && typed(row, params)
                        && row.get("MovieName").toLowerCase().contains(searchTerm.trim().toLowerCase())),
                        params, "Offset", "limit", -1));
            case "MovieByActorName":
                return wrapped(page(filter(movies, row -> named(row.get("Actors_Actresses"), searchTerm)
                        && typed(row, params)), params, "Offset", "limit", -1));
            case "SongByActorName":
                return wrapped(page(filter(songs, row -> named(row.get("Actors_Actresses"), searchTerm)
                        && typed(row, params)), params, "Offset", "limit", -1), SONG);
            case "SongBySingerName":
                return wrapped(page(filter(songs, row -> named(row.get("Artist"), searchTerm) && typed(row, params)),
                        params, "Offset", "limit", -1), SONG);
            case "SongByMovieId":
                return wrapped(filter(songs, ofMovie), SONG);
            case "ActorProfile":
                // an unknown name gets an empty array, not the sentinel
                return quote(array(filter(actors, row -> same(row.get("ActorName"), searchTerm))));
            case "SingerProfile":
                return quote(array(filter(singers, row -> same(row.get("SingerName"), searchTerm))));
            case "AllProfileActor":
                return array(page(byName(actors, "ActorName"), params, "Offset", "limit", 10), "ActorID", "ActorName", "DateOfBirth");
            case "AllProfileSinger":
                return array(page(byName(singers, "SingerName"), params, "Offset", "limit", 10), "SingerID", "SingerName", "DateOfBirth");
            case "GetVersionCode":
                return array(versions);
            case "GetMoreApp":
                List<Map<String, String>> apps = page(filter(moreApps,
                        row -> same(row.get("Assignapp_Package"), params.get("Ap"))), params, "Ot", "Lt", -1);
                String payload = apps.isEmpty() ? quote(NO_RECORD) : array(apps).replace("</", "<\\/");
                return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://tempuri.org/\">" + payload
                        + "</string>";
            default:
                return null;
        }
    }

    /** Actors who speak at least one dialogue of the asked MovieType, with their dialogue and movie counts. */
    private List<Map<String, String>> actorCounts(Map<String, String> params) {
        List<Map<String, String>> counts = new ArrayList<>();
        for (Map<String, String> actor : actors) {
            List<Map<String, String>> spoken = filter(dialogues,
                    row -> named(row.get("Star"), actor.get("ActorName")) && typed(row, params));
            if (!spoken.isEmpty()) {
                Map<String, String> count = new LinkedHashMap<>();
                count.put("Dialogues_ID", actor.get("ActorID"));
                count.put("Name", actor.get("ActorName"));
                count.put("DialougesCount", String.valueOf(spoken.size()));
                count.put("MovieCount", String.valueOf(spoken.stream().map(row -> row.get("MovieId")).distinct().count()));
                count.put("Entry_Date", actor.get("EntryDate"));
                count.put("Modified_Date", actor.get("ModifyDate"));
                counts.add(count);
            }
        }
        return counts;
    }

    /** The rows of a data file: "#" lines are comments, the first other line names the fields, "|" splits them. */
    private static List<Map<String, String>> read(Path file, boolean newestFirst) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8).stream()
                .filter(line -> !line.isEmpty() && !line.startsWith("#")).collect(Collectors.toList());
        String[] names = lines.get(0).split("\\|", -1);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\\|", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < names.length; i++) {
                row.put(names[i], i < values.length ? values[i] : "");
            }
            rows.add(row);
        }
        if (newestFirst) {
            // the first field is the id: highest id first
            rows.sort(Comparator.comparingInt((Map<String, String> row) -> number(row.get(names[0]), 0)).reversed());
        }
        return Collections.unmodifiableList(rows);
    }

    /** The name lists come in name order, as the app files each page under letter headers. */
    private static List<Map<String, String>> byName(List<Map<String, String>> rows, String name) {
        return rows.stream().sorted(Comparator.comparing(row -> row.get(name), String.CASE_INSENSITIVE_ORDER))
                .collect(Collectors.toList());
    }

    private static List<Map<String, String>> concat(List<Map<String, String>> first, List<Map<String, String>> second) {
        List<Map<String, String>> both = new ArrayList<>(first);
        both.addAll(second);
        return both;
    }

    private static List<Map<String, String>> filter(List<Map<String, String>> rows, Predicate<Map<String, String>> test) {
        return rows.stream().filter(test).collect(Collectors.toList());
    }

    /** Skips the offset, then keeps up to limit rows; no limit parameter means fallback rows (-1: all). */
    private static List<Map<String, String>> page(List<Map<String, String>> rows, Map<String, String> params,
                                                  String offsetName, String limitName, int fallback) {
        int from = Math.min(Math.max(number(params.get(offsetName), 0), 0), rows.size());
        int limit = number(params.get(limitName), fallback);
        return rows.subList(from, limit < 0 ? rows.size() : Math.min(rows.size(), from + limit));
    }

    /** MovieType and Language, when sent, must match the row's movie. */
    private static boolean typed(Map<String, String> row, Map<String, String> params) {
        return (blank(params.get("MovieType")) || same(row.get("MovieType"), params.get("MovieType")))
                && (blank(params.get("Language")) || same(row.get("Language"), params.get("Language")));
    }

    /** Whether a ", "-separated list of names holds the name. */
    private static boolean named(String names, String name) {
        return name != null && Arrays.stream(names.split(",")).anyMatch(each -> same(each, name));
    }

    private static boolean same(String value, String wanted) {
        return value != null && wanted != null && value.trim().equalsIgnoreCase(wanted.trim());
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** A JSON string literal holding the JSON array, or holding the quoted sentinel when there are no rows. */
    private static String wrapped(List<Map<String, String>> rows, String... keys) {
        return quote(rows.isEmpty() ? quote(NO_RECORD) : array(rows, keys));
    }

    /** A compact JSON array of the rows, with the given keys in order (none given: every field). */
    static String array(List<Map<String, String>> rows, String... keys) {
        StringJoiner out = new StringJoiner(",", "[", "]");
        for (Map<String, String> row : rows) {
            out.add(object(row, keys));
        }
        return out.toString();
    }

    static String object(Map<String, String> row, String... keys) {
        StringJoiner out = new StringJoiner(",", "{", "}");
        for (String key : keys.length > 0 ? Arrays.asList(keys) : row.keySet()) {
            String value = row.get(key) == null ? "" : row.get(key);
            out.add(quote(key) + ":" + (NUMBERS.contains(key) ? String.valueOf(number(value, 0)) : quote(value)));
        }
        return out.toString();
    }

    static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }
}
