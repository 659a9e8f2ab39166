// Build step run by Maven (exec-maven-plugin) as `java build-tools/AarTool.java BASEDIR TARGET APP_PACKAGE FRAMEWORK_RES`.
// Maven puts no AAR on a class path, so this unpacks each AAR listed in TARGET/aars.txt:
// its classes.jar and libs/*.jar go into TARGET/classes, its res/ into TARGET/aars/<name>/res
// (rewritten where aapt v1 rejects aapt2-era syntax). Then Debian's aapt makes R for the app and
// every library package, and the resource APK that Robolectric loads (test_config.properties).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AarTool {
    /**
     * The four arguments are positional and unchecked; with fewer, main throws before writing
     * anything. Both paths are made absolute, so the aapt command and test_config.properties get
     * full paths whatever the working directory.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = Paths.get(args[1]).toAbsolutePath();
        String appPackage = args[2];
        String frameworkRes = args[3];
        Path classes = target.resolve("classes");
        Path aarDir = target.resolve("aars");
        Files.createDirectories(classes);
        // aars.txt holds the AAR paths joined by the platform path separator. Trimming drops a
        // trailing newline, and an empty file means no AARs, so aapt runs on the app's own
        // resources only.
        String list = Files.readString(target.resolve("aars.txt")).trim();
        List<String> resDirs = new ArrayList<>();
        // A LinkedHashSet keeps a package named by two AARs once, in first-seen order, so
        // --extra-packages lists each package once.
        Set<String> packages = new LinkedHashSet<>();
        int index = 0;
        for (String aar : list.isEmpty() ? new String[0] : list.split(File.pathSeparator)) {
            Path aarPath = Paths.get(aar);
            // Numbered: two AARs may share a file name (library-2.4.aar).
            String name = String.format("%03d-%s", index++, aarPath.getFileName().toString().replaceAll("\\.aar$", ""));
            // For example, index 0 with core-1.0.aar gives the folder 000-core-1.0. Deleting it
            // first keeps files from an earlier run out of the copied res.
            Path out = aarDir.resolve(name);
            deleteTree(out);
            Files.createDirectories(out);
            boolean hasRes = false;
            String pkg = null;
            boolean hasRtxt = false;
            try (ZipFile zip = new ZipFile(aarPath.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Every jar unpacks into the same classes folder, so a class found in two jars
                    // keeps the later copy.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unpackJar(in, classes, name);
                        }
                    } else if (n.startsWith("res/")) {
                        hasRes = true;
                        Path dest = out.resolve(n);
                        Files.createDirectories(dest.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only XML is decoded and rewritten as UTF-8 text; other res files are
                        // copied byte for byte.
                        if (n.endsWith(".xml")) data = fixRes(n, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        Files.write(dest, data);
                    } else if (n.equals("AndroidManifest.xml")) {
                        String m = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                        if (pm.find()) pkg = pm.group(1);
                    } else if (n.equals("R.txt")) {
                        // An R.txt counts only when it is non-empty, so a library without its own
                        // res can still get an R class under its package.
                        hasRtxt = zip.getInputStream(e).readAllBytes().length > 0;
                    }
                }
            }
            if (hasRes) resDirs.add(out.resolve("res").toString());
            // The app's own package is skipped because aapt already makes its R from the main
            // manifest.
            if (pkg != null && (hasRes || hasRtxt) && !pkg.equals(appPackage)) packages.add(pkg);
        }
        // This must run after every AAR is copied, because formats are merged across all libraries
        // before any file is rewritten.
        unifyAttrFormats(resDirs);
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = target.resolve("app-res.apk");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        // The app's src/main/res comes first among the -S folders; --auto-add-overlay lets the
        // library folders after it add resources the app lacks.
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-I", frameworkRes, "-J", gen.toString(), "-F", apk.toString()));
        // Packages are joined with ':', so aapt writes one more R under each library package.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's own messages have already reached the console through inheritIO; here only its
        // exit status stops the build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    /**
     * Most META-INF entries are dropped so the libraries' manifests and signature files don't
     * collide; services files are kept. A .kotlin_module gets the AAR's folder name as a prefix:
     * META-INF/core.kotlin_module from 001-foo becomes META-INF/001-foo_core.kotlin_module.
     */
    static void unpackJar(InputStream in, Path classes, String aarName) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            if (e.isDirectory()) continue;
            String n = e.getName();
            if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) {
                n = "META-INF/" + aarName + "_" + n.substring("META-INF/".length());
            } else if (n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")) {
                continue;
            }
            Path dest = classes.resolve(n);
            Files.createDirectories(dest.getParent());
            // Files.copy reads only the current entry from zin, and REPLACE_EXISTING lets a later
            // jar overwrite an earlier one.
            Files.copy(zin, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // aapt v1 rejects some aapt2-era syntax; rewrite it in the copied res.
    static String fixRes(String path, String xml) {
        xml = xml.replaceAll("<id\\s+name=", "<item type=\"id\" name=").replace("</id>", "</item>");
        // For example, <dimen name="w">50%</dimen> becomes <item type="dimen" format="fraction"
        // name="w">50%</item>.
        xml = xml.replaceAll("<dimen(\\s+name=\"[^\"]+\")>([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\"$1>$2</item>");
        // Android attrs lose their format whichever order name and format appear in.
        xml = xml.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        xml = xml.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
        // @id/ becomes @+id/ in layouts, so an id first used there is created instead of reported
        // missing.
        if (path.startsWith("res/layout")) xml = xml.replace("\"@id/", "\"@+id/");
        Matcher v = Pattern.compile("-v(\\d+)").matcher(path);
        // The first -vN in the path decides this; res/values-night-v31/colors.xml qualifies
        // because 31 >= 31.
        if (v.find() && Integer.parseInt(v.group(1)) >= 31) xml = xml.replaceAll("@android:color/system_[a-z_0-9]+", "#FF808080");
        return xml;
    }

    // Two libraries may define one attr with different formats (shimmer_auto_start): give every
    // definition the union of the formats, as aapt v1 takes one attr once.
    static void unifyAttrFormats(List<String> resDirs) throws IOException {
        // Group 2 is a format before the name, group 3 the name, and group 5 a format after it. A
        // name holding ':' never matches, so android: attrs are left alone.
        Pattern attr = Pattern.compile("<attr(\\s+format=\"([^\"]*)\")?\\s+name=\"([^\":]+)\"(\\s+format=\"([^\"]*)\")?");
        Map<String, Set<String>> formats = new HashMap<>();
        List<Path> files = new ArrayList<>();
        for (String dir : resDirs) {
            try (var s = Files.walk(Paths.get(dir))) {
                for (Path f : s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")).toList()) {
                    files.add(f);
                    Matcher m = attr.matcher(Files.readString(f));
                    while (m.find()) {
                        String format = m.group(2) != null ? m.group(2) : m.group(5);
                        // For example, boolean in one library and reference|boolean in another
                        // merge, sorted by the TreeSet, into boolean|reference.
                        if (format != null) formats.computeIfAbsent(m.group(3), k -> new TreeSet<>()).addAll(List.of(format.split("\\|")));
                    }
                }
            }
        }
        for (Path f : files) {
            String xml = Files.readString(f);
            Matcher m = attr.matcher(xml);
            StringBuilder out = new StringBuilder();
            while (m.find()) {
                String format = m.group(2) != null ? m.group(2) : m.group(5);
                String replacement = m.group(0);
                // Only attrs declaring a format are rewritten, name first; bare <attr name> uses
                // inside styleables keep their text. quoteReplacement keeps $ and \ literal.
                if (format != null) replacement = "<attr name=\"" + m.group(3) + "\" format=\"" + String.join("|", formats.get(m.group(3))) + "\"";
                m.appendReplacement(out, Matcher.quoteReplacement(replacement));
            }
            m.appendTail(out);
            // Every values file is written back, even when nothing in it changed.
            Files.writeString(f, out.toString());
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            // In reverse order a folder's contents come before the folder itself, so each
            // directory is already empty when it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(q);
        }
    }
}
