/*
 * Prepares the Android inputs that a plain JVM build lacks. First it sorts the AAR list and takes
 * each AAR's classes, resources and symbols. Then one aapt run covers the app manifest and every
 * resource folder, and the symbol table it writes feeds writeLibraryR. Last comes the test config,
 * which points at the manifest and resource package made here. Marker files (.done in each
 * unpacked or copied folder, .aar-<name> in classes) make each extraction step skip on later runs,
 * so deleting a marker forces that one step again.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * The build's Android step, run by Maven in generate-sources (see BUILD-NOTES.md):
 * unpacks each resolved AAR (its classes into target/classes, its resources into a copy that
 * Debian's aapt v1 accepts), runs aapt to make the app's R and resource APK, writes an R class
 * for each library package, and writes the config Robolectric reads to find the resources.
 *
 * Arguments: project dir, target dir, framework-res.apk.
 */
public class AndroidPrep {
    /**
     * The package of the app's own R: a library declaring this same package gets no separate R,
     * and the test config names it as the custom package.
     */
    static final String APP_PACKAGE = "com.ralvavio.ambulancemanager";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = Paths.get(args[1]).toAbsolutePath();
        String framework = args[2];
        Path classes = target.resolve("classes");
        Path aarDir = target.resolve("aars");
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(gen);

