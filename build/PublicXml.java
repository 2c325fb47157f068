/*
 * Generates values/public.xml from two arguments, in this order: the R.java path, then the res
 * folder. It first reads R.java into a map from resource type to field name to hex id. It then
 * walks res, collecting every resource it defines under a "type/name" key. Last, it writes an id
 * item for each R.id name, then a public entry for each defined resource and for each id.
 * Resources missing from R.java are reported on stderr and make the exit status 1, but the file is
 * still written.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Writes values/public.xml for a resource folder, pinning every resource it defines to the id that
 * R.java gives it, and defining every R.id name as an id. Usage: java PublicXml.java R.java resDir
 */
public class PublicXml {
    public static void main(String[] args) throws IOException {
        // The outer map keeps R's class order, and each inner TreeMap sorts field names.
        Map<String, Map<String, String>> table = new LinkedHashMap<>();
        String type = null;
        for (String line : Files.readAllLines(Path.of(args[0]), StandardCharsets.UTF_8)) {
            // Only lines indented exactly four spaces match, so only classes nested one level
            // inside R start a new type. Fields seen before the first such class fail the type
            // check and are skipped.
            Matcher c = Pattern.compile("^    public static final class (\\w+)").matcher(line);
            // The value must be decimal and there must be a space after int, so int[] fields never
            // match.
            Matcher f = Pattern.compile("public static final int (\\w+) = (\\d+);").matcher(line);
            if (c.find()) {
                type = c.group(1);
                table.put(type, new TreeMap<>());
            } else if (f.find() && type != null) {
                // Ids are stored as hex; for example, 2130837504 becomes 0x7f020000.
                table.get(type).put(f.group(1), "0x" + Integer.toHexString(Integer.parseInt(f.group(2))));
            }
        }
        Path res = Path.of(args[1]);
        Map<String, String> defined = new TreeMap<>(); // "type/name" -> name as written in res
        try (Stream<Path> files = Files.walk(res)) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Qualifiers are cut at the first dash, so drawable-hdpi counts as drawable and
                // values-zh counts as values.
                String dir = p.getParent().getFileName().toString().replaceAll("-.*", "");
                String file = p.getFileName().toString();
                if (!dir.equals("values")) {
                    // The name ends at the first dot, so icon.9.png gives icon. The same file in
                    // several density folders collapses into one key.
                    String name = file.substring(0, file.indexOf('.'));
                    defined.put(dir + "/" + name, name);
                    continue;
                }
                // The tool's own output is skipped, so an earlier run is never read back in as
                // definitions.
                if (file.equals("public.xml")) {
                    continue;
                }
                // Comments are removed first, across lines, so commented-out definitions are not
                // counted.
                String xml = Files.readString(p, StandardCharsets.UTF_8).replaceAll("(?s)<!--.*?-->", "");
                // The lookahead makes the tag name end there, so <string-array is matched as
                // string-array rather than as string. Group 2 holds the tag's attributes.
                Matcher m = Pattern.compile("<(string|color|dimen|style|string-array|integer-array|array|attr|item|bool|integer)(?=[\\s>/])([^>]*)>").matcher(xml);
                while (m.find()) {
                    Matcher n = Pattern.compile("name=\"([^\"]+)\"").matcher(m.group(2));
                    // Names starting with android: refer to platform attributes, which this folder
                    // does not define.
                    if (!n.find() || n.group(1).startsWith("android:")) {
                        continue;
                    }
                    String t = m.group(1);
                    // An item with a type attribute takes that type; for example, <item type="id"
                    // name="x"/> is counted as id/x.
                    if (t.equals("item")) {
                        Matcher it = Pattern.compile("type=\"(\\w+)\"").matcher(m.group(2));
                        if (!it.find()) {
                            continue; // an item of a style or array
                        }
                        t = it.group(1);
                    }
                    // string-array and integer-array are both grouped under array.
                    t = t.endsWith("array") ? "array" : t;
                    // The key uses underscores as R does, while the value keeps the name as
                    // written. For example, style Theme.Main is keyed style/Theme_Main and written
                    // out as Theme.Main.
                    defined.put(t + "/" + n.group(1).replace('.', '_'), n.group(1));
                }
            }
        }
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Declaring every R.id name makes each id exist even when no layout creates it.
        for (String id : table.getOrDefault("id", Map.of()).keySet()) {
            out.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        }
        boolean missing = false;
        for (Map.Entry<String, String> e : defined.entrySet()) {
            String[] tn = e.getKey().split("/");
            String id = table.getOrDefault(tn[0], Map.of()).get(tn[1]);
            if (id == null) {
                // The loop reports the name and carries on, so one run lists every missing
                // resource.
                System.err.println("R.java has no " + tn[0] + "." + tn[1]);
                missing = true;
                continue;
            }
            out.append("    <public type=\"").append(tn[0]).append("\" name=\"").append(e.getValue())
                    .append("\" id=\"").append(id).append("\"/>\n");
        }
        for (Map.Entry<String, String> e : table.getOrDefault("id", Map.of()).entrySet()) {
            out.append("    <public type=\"id\" name=\"").append(e.getKey()).append("\" id=\"").append(e.getValue()).append("\"/>\n");
        }
        out.append("</resources>\n");
        Files.writeString(res.resolve("values/public.xml"), out, StandardCharsets.UTF_8);
        // The nonzero status lets a build script stop when any resource was missing.
        System.exit(missing ? 1 : 0);
    }
}
