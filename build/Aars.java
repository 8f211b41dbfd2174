/*
 * Turns the AAR dependencies that Maven copied under target/aars into plain class folders, one
 * resource apk and compiled R classes. main drives the whole run: for each main AAR it extracts
 * the jars, copies its res files through rewrite into target/aar-res/<name>/res, and collects the
 * library's package and R.txt names in symbolsByPackage; test AARs give up only their jars. pins
 * turns those names and the committed recyclerview R.java into a public.xml. aapt then packages
 * everything and writes its own R.txt, and writeLibraryClasses builds each library's R class from
 * that file. Each step reads what the one before it wrote, so the order in main matters.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import javax.tools.ToolProvider;

/**
 * Build helper run by Maven (exec plugin) after copy-dependencies: Maven puts no AAR on a class
 * path, so this unpacks each AAR's classes into target/classes (test AARs into
 * target/test-classes), compiles the app's and the libraries' resources with aapt v1 into
 * target/streamkit.apk, writes each library's R class and points Robolectric at the apk.
 *
 * Usage: java build/Aars.java <project root>
 */
public class Aars {
    /** Type ids that the committed R.java gives the app's resources. */
    private static final Set<String> APP_TYPES = Set.of("attr", "color", "dimen", "drawable", "id",
            "layout", "menu", "mipmap", "navigation", "string", "style", "xml");
    /** The R classes of these packages are committed under src/main/java. */
    private static final Set<String> COMMITTED_R = Set.of("com.ralravex.streamkit", "androidx.recyclerview");