        List<String> aars = new ArrayList<>();
        // aars.txt holds one classpath-style line whose entries are joined by the platform path
        // separator (':' on Unix, ';' on Windows); entries that are not .aar files, such as plain
        // jars, are dropped.
        for (String p : Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator)) {
            if (p.endsWith(".aar")) aars.add(p);
        }
        // Sorting fixes the order of unpacking, of the -S folders given to aapt and of libRTxt,
        // whatever order the list was written in.
        Collections.sort(aars);

        List<Path> libRes = new ArrayList<>();
        Map<String, Path> libRTxt = new LinkedHashMap<>();
        for (String aar : aars) {
            // The folder name is the file name without ".aar", e.g. appcompat-1.2.0.aar gives
            // aars/appcompat-1.2.0.
            String name = Paths.get(aar).getFileName().toString().replace(".aar", "");
            Path out = aarDir.resolve(name);
            // The marker is written only after unzip returns, so an extraction that threw partway
            // is redone on the next run.
            if (!Files.exists(out.resolve(".done"))) {
                unzip(Paths.get(aar), out);
                Files.writeString(out.resolve(".done"), "");
            }
            // This marker sits inside classes, so if classes is wiped while aars is kept, the
            // classes are copied again without unpacking the AAR again.
            if (!Files.exists(classes.resolve(".aar-" + name))) {
                Path jar = out.resolve("classes.jar");
                // The library's classes.jar and any jars under libs/ are flattened into one tree;
                // a later jar overwrites a same-named file from an earlier one.
                if (Files.exists(jar)) unzipClasses(jar, classes);
                Path libs = out.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                        for (Path j : ds) unzipClasses(j, classes);
                    }
                }
                Files.writeString(classes.resolve(".aar-" + name), "");
            }
            Path res = out.resolve("res");
            if (Files.isDirectory(res)) {
                // The rewritten copy lives apart from the unpacked AAR, so the original res/ stays
                // as shipped.
                Path copy = target.resolve("aar-res").resolve(name);
                if (!Files.exists(copy.resolve(".done"))) {
                    Files.createDirectories(copy.resolve("res"));
                    copyRes(res, copy.resolve("res"));
                    Files.writeString(copy.resolve(".done"), "");
                }
                // Added on every run, whether or not the copy was just made, because aapt needs
                // every library folder each time.
                libRes.add(copy.resolve("res"));
            }
            Path rtxt = out.resolve("R.txt");
            Path manifest = out.resolve("AndroidManifest.xml");
            // A library gets its own R only when it ships a non-empty R.txt and a manifest; its
            // package is the first package="..." attribute found. If two libraries give the same
            // package, the later one in sorted order replaces the earlier R.txt.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0 && Files.exists(manifest)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) libRTxt.put(m.group(1), rtxt);
            }
        }

        // The manifest as the device reads it: the app's, without tools: attributes.
        Path merged = target.resolve("android/AndroidManifest.xml");
        Files.createDirectories(merged.getParent());
        String manifest = Files.readString(base.resolve("src/main/AndroidManifest.xml"));
        // Removes each tools:name="value" attribute and the xmlns:tools declaration together with
        // their leading whitespace, e.g. ' tools:ignore="X"' disappears entirely.
        manifest = manifest.replaceAll("\\s+tools:[A-Za-z]+=\"[^\"]*\"", "")
                .replaceAll("\\s+xmlns:tools=\"[^\"]*\"", "");
        Files.writeString(merged, manifest);

        Path apk = target.resolve("android/resources.ap_");
        Path symbols = target.resolve("android/symbols");
        Files.createDirectories(symbols);
        // -m puts R.java under package folders in gen, -f overwrites earlier output,
        // --auto-add-overlay lets library folders add resources the app does not define, and
        // --output-text-symbols writes the R.txt with final ids that is read below.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", merged.toString(), "-I", framework, "-J", gen.toString(),
                "-F", apk.toString(), "--output-text-symbols", symbols.toString(),
                "-S", base.resolve("src/main/res").toString()));
        // The app's res comes first, then each library copy in sorted order.
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // aapt prints to this process's console; a non-zero exit stops before any library R or the
        // config is written, so stale ones from an earlier run stay.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // One R a library package, with that library's symbols at the app's values.
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            // R.txt lines read like 'int drawable icon <value>' or 'int[] styleable View { <v1>,
            // <v2> }'; the split limit of 4 keeps an array value in one piece. The key is type and
            // name, e.g. 'drawable icon'.
            String[] f = line.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], line);
        }
        for (Map.Entry<String, Path> e : libRTxt.entrySet()) {
            // aapt already wrote the app's R into gen under this package, so a second file there
            // would collide.
            if (e.getKey().equals(APP_PACKAGE)) continue;
            writeLibraryR(e.getKey(), Files.readAllLines(e.getValue()), values, gen);
        }

        // Written under classes so it lands on the test classpath as the resource
        // com/android/tools/test_config.properties.
        Path config = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + merged + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Only the names come from the library's R.txt. Each value line is taken from the app's table,
     * so the ids match the resource APK, and a name the app table lacks is dropped. A TreeMap
     * groups and sorts the lines into nested classes such as R.drawable and R.styleable. For
     * example, 'int[] styleable View { 1, 2 }' becomes 'public static final int[] View = new int[]
     * { 1, 2 };'.
     */
    static void writeLibraryR(String pkg, List<String> lines, Map<String, String> values, Path gen) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : lines) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String full = values.get(f[1] + " " + f[2]);
            if (full == null) continue;
            String[] v = full.split(" ", 4);
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static final ").append(v[0]).append(' ').append(v[2]).append(" = ")
                    .append(v[0].equals("int[]") ? "new int[] " + v[3] : v[3]).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        src.append("}\n");
        // The path follows the package, e.g. androidx.core writes androidx/core/R.java under gen.
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src.toString());
    }

    /**
     * Extracts every entry under out; an entry whose normalized path leaves out, such as one
     * beginning with ../, is skipped rather than written.
     */
    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path dest = out.resolve(e.getName()).normalize();
                if (!dest.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(dest); continue; }
                Files.createDirectories(dest.getParent());
                // Copies only the current entry, since a ZipInputStream read ends at the entry
                // boundary.
                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Like unzip, but it skips directory entries (parents are made per file) and anything under
     * META-INF/, so the jars' manifests and signature files do not pile up in classes.
     */
    static void unzipClasses(Path jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path dest = classes.resolve(e.getName()).normalize();
                if (!dest.startsWith(classes)) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Copies a library's res/, rewriting what aapt v1 rejects and skipping -v30 and later folders. */
    static void copyRes(Path res, Path out) throws IOException {
        Pattern version = Pattern.compile("-v(\\d+)");
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
            for (Path dir : dirs) {
                Matcher m = version.matcher(dir.getFileName().toString());
                // find takes the first "-v" plus digits in the folder name: values-v31 is skipped,
                // drawable-v21 and folders with no such qualifier are kept.
                if (m.find() && Integer.parseInt(m.group(1)) >= 30) continue;
                Path destDir = out.resolve(dir.getFileName().toString());
                Files.createDirectories(destDir);
                try (DirectoryStream<Path> files = Files.newDirectoryStream(dir)) {
                    for (Path f : files) {
                        Path dest = destDir.resolve(f.getFileName().toString());
                        // Every .xml file passes through rewrite; any other file, such as a PNG,
                        // is copied byte for byte.
                        if (f.toString().endsWith(".xml")) {
                            Files.writeString(dest, rewrite(Files.readString(f, StandardCharsets.UTF_8)));
                        } else {
                            Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    static String rewrite(String xml) {
        // A self-closing <id name="x"/> becomes <item type="id" name="x"/>.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Drops the format attribute from declarations of android: attrs, matching both attribute
        // orders, e.g. <attr name="android:textSize" format="dimension"> becomes <attr
        // name="android:textSize">.
        xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
        // Every "@id/ reference becomes "@+id/, so an id is created where it is first used instead
        // of needing a prior declaration.
        xml = xml.replace("\"@id/", "\"@+id/");
        // A dimen whose text ends in % becomes a fraction item, e.g. <dimen name="w">50%</dimen>
        // becomes <item type="dimen" format="fraction" name="w">50%</item>.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // A <font> value element becomes an item of type font with the same name and text.
        xml = xml.replaceAll("<font name=\"([^\"]+)\">([^<]*)</font>", "<item type=\"font\" name=\"$1\">$2</item>");
        return xml;
    }
}
