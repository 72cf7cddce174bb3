package com.zallenix.kianisspells.docs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.IModFileInfo;

import org.slf4j.Logger;

/**
 * Scans data/kianisspells/documentation/ inside the mod file at runtime and
 * returns a sorted list of pages.
 *
 * Directory convention:
 *   each sub-directory level adds one part to the chapter path,
 *   e.g. 1/2/page.json → chapter "1.2"
 *
 * Every content file is JSON:
 *   { "title": "...", "text": "..." }
 * optionally with "entries": [ { "label": "...", "target": "..." } ] for index pages,
 * or a bare JSON string (title is derived from the filename).
 *
 * Numeric path segments sort by integer value; segments starting with "_index" always come first.
 */
public class DocumentationLoader {

    private static final Logger LOG = LogUtils.getLogger();
    /**
     * Passed as separate path segments to findResource; BASE_STR is only used in log messages.
     */
    private static final String[] BASE_PARTS = {"data", "kianisspells", "documentation"};
    private static final String   BASE_STR   = String.join("/", BASE_PARTS);

    public record IndexEntry(String label, String targetSortKey) {}

    /**
     * @param chapterPath  dot-separated chapter path, e.g. "1.2"; empty for top-level
     * @param title        display title
     * @param text         plain/paragraph text
     * @param sortKey      full relative path with slashes, used for ordering
     * @param entries      non-null → this is an index page; show clickable child list
     */
    public record Page(String chapterPath, String title, String text, String sortKey, List<IndexEntry> entries) {
        /**
         * An empty entries list still makes an index page; only null means a plain page.
         */
        public boolean isIndex() { return entries != null; }

        /**
         * For example, "1.2" gives "Chapter 1 2". A top-level page with an empty path gets no
         * label.
         */
        public String chapterLabel() {
            if (chapterPath.isEmpty()) return "";
            String[] parts = chapterPath.split("\\.");
            StringBuilder sb = new StringBuilder("Chapter ").append(parts[0]);
            for (int i = 1; i < parts.length; i++) sb.append(' ').append(parts[i]);
            return sb.toString();
        }
    }

    /**
     * Never throws. Any failure is logged, and the pages read so far are still sorted and
     * returned, possibly none.
     */
    public static List<Page> loadAll() {
        List<Page> out = new ArrayList<>();
        try {
            IModFileInfo modInfo = ModList.get().getModFileById("kianisspells");
            if (modInfo == null) {
                LOG.error("[kianisspells] could not locate own mod file");
                return out;
            }

            Path docsRoot;
            try {
                docsRoot = modInfo.getFile().findResource(BASE_PARTS);
            } catch (Exception e) {
                LOG.error("[kianisspells] documentation resource not found at {}", BASE_STR, e);
                return out;
            }

            if (docsRoot == null || !Files.exists(docsRoot)) {
                LOG.error("[kianisspells] documentation path does not exist: {}", BASE_STR);
                return out;
            }

            LOG.info("[kianisspells] loading documentation from {}", docsRoot);
            loadFromPath(docsRoot, out);
        } catch (Exception e) {
            LOG.error("[kianisspells] failed to load documentation", e);
        }

        // Files.walk gives no defined order, so all ordering comes from this sort. Numeric
        // comparison only applies to segments that parse as whole integers, e.g. directory "2"
        // sorts before "10".
        out.sort(Comparator.comparing(Page::sortKey, DocumentationLoader::comparePaths));
        LOG.info("[kianisspells] loaded {} documentation page(s)", out.size());
        return out;
    }

    private static void loadFromPath(Path base, List<Page> out) throws Exception {
        try (Stream<Path> walk = Files.walk(base)) {
            walk.filter(Files::isRegularFile)
                .filter(p -> p.toString().endsWith(".json"))
                .forEach(p -> {
                    try {
                        // Backslashes are normalised so sortKeys and index targets match whatever
                        // the filesystem separator is.
                        String rel = base.relativize(p).toString().replace('\\', '/');
                        // One unreadable or unparsable file is logged and skipped; the remaining
                        // files still load.
                        out.add(parse(rel, Files.readString(p, StandardCharsets.UTF_8)));
                    } catch (Exception e) {
                        LOG.error("[kianisspells] failed to read {}", p, e);
                    }
                });
        }
    }

    private static Page parse(String relPath, String content) {
        // "1/2/page.json" gives name "1/2/page", pageName "page" and chapterParts ["1","2"].
        String name = relPath.endsWith(".json")
                ? relPath.substring(0, relPath.length() - 5)
                : relPath;

        String[] parts       = name.split("/");
        String   pageName    = parts[parts.length - 1];
        String[] chapterParts = Arrays.copyOf(parts, parts.length - 1);

        // Dot-separated for display, slash-joined (with trailing slash) for entry targets
        String chapterPathDotted  = chapterParts.length > 0 ? String.join(".", chapterParts) : "";
        String chapterPathSlashed = chapterParts.length > 0 ? String.join("/", chapterParts) + "/" : "";

        String title = pageName;
        // Fallback when the content is not valid JSON, or is neither a string nor an object: the
        // trimmed raw file becomes the text and the file name becomes the title.
        String text  = content.trim();

        try {
            JsonElement el = JsonParser.parseString(content);
            if (el.isJsonPrimitive() && el.getAsJsonPrimitive().isString()) {
                text = el.getAsString();
            } else if (el.isJsonObject()) {
                JsonObject obj = el.getAsJsonObject();
                if (obj.has("title")) title = obj.get("title").getAsString();
                if (obj.has("text"))  text  = obj.get("text").getAsString();
                if (obj.has("entries")) {
                    JsonArray arr = obj.getAsJsonArray("entries");
                    List<IndexEntry> entries = new ArrayList<>();
                    for (JsonElement e : arr) {
                        JsonObject eo = e.getAsJsonObject();
                        String label  = eo.get("label").getAsString();
                        String target = eo.get("target").getAsString();
                        // Convert entry target (no .json) to full sortKey (with .json)
                        entries.add(new IndexEntry(label, chapterPathSlashed + target + ".json"));
                    }
                    // An entry missing label or target throws. The page then comes back as a plain
                    // page, keeping any title and text already read.
                    return new Page(chapterPathDotted, title, text, relPath, entries);
                }
            }
        } catch (Exception ignored) {}

        return new Page(chapterPathDotted, title, text, relPath, null);
    }

    /**
     * Compares segment by segment. If one path is a prefix of the other, the shorter one sorts
     * first.
     */
    private static int comparePaths(String a, String b) {
        String[] pa = a.split("/");
        String[] pb = b.split("/");
        int n = Math.min(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            int c = compareSegment(pa[i], pb[i]);
            if (c != 0) return c;
        }
        return Integer.compare(pa.length, pb.length);
    }

    /** "_index" before everything else, numbers by value, fallback lexicographic. */
    private static int compareSegment(String a, String b) {
        // Prefix match, so "_index.json" also counts. Two index segments fall through to the
        // comparisons below.
        boolean aIndex = a.startsWith("_index");
        boolean bIndex = b.startsWith("_index");
        if (aIndex != bIndex) return aIndex ? -1 : 1;
        try {
            // Both segments must parse as integers. Otherwise plain String.compareTo is used, even
            // when only one of them is numeric.
            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }
}
