import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (generate-sources): puts the classes of each AAR dependency on the class paths and links the
 * app's resources with the AARs' resources through Debian's aapt, writing R for the app and each library.
 * Usage: java build/AarPrep.java <basedir> <target>
 */
public class AarPrep {
    /**
     * Passed to aapt with -I so that android: resources and attributes resolve.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        // Membership in the main list alone decides whether an AAR's classes and resources feed
        // the app or only its tests.
        List<String> main = list(target.resolve("aars-main.txt"));
        List<String> all = list(target.resolve("aars-all.txt"));
        Path unpacked = target.resolve("aars");
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Set<String> ids = new TreeSet<>();
        for (String aar : all) {
            boolean isMain = main.contains(aar);
            // Example: /repo/x/foo-1.2.aar unpacks into target/aars/foo-1.2, so two AARs with the
            // same file name would share one directory.
            String name = Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = unpacked.resolve(name);
            // .done is created only after unzip, class extraction and rewriting all finish. A run
            // that fails midway redoes the AAR next time, while a completed AAR is skipped,
            // rewrite included.
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(Paths.get(aar), dir);
                Path classes = target.resolve(isMain ? "classes" : "test-classes");
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                        s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                for (Path jar : jars) unzip(jar, classes);
                if (Files.isDirectory(dir.resolve("res"))) rewriteRes(dir.resolve("res"));
                Files.createFile(dir.resolve(".done"));
            }
            // The gathering below runs on every build, marker or not, because packages, resDirs
            // and ids are not stored between runs.
            if (!isMain) continue;
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                String manifest = new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8");
                // Takes the first package="..." in the manifest. A manifest without one still adds
                // its res dir, but no extra R package.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) packages.add(m.group(1));
                resDirs.add(res.toString());
                collectIds(res, ids);
            }
        }
        // Forward @id references in library layouts need every @+id name declared up front.
        Path idsDir = target.resolve("aar-ids/values");
        Files.createDirectories(idsDir);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // The TreeSet keeps names sorted and unique, so an id declared by several libraries is
        // written once.
        for (String id : ids) sb.append("<item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.write(idsDir.resolve("ids.xml"), sb.append("</resources>\n").toString().getBytes("UTF-8"));

        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-S", base.resolve("src/main/res").toString()));
        // aapt lets the leftmost -S directory win on a clash, so the app's own res comes first and
        // the shared ids come last. --auto-add-overlay lets later dirs add names the first lacks.
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // Passes aar-ids, the parent of the values folder, because -S takes a res root.
        cmd.add("-S"); cmd.add(idsDir.getParent().toString());
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        cmd.addAll(Arrays.asList("--extra-packages", String.join(":", packages),
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // The project keeps its own Manifest class; aapt's copy would clash with it.
        Files.deleteIfExists(gen.resolve("com/renvivan/community/resident/Manifest.java"));
    }

    static List<String> list(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), "UTF-8").trim();
        // trim drops the trailing newline. Example: a.aar:b.aar splits into two entries on Unix.
        return text.isEmpty() ? new ArrayList<>() : Arrays.asList(text.split(File.pathSeparator));
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip.toFile()))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dest (e.g. ../x) is skipped, as is
                // anything under META-INF/, so jar manifests and signatures never land in the
                // class dirs.
                if (!out.startsWith(dest) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // REPLACE_EXISTING lets a later jar overwrite a same-named class from an earlier
                // one. The copy reads only to the end of the current entry.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites the few forms that aapt v1 (Android 10) cannot read. */
    static void rewriteRes(Path res) throws IOException {
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path d : dirs.collect(Collectors.toList())) {
                Matcher v = Pattern.compile("-v(\\d+)").matcher(d.getFileName().toString());
                // Qualifier dirs of API 30 or higher are removed whole. Example: values-v30 and
                // layout-v31 go, while values-v21 stays; only the first -vN in the name is
                // checked.
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) { deleteTree(d); continue; }
                if (!d.getFileName().toString().startsWith("values")) continue;
                try (Stream<Path> files = Files.list(d)) {
                    for (Path f : files.collect(Collectors.toList())) {
                        String s = new String(Files.readAllBytes(f), "UTF-8");
                        // Turns <id name="x"/> into an id item and strips format from attr entries
                        // naming android: attributes, in either attribute order. It also moves
                        // percentage dimens such as 50% into typed items.
                        String t = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                                .replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1")
                                .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1")
                                .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
                        if (!t.equals(s)) Files.write(f, t.getBytes("UTF-8"));
                    }
                }
            }
        }
    }

    static void collectIds(Path res, Set<String> ids) throws IOException {
        // Only @+id/ names made of letters, digits and underscores are matched; plain @id
        // references are not collected.
        Pattern id = Pattern.compile("@\\+id/([A-Za-z0-9_]+)");
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : files.filter(Files::isRegularFile).filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = id.matcher(new String(Files.readAllBytes(f), "UTF-8"));
                while (m.find()) ids.add(m.group(1));
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parents, so each directory is empty by the
            // time it is deleted. A delete that fails is ignored.
            s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }
}