    public static void main(String[] args) throws Exception {
        // The project root must be the first argument; making it absolute keeps the paths given to
        // aapt and written to the properties file independent of the working directory.
        Path root = Path.of(args[0]).toAbsolutePath();
        Path target = root.resolve("target");
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));
        Path work = target.resolve("aar-res");
        // Library package to "type name" pairs taken from R.txt; TreeMap and TreeSet keep
        // iteration sorted, so public.xml and the generated R classes come out the same on each
        // run.
        Map<String, Set<String>> symbolsByPackage = new TreeMap<>();
        // The res folder of each main AAR that has one, in sorted AAR order; each becomes one more
        // -S folder for aapt.
        List<Path> resDirs = new ArrayList<>();

        for (Path aar : list(target.resolve("aars/main"))) {
            // The AAR's file name without ".aar" names its folder under aar-res, so two libraries'
            // resources don't mix.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                unpackJars(zip, classes);
                Path res = work.resolve(name).resolve("res");
                for (ZipEntry entry : zip.stream().toList()) {
                    if (!entry.isDirectory() && entry.getName().startsWith("res/")) {
                        // substring(4) drops the "res/" prefix, so "res/values/values.xml" lands
                        // at aar-res/<name>/res/values/values.xml.
                        Path out = res.resolve(entry.getName().substring(4));
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(entry)) {
                            // Each file passes through rewrite, which changes only XML and returns
                            // other files byte for byte.
                            Files.write(out, rewrite(out, in.readAllBytes()));
                        }
                    }
                }
                // An AAR with no res entries creates no folder and so adds no -S argument.
                if (Files.isDirectory(res)) resDirs.add(res);
                // Only libraries with both a manifest package and an R.txt get a generated R
                // class; the others still contribute classes and resources.
                String pkg = manifestPackage(text(zip, "AndroidManifest.xml"));
                String symbols = text(zip, "R.txt");
                if (pkg != null && symbols != null) {
                    Set<String> names = symbolsByPackage.computeIfAbsent(pkg, k -> new TreeSet<>());
                    // An R.txt line such as "int id foo 0x7f0b0001" stores "id foo": the old value
                    // is dropped because aapt assigns the ids afresh. Several AARs with the same
                    // package merge into one set.
                    symbols.lines().filter(l -> !l.isBlank()).forEach(l -> {
                        String[] parts = l.split(" ");
                        names.add(parts[1] + " " + parts[2]);
                    });
                }
            }
        }
        // Test AARs supply classes only; their resources and symbols are not read.
        for (Path aar : list(target.resolve("aars/test"))) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                unpackJars(zip, testClasses);
            }
        }

        // public.xml sits in its own values folder, whose parent is passed to aapt as one more
        // resource root.
        Path pins = work.resolve("pins/res/values");
        Files.createDirectories(pins);
        // The committed recyclerview R.java is read so that its ids are reproduced in the apk;
        // Files.readString throws if that file is missing, which ends the build here.
        Files.writeString(pins.resolve("public.xml"), pins(symbolsByPackage,
                Files.readString(root.resolve("src/main/java/androidx/recyclerview/R.java"))));

        Path symbolsDir = Files.createDirectories(target.resolve("aapt"));
        Path apk = target.resolve("streamkit.apk");
        // -m puts R.java under package folders in -J, --output-text-symbols writes R.txt into the
        // same folder, and --auto-add-overlay lets later -S folders add resources the app's res
        // does not declare. The app's res comes first, then the pins, then each library.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", root.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", apk.toString(), "-J", symbolsDir.toString(),
                "--output-text-symbols", symbolsDir.toString(),
                "-S", root.resolve("src/main/res").toString(), "-S", pins.getParent().toString()));
        for (Path res : resDirs) {
            aapt.add("-S");
            aapt.add(res.toString());
        }
        // inheritIO sends aapt's messages to the Maven log; a non-zero exit stops the build before
        // any R class is written.
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> values = new TreeMap<>();
        // Splitting into at most four parts keeps an array value such as "{ 0x7f010000, 0x7f010001
        // }" whole in parts[3]. The map goes from "type name" to "javatype value", e.g. "id foo"
        // to "int 0x7f0b0001".
        for (String line : Files.readAllLines(symbolsDir.resolve("R.txt"))) {
            String[] parts = line.split(" ", 4);
            values.put(parts[1] + " " + parts[2], parts[0] + " " + parts[3]);
        }
        // The generated classes go into target/classes beside the unpacked library classes.
        writeLibraryClasses(symbolsByPackage, values, target.resolve("generated-r"), classes);

        // Robolectric reads com/android/tools/test_config.properties from the test class path to
        // find the resource apk.
        Path config = Files.createDirectories(testClasses.resolve("com/android/tools"));
        Files.writeString(config.resolve("test_config.properties"),
                "android_resource_apk=" + apk + "\n");
    }

    /**
     * Returns the .aar files of a folder, sorted so that unpacking order and -S order stay the
     * same from run to run; a missing folder counts as empty.
     */
    private static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> files = Files.list(dir)) {
            return files.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
    }

    /** Unpacks classes.jar and libs/*.jar of an AAR into a class folder. */
    private static void unpackJars(ZipFile aar, Path into) throws IOException {
        for (ZipEntry entry : aar.stream().toList()) {
            String name = entry.getName();
            if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                try (ZipInputStream jar = new ZipInputStream(aar.getInputStream(entry))) {
                    for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                        // Classes, and the .kotlin_module files through which Kotlin finds top-level functions.
                        if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                        Path out = into.resolve(e.getName());
                        Files.createDirectories(out.getParent());
                        // Files.copy reads only the current jar entry. REPLACE_EXISTING lets a
                        // class from a later AAR overwrite the same class from an earlier one, and
                        // sorted order decides which wins.
                        Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    /**
     * Reads a top-level entry as UTF-8. It returns null when the AAR has no such entry, and
     * callers treat null as "skip".
     */
    private static String text(ZipFile zip, String name) throws IOException {
        ZipEntry entry = zip.getEntry(name);
        if (entry == null) return null;
        try (InputStream in = zip.getInputStream(entry)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Takes the first package="..." attribute by regex, without parsing the XML; returns null when
     * there is no manifest or no such attribute.
     */
    private static String manifestPackage(String manifest) {
        if (manifest == null) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        return m.find() ? m.group(1) : null;
    }

    /** Rewrites the library resource forms that aapt v1 rejects. */
    private static byte[] rewrite(Path file, byte[] data) {
        String name = file.toString();
        // Only XML is treated as text; any other file comes back as the same array.
        if (!name.endsWith(".xml")) return data;
        String xml = new String(data, StandardCharsets.UTF_8);
        // The folder decides which rules apply: values and its qualified variants such as
        // values-v21 hold declarations, while other folders hold layouts and the like.
        if (file.getParent().getFileName().toString().startsWith("values")) {
            // A self-closing <id> becomes the equivalent <item type="id">; an <id> element with a
            // body is left as it is.
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // These two rules drop format only from attrs in the android: namespace, one for
            // format after the name and one for format before it; the library's own attrs keep
            // their format.
            xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            xml = xml.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
        } else {
            // Any attribute value starting with "@id/x" becomes "@+id/x", which also declares x
            // when no values file does.
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        return xml.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * aapt v1 numbers types and resources in order of appearance unless pinned, and wants attr or
     * nothing in type slot 1: the library types that the app does not pin get the free type ids,
     * and the resources of the committed androidx.recyclerview.R keep its ids.
     */
    private static String pins(Map<String, Set<String>> symbolsByPackage, String recyclerViewR) {
        // For each type that is neither an app type nor styleable, this holds the alphabetically
        // first name across all libraries; one pinned resource per type carries that type's id.
        Map<String, String> firstByType = new TreeMap<>();
        symbolsByPackage.values().forEach(names -> names.forEach(n -> {
            String[] parts = n.split(" ");
            if (!APP_TYPES.contains(parts[0]) && !parts[0].equals("styleable")) {
                firstByType.merge(parts[0], parts[1], (a, b) -> a.compareTo(b) <= 0 ? a : b);
            }
        }));
        // Ids in this set are never handed out; numbering starts at 2 and steps over them.
        Set<Integer> taken = Set.of(0x03, 0x05, 0x06, 0x07, 0x08, 0x0b, 0x0d, 0x0e, 0x0f, 0x12, 0x13, 0x15);
        StringBuilder xml = new StringBuilder("<resources>\n");
        // Types are numbered in sorted order: with types "animator" and "bool", animator gets
        // 0x7f020000, then 3 is skipped and bool gets 0x7f040000.
        int typeId = 2;
        for (Map.Entry<String, String> type : firstByType.entrySet()) {
            while (taken.contains(typeId)) typeId++;
            xml.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>%n",
                    type.getKey(), type.getValue(), typeId++));
        }
        // Matches each nested "class x {" up to a closing brace indented four spaces, so the
        // committed R.java has to keep that layout; DOTALL lets a body span lines.
        Matcher type = Pattern.compile("class (\\w+) \\{(.*?)\n    }", Pattern.DOTALL).matcher(recyclerViewR);
        while (type.find()) {
            // Styleable fields are int arrays and attribute indexes, not resource ids, so they are
            // skipped.
            if (type.group(1).equals("styleable")) continue;
            // Only decimal values match: "int foo = 2131034112;" is pinned as id="0x7f050000".
            Matcher field = Pattern.compile("int (\\w+) = (\\d+);").matcher(type.group(2));
            while (field.find()) {
                xml.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n",
                        type.group(1), field.group(1), Long.parseLong(field.group(2))));
            }
        }
        return xml.append("</resources>\n").toString();
    }

    /** Writes one R class per library package with the ids of the app's apk, and compiles them. */
    private static void writeLibraryClasses(Map<String, Set<String>> symbolsByPackage,
            Map<String, String> values, Path sources, Path classes) throws IOException {
        List<String> files = new ArrayList<>();
        for (Map.Entry<String, Set<String>> pkg : symbolsByPackage.entrySet()) {
            // These packages already have committed R sources, so none is generated for them.
            if (COMMITTED_R.contains(pkg.getKey())) continue;
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String symbol : pkg.getValue()) {
                // A library name missing from aapt's R.txt is left out of the class.
                String value = values.get(symbol);
                if (value == null) continue;
                String[] typeAndName = symbol.split(" ");
                // The value is split in two so that an array keeps its spaces: "int[] { 0x7f010000
                // }" gives the kind "int[]" and a brace list that Java accepts as an array
                // initializer.
                String[] kindAndValue = value.split(" ", 2);
                types.computeIfAbsent(typeAndName[0], k -> new StringBuilder())
                        .append("    public static final ").append(kindAndValue[0]).append(' ')
                        .append(typeAndName[1]).append(" = ").append(kindAndValue[1]).append(";\n");
            }
            // Fields are grouped into one nested class per type, in sorted order, such as R.id and
            // R.string.
            StringBuilder java = new StringBuilder("package " + pkg.getKey() + ";\npublic final class R {\n");
            types.forEach((type, fields) -> java.append("  public static final class ").append(type)
                    .append(" {\n").append(fields).append("  }\n"));
            // Each class is written under target/generated-r in its package's folder and then
            // compiled with the others.
            Path file = sources.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java.append("}\n"));
            files.add(file.toString());
        }
        List<String> javac = new ArrayList<>(List.of("-nowarn", "-d", classes.toString()));
        javac.addAll(files);
        // The JDK's in-process compiler builds all library R files in one run; null streams send
        // its output to the console, and a non-zero result stops the build.
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0) {
            throw new IllegalStateException("javac failed on the library R classes");
        }
    }
}
