// AarPrep: makes AAR dependencies usable in a plain Maven build (no Android SDK, no Gradle).
// Run by exec-maven-plugin in generate-sources (JDK 17 source launcher, no extra jars):
//  1. unpacks every AAR listed in --aars (a classpath file from dependency:build-classpath);
//  2. copies the classes of each AAR's classes.jar and libs/*.jar into --classes (target/classes,
//     which Maven puts on both the compile and the test class path); META-INF/*.kotlin_module
//     files get a per-AAR prefix so that none overwrites another, services files are merged;
//  3. copies each AAR's res/ to res-filtered/, removing what Debian's aapt (aapt1, Android 10)
//     cannot link against the API 29 framework-res.apk: android: attributes, style items and
//     @android:/?android: references newer than API 29 (e.g. android:lStar), and AAPT2-only tags;
//  4. runs aapt over the app's res + all library res (--auto-add-overlay), generating R.java
//     for the app package and for every library package (--extra-packages), and the resource
//     package (.ap_) that Robolectric loads;
//  5. puts back into R.java the declare-styleable entries removed in 3 (R.styleable.X_android_Y
//     fields that library bytecode reads), with the attribute ids of the runtime SDK read from the
//     android-all jar, so no NoSuchFieldError happens at run time;
//  6. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * All state is static and lasts one run: main fills fwPublic before any filtering, filterRes and
 * filterXml add to the removal counters and samples, and main prints them in its summary line.
 */
public class AarPrep {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Command-line options keyed without their leading dashes; required ones are read through req,
     * the rest through getOrDefault.
     */
    static Map<String, String> opt = new HashMap<>();
    /**
     * Public framework resources as "type/name", filled by loadFramework; known() looks names up
     * here, so this must be loaded before any res or manifest is filtered.
     */
    static Set<String> fwPublic = new HashSet<>();          // "attr/lStar", "style/Theme", ...
    /**
     * Gathered from every AAR's removed-styleables.txt, cached AARs included, so patchR restores
     * the entries even when no AAR was filtered again this run; the TreeMap and TreeSets keep the
     * patch order stable.
     */
    static Map<String, Set<String>> removedStyleableAttrs = new TreeMap<>();  // styleable -> {android attr}
    /**
     * filterRes raises this while filtering; main stores each AAR's share in removed-count.txt and
     * adds the stored share back for every AAR, cached or not.
     */
    static int removedCount = 0;
    static List<String> removedSamples = new ArrayList<>();

    public static void main(String[] a) throws Exception {
        // Takes both --key=value and --key value; a key without '=' consumes the next argument, so
        // a last key with no value throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < a.length; i++) {
            String k = a[i].replaceFirst("^--", "");
            if (k.contains("=")) opt.put(k.substring(0, k.indexOf('=')), k.substring(k.indexOf('=') + 1));
            else opt.put(k, a[++i]);
        }
        Path target = Path.of(req("target"));
        Path aarDir = target.resolve("aar");
        Path classes = Path.of(req("classes"));
        String aapt = opt.getOrDefault("aapt", "aapt");
        String framework = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
        if (!Files.exists(Path.of(framework))) fail(framework + " is missing: apt-get install aapt android-framework-res");
        // Runs before any filtering because every known() check reads the set it fills; it exits
        // the build when aapt cannot dump the apk.
        loadFramework(aapt, framework);

        List<Path> aars = new ArrayList<>();
        // The file holds the paths joined by the platform path separator; an empty file gives no
        // AARs, and aapt then sees only the app's own res.
        String cp = Files.readString(Path.of(req("aars"))).trim();
        if (!cp.isEmpty()) for (String s : cp.split(File.pathSeparator)) aars.add(Path.of(s));
        // Sorting by file name fixes the unpack order, the order of the -S folders and which jar's
        // entry wins when two hold the same one (later copies replace earlier ones), whatever the
        // classpath order.
        aars.sort(Comparator.comparing(p -> p.getFileName().toString()));

        // the tool's own source is part of the stamps, so a changed filter re-runs
        String selfHash = opt.containsKey("self") ? Long.toHexString(crc(Files.readAllBytes(Path.of(opt.get("self"))))) : "";
        Files.createDirectories(classes);
        List<Path> libManifests = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Path stampDir = classes.resolve("META-INF/aar-extracted");
        Files.createDirectories(stampDir);
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = aarDir.resolve(name);
            // The stamp is size:millis:crc; a changed AAR or a changed tool source gives a new
            // stamp and so a fresh unpack and copy.
            String stamp = Files.size(aar) + ":" + Files.getLastModifiedTime(aar).toMillis() + ":" + selfHash;
            Path unpackStamp = dir.resolve(".stamp");
            // A missing or different stamp means the unpacked folder is stale: it is deleted and
            // rebuilt, so files of an older AAR do not linger.
            if (!Files.exists(unpackStamp) || !Files.readString(unpackStamp).equals(stamp)) {
                deleteTree(dir);
                unzip(aar, dir);
                Path res = dir.resolve("res");
                // filterRes raises removedCount for this AAR; the difference goes to
                // removed-count.txt and the counter is set back, because the loop below adds every
                // AAR's stored count and counting it here as well would double it.
                int before = removedCount;
                if (Files.isDirectory(res)) filterRes(res, dir.resolve("res-filtered"), dir.resolve("removed-styleables.txt"));
                Files.writeString(dir.resolve("removed-count.txt"), Integer.toString(removedCount - before));
                removedCount = before;
                // Written last, so a run that fails while unpacking leaves no stamp and the next
                // run starts over.
                Files.writeString(unpackStamp, stamp);
            }
            // classes -> target/classes (again after mvn clean)
            Path cstamp = stampDir.resolve(name);
            // This stamp lives under the classes folder, so when that folder is wiped the classes
            // are copied again even though the unpacked AAR is still current.
            if (!Files.exists(cstamp) || !Files.readString(cstamp).equals(stamp)) {
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                // classes.jar goes first and libs jars follow in sorted order, so a libs jar
                // holding the same entry replaces the earlier copy.
                if (Files.isDirectory(dir.resolve("libs"))) try (var s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
                for (Path j : jars) extractClasses(j, classes, name);
                Files.writeString(cstamp, stamp);
            }
            Path rs = dir.resolve("removed-styleables.txt");
            // Each line is "<styleable> <attr>" as filterRes wrote it; several removed attrs of
            // one styleable gather in one set.
            if (Files.exists(rs)) for (String l : Files.readAllLines(rs)) { String[] p = l.split(" "); removedStyleableAttrs.computeIfAbsent(p[0], k -> new TreeSet<>()).add(p[1]); }
            if (Files.isDirectory(dir.resolve("res-filtered"))) resDirs.add(dir.resolve("res-filtered"));
            if (Files.exists(dir.resolve("AndroidManifest.xml"))) libManifests.add(dir.resolve("AndroidManifest.xml"));
            Path rc = dir.resolve("removed-count.txt");
            if (Files.exists(rc)) removedCount += Integer.parseInt(Files.readString(rc).trim());
            Path rtxt = dir.resolve("R.txt");
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // Only AARs with a package in their manifest and a non-empty R.txt get an R class of
            // their own.
            if (pkg != null && Files.exists(rtxt) && Files.size(rtxt) > 0) packages.add(pkg);
        }

        // a simple manifest merge (components, meta-data, permissions of the libraries): Robolectric
        // reads the components from the manifest compiled into the .ap_, so aapt gets the merged one
        Path merged = target.resolve("merged-manifest/AndroidManifest.xml");   // aapt wants this file name
        Files.createDirectories(merged.getParent());
        mergeManifest(Path.of(req("manifest")), libManifests, merged);
        // The merged manifest goes through the layout rules (values=false): android: attributes
        // and framework references that API 29 lacks are dropped or replaced.
        Files.write(merged, filterXml(Files.readAllBytes(merged), false, new ArrayList<>(), merged));
        // API 29's framework-res has no "specialUse" flag (API 34) and takes no number for flags: the
        // compiled manifest goes without that attribute (Robolectric does not check it)
        Files.writeString(merged, Files.readString(merged).replace("android:foregroundServiceType=\"specialUse\"", ""));
        // a debug build (-Dapp.debuggable=true) marks the application debuggable, as Android's debug build type does
        if ("true".equals(opt.get("debuggable")))
            Files.writeString(merged, Files.readString(merged).replaceFirst("<application", "<application android:debuggable=\"true\""));

        // aapt
        String appPkg = req("package");
        // R classes for packages of the project's own library modules (e.g. a "shared" module whose res is merged in)
        for (String x : opt.getOrDefault("extra-packages", "").split("[:,]")) if (!x.isBlank()) packages.add(x.trim());
        // The app's R comes from --custom-package; removing it keeps it out of --extra-packages.
        packages.remove(appPkg);
        Path genR = Path.of(req("r-out"));
        // Cleared first so R.java files of packages no longer listed do not stay on the compile
        // path.
        deleteTree(genR);
        Files.createDirectories(genR);
        Path ap = Path.of(req("ap-out"));
        Files.createDirectories(ap.getParent());
        // aapt1 gives precedence to the first -S folder that has a resource, so the app's res,
        // added first, wins over library res; --auto-add-overlay lets later folders add resources
        // the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", merged.toString(), "-I", framework, "-J", genR.toString(), "-F", ap.toString(), "--custom-package", appPkg,
                "--min-sdk-version", opt.getOrDefault("min-sdk", "21"), "--target-sdk-version", opt.getOrDefault("target-sdk", "35")));
        if (Files.isDirectory(Path.of(req("res")))) { cmd.add("-S"); cmd.add(req("res")); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        if (opt.containsKey("assets") && Files.isDirectory(Path.of(opt.get("assets")))) { cmd.add("-A"); cmd.add(opt.get("assets")); }
        // Saved so a failing run can be repeated by hand; the failure message points to this file.
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // stderr is merged into stdout and read to the end before waitFor, so a full pipe cannot
        // stall aapt.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        Files.writeString(target.resolve("aapt-output.txt"), out);
        if (rc != 0) { System.err.println(out); fail("aapt failed (exit " + rc + "), command in " + target.resolve("aapt-command.txt")); }

        // put back removed android:* styleable entries
        if (!removedStyleableAttrs.isEmpty()) patchR(genR);

        // Robolectric binary-resources config
        Path tc = Path.of(req("test-config"));
        Files.createDirectories(tc.getParent());
        // These three keys tell Robolectric's binary-resources mode where the merged manifest and
        // the .ap_ are and which package R belongs to.
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", merged.toAbsolutePath().toString());
        props.setProperty("android_resource_apk", ap.toAbsolutePath().toString());
        props.setProperty("android_custom_package", appPkg);
        try (Writer w = Files.newBufferedWriter(tc)) { props.store(w, "written by tools/AarPrep.java"); }
        // packages.size() + 1 counts the app package, which was removed from the set.
        System.out.println("AarPrep: " + aars.size() + " AARs, " + resDirs.size() + " with res, R for " + (packages.size() + 1)
                + " packages; removed " + removedCount + " API>29 items" + (removedSamples.isEmpty() ? "" : " (e.g. " + String.join(", ", removedSamples) + ")")
                + "; restored " + removedStyleableAttrs.values().stream().mapToInt(Set::size).sum() + " styleable entries");
    }

    /**
     * fail exits the JVM, so the return is reached only when the option is present.
     */
    static String req(String k) { String v = opt.get(k); if (v == null) fail("missing --" + k); return v; }
    static void fail(String m) { System.err.println("AarPrep: " + m); System.exit(1); }

    static void loadFramework(String aapt, String apk) throws Exception {
        Process p = new ProcessBuilder(aapt, "dump", "resources", apk).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("^\\s+spec resource 0x[0-9a-f]+ android:([a-z-]+/[^:]+): flags=0x([0-9a-f]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = spec.matcher(l);
                // Keeps only entries whose flags have the 0x40000000 bit, which aapt sets on
                // public resources: "  spec resource 0x… android:style/Theme: flags=0x40000000"
                // adds "style/Theme", while private framework resources count as unknown.
                if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) fwPublic.add(m.group(1));
            }
        }
        // A non-zero exit or an empty set stops the build, since an empty set would make every
        // android: name look unknown and strip them all.
        if (p.waitFor() != 0 || fwPublic.isEmpty()) fail("cannot read " + apk + " with " + aapt);
    }

    // ---------- classes ----------
    static void extractClasses(Path jar, Path out, String aarName) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                // Skips directory entries, jar manifests, multi-release and module descriptors and
                // signature files, which would clash once many jars share one folder.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.startsWith("META-INF/versions/") || n.endsWith("module-info.class")
                        || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                // substring(9) drops "META-INF/": in AAR core-1.2, META-INF/core.kotlin_module
                // becomes META-INF/core-1.2_core.kotlin_module.
                if (n.matches("META-INF/[^/]+\\.kotlin_module")) n = "META-INF/" + aarName + "_" + n.substring(9);
                Path t = out.resolve(n);
                Files.createDirectories(t.getParent());
                // Service files of several jars are joined with a newline between them, so every
                // provider stays listed; any other existing file is replaced.
                if (n.startsWith("META-INF/services/") && Files.exists(t)) {
                    Files.write(t, ("\n" + new String(z.readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
                } else Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------- resources ----------
    static boolean known(String typeSlashName) { return fwPublic.contains(typeSlashName); }

    /** true if the value references a framework resource that the API 29 framework-res lacks */
    static final Pattern FW_REF = Pattern.compile("^\\s*[@?]\\+?android:(?:([a-z-]+)/)?([A-Za-z0-9_.]+)\\s*$");
    /**
     * Matches only a whole value that is one framework reference: "?android:attr/lStar" gives
     * attr/lStar, and it is bad when that name is not in fwPublic.
     */
    static boolean badRef(String v) {
        Matcher m = FW_REF.matcher(v);
        // Plain values, app references and text around a reference do not match, so they never
        // count as bad.
        if (!m.matches()) return false;
        // A reference without a type, such as ?android:textColor, is looked up as an attr.
        String type = m.group(1) == null ? "attr" : m.group(1);
        if (v.trim().startsWith("?") && m.group(1) == null) type = "attr";
        return !known(type + "/" + m.group(2));
    }
    /**
     * A value of the given type that aapt1 compiles without the framework; null for any other type
     * tells callers to drop the resource or attribute.
     */
    static String placeholder(String type) {
        return switch (type) {
            case "color" -> "#ff808080";
            case "drawable" -> "@android:color/transparent";
            case "dimen" -> "0dp";
            case "integer" -> "0";
            case "bool" -> "false";
            default -> null;
        };
    }
    /**
     * Counts every removal but keeps at most six distinct samples for the summary.
     */
    static void noteRemoved(String what) { removedCount++; if (removedSamples.size() < 6 && !removedSamples.contains(what)) removedSamples.add(what); }

    /**
     * Filled by filterRes from the AAR being filtered and cleared when the next AAR starts, so one
     * AAR's macros do not expand another's references.
     */
    static Map<String, String> macros = new HashMap<>();
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    static String expandMacros(String v) {
        // At most ten passes: a macro whose body names another resolves up to ten levels deep, an
        // unknown name is put back as it stood, and a macro that names itself stops after ten
        // passes.
        for (int i = 0; i < 10 && v.contains("@macro/"); i++) {
            Matcher m = MACRO_REF.matcher(v);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            v = sb.toString();
        }
        return v;
    }

    /**
     * Copies one AAR's res into dst with its XML filtered; raw folders and non-XML files are
     * copied unchanged, and removedFile gets one line per styleable attr removed, for main to read
     * back.
     */
    static void filterRes(Path src, Path dst, Path removedFile) throws Exception {
        List<String> removedStyleables = new ArrayList<>();
        // pass 1: AAPT2 <macro>s (expanded here, aapt1 has none) and @+id/ names (declared up front:
        // aapt1 does not accept a reference to an id that a later element of the file creates)
        macros.clear();
        // A TreeSet, so each id is declared once and the generated file has a stable order.
        Set<String> ids = new TreeSet<>();
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try (var s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                if (!f.toString().endsWith(".xml") || Files.isDirectory(f)) continue;
                String txt = Files.readString(f);
                Matcher im = PLUS_ID.matcher(txt);
                while (im.find()) ids.add(im.group(1));
                // Macros are read only from values folders; the text check avoids parsing files
                // that hold none.
                if (f.getParent().getFileName().toString().startsWith("values") && txt.contains("<macro")) {
                    Element root = dbf.newDocumentBuilder().parse(f.toFile()).getDocumentElement();
                    for (Element e : children(root)) if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
                }
            }
        }
        // Every @+id/ name of the AAR is declared in an extra values file, zz_aarprep_ids.xml; an
        // AAR with none gets no such file.
        if (!ids.isEmpty()) {
            Files.createDirectories(dst.resolve("values"));
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
            Files.writeString(dst.resolve("values/zz_aarprep_ids.xml"), sb.append("</resources>\n"));
        }
        try (var s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                // Files.walk lists a folder before its contents, so each target folder exists
                // before its files are written.
                Path t = dst.resolve(src.relativize(f).toString());
                if (Files.isDirectory(f)) { Files.createDirectories(t); continue; }
                String dirName = f.getParent().getFileName().toString();
                if (f.toString().endsWith(".xml") && !dirName.startsWith("raw")) {
                    byte[] b = Files.readAllBytes(f);
                    // filterXml gives back the input bytes when nothing changed or the file does
                    // not parse, so such files are copied byte for byte.
                    byte[] nb = filterXml(b, dirName.startsWith("values"), removedStyleables, f);
                    Files.write(t, nb);
                } else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.write(removedFile, removedStyleables);
    }

    /**
     * values selects the rules for children of <resources>; otherwise the attributes of every
     * element are checked, as in layouts, drawables and manifests.
     */
    static byte[] filterXml(byte[] in, boolean values, List<String> removedStyleables, Path f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document d;
        // A file that does not parse is returned as it is and left to aapt.
        try { d = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(in)); }
        catch (Exception e) { return in; }
        // A one-element array so the lambdas below can set it.
        boolean[] changed = {false};
        Element root = d.getDocumentElement();
        // Macro references are expanded in every attribute and direct text child before the rules
        // below look at the values.
        if (!macros.isEmpty()) walkElements(root, el -> {
            NamedNodeMap attrs = el.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Attr at = (Attr) attrs.item(i);
                if (at.getValue().contains("@macro/")) { at.setValue(expandMacros(at.getValue())); changed[0] = true; }
            }
            for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Text t && t.getData().contains("@macro/")) { t.setData(expandMacros(t.getData())); changed[0] = true; }
        });
        if (values) {
            // children returns a new list, so removing or renaming an element inside the loop does
            // not skip its siblings.
            for (Element e : children(root)) {
                String tag = e.getTagName();
                // These AAPT2-only tags are dropped whole.
                if (tag.equals("macro") || tag.equals("overlayable") || tag.equals("staging-public-group") || tag.equals("staging-public-group-final")) {
                    root.removeChild(e); changed[0] = true; noteRemoved("<" + tag + ">"); continue;
                }
                if (tag.equals("style")) {
                    String parent = e.getAttribute("parent");
                    // A parent such as @android:style/X that API 29 lacks is cleared, leaving the
                    // style without a parent.
                    if (!parent.isEmpty() && parent.startsWith("@android:") && badRef(parent)) { e.setAttribute("parent", ""); changed[0] = true; noteRemoved("parent " + parent); }
                    for (Element it : children(e)) {
                        String n = it.getAttribute("name");
                        // An item goes when its android: name is unknown or its value refers to a
                        // framework resource that API 29 lacks.
                        if ((n.startsWith("android:") && !known("attr/" + n.substring(8))) || badRef(it.getTextContent())) {
                            e.removeChild(it); changed[0] = true; noteRemoved(n);
                        }
                    }
                } else if (tag.equals("dimen") && e.getTextContent().trim().matches("-?[0-9.]+(%p?)?")) {
                    // AAPT2 takes fractions and plain floats in <dimen>, aapt1 wants an explicit format
                    Element it = (Element) d.renameNode(e, null, "item");
                    it.setAttribute("type", "dimen");
                    // renameNode keeps name and content: <dimen name="a">0.5</dimen> becomes <item
                    // name="a" type="dimen" format="float">0.5</item>, while "50%" or "50%p" gets
                    // format fraction.
                    it.setAttribute("format", it.getTextContent().trim().contains("%") ? "fraction" : "float");
                    changed[0] = true;
                } else if (tag.equals("id")) {
                    // aapt1 knows <item type="id">, not the <id> shorthand
                    Element it = (Element) d.renameNode(e, null, "item");
                    it.setAttribute("type", "id");
                    changed[0] = true;
                } else if (tag.equals("declare-styleable")) {
                    for (Element at : children(e)) {
                        String n = at.getAttribute("name");
                        if (n.startsWith("android:") && !known("attr/" + n.substring(8))) {
                            e.removeChild(at); changed[0] = true; noteRemoved(n);
                            // Recorded so patchR can put this attr back into the R.styleable array
                            // with its runtime id.
                            removedStyleables.add(e.getAttribute("name") + " " + n.substring(8));
                        } else if (n.startsWith("android:") && (at.hasAttribute("format") || !children(at).isEmpty())) {
                            // aapt1 takes a format on a framework attr as a redefinition
                            at.removeAttribute("format");
                            for (Element c : children(at)) at.removeChild(c);
                            changed[0] = true;
                        }
                    }
                } else if (tag.equals("attr") && e.getAttribute("name").startsWith("android:") && !known("attr/" + e.getAttribute("name").substring(8))) {
                    root.removeChild(e); changed[0] = true; noteRemoved(e.getAttribute("name"));
                } else if (!tag.equals("string") && !tag.equals("plurals") && !tag.equals("string-array") && badRef(e.getTextContent()) && children(e).isEmpty()) {
                    // keep the resource (its R field), with a stand-in value of the same type
                    String type = tag.equals("item") ? e.getAttribute("type") : tag;
                    String ph = placeholder(type);
                    if (ph == null) root.removeChild(e); else e.setTextContent(ph);
                    changed[0] = true; noteRemoved(type + "/" + e.getAttribute("name") + "=" + e.getTextContent());
                }
            }
        } else {
            walkElements(root, el -> {
                NamedNodeMap attrs = el.getAttributes();
                // Walks attributes from the end, because removing one shifts the later indices of
                // the live NamedNodeMap.
                for (int i = attrs.getLength() - 1; i >= 0; i--) {
                    Attr at = (Attr) attrs.item(i);
                    // Namespace-aware parsing gives android: attributes the ANDROID_NS URI and a
                    // local name, so android:lStar is checked as attr/lStar.
                    if (ANDROID_NS.equals(at.getNamespaceURI()) && !known("attr/" + at.getLocalName())) {
                        el.removeAttributeNode(at); changed[0] = true; noteRemoved("android:" + at.getLocalName());
                    } else if (badRef(at.getValue())) {
                        String n = at.getLocalName() == null ? at.getName() : at.getLocalName();
                        // textColor or backgroundTint (color or tint) get grey, a name containing
                        // background or exactly drawable gets transparent; any other attribute
                        // with a missing reference is removed.
                        String ph = n.toLowerCase().contains("color") || n.toLowerCase().contains("tint") ? placeholder("color")
                                : n.equals("drawable") || n.toLowerCase().contains("background") ? placeholder("drawable") : null;
                        if (ph == null) el.removeAttributeNode(at); else at.setValue(ph);
                        changed[0] = true; noteRemoved(n + "=" + at.getValue());
                    }
                }
            });
        }
        // Unchanged documents keep their original bytes, formatting and comments.
        if (!changed[0]) return in;
        Transformer tf = TransformerFactory.newInstance().newTransformer();
        tf.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        tf.transform(new DOMSource(d), new StreamResult(bo));
        return bo.toByteArray();
    }
    interface ElementVisitor { void visit(Element e); }
    /**
     * Pre-order on the live tree: an element is visited before its children.
     */
    static void walkElements(Element e, ElementVisitor v) { v.visit(e); for (Element c : children(e)) walkElements(c, v); }
    static List<Element> children(Element e) {
        List<Element> r = new ArrayList<>();
        // Only element children, in document order, copied into a new list.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element c) r.add(c);
        return r;
    }

    static final String TOOLS_NS = "http://schemas.android.com/tools";
    /**
     * Keys a manifest element as tag:name with a leading dot resolved against pkg: <service
     * android:name=".Sync"/> in package a.b gives "service:a.b.Sync".
     */
    static String compName(Element e, String pkg) {
        String n = e.getAttributeNS(ANDROID_NS, "name");
        return e.getTagName() + ":" + (n.startsWith(".") ? pkg + n : n);
    }
    /**
     * Adds the libraries' permissions and application components to the app manifest and writes
     * the result to out; the app's own elements are kept and library elements only added to.
     */
    static void mergeManifest(Path appManifest, List<Path> libs, Path out) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document d = dbf.newDocumentBuilder().parse(appManifest.toFile());
        Element man = d.getDocumentElement();
        String pkg = man.getAttribute("package");
        Element app = null;
        for (Element c : children(man)) if (c.getTagName().equals("application")) app = c;
        // An app manifest without <application> gets an empty one, so library components have a
        // place.
        if (app == null) { app = d.createElement("application"); man.appendChild(app); }
        Map<String, Element> have = new HashMap<>();
        Set<String> removed = new HashSet<>();
        for (Element c : children(app)) {
            have.put(compName(c, pkg), c);
            // A component the app marks tools:node="remove" is never imported from a library; the
            // marked element itself stays in the output.
            if ("remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) removed.add(compName(c, pkg));
        }
        Set<String> perms = new HashSet<>();
        for (Element c : children(man)) if (c.getTagName().equals("uses-permission")) perms.add(c.getAttributeNS(ANDROID_NS, "name"));
        for (Path lm : libs) {
            Element lroot = dbf.newDocumentBuilder().parse(lm.toFile()).getDocumentElement();
            String lpkg = lroot.getAttribute("package");
            for (Element c : children(lroot)) {
                // perms.add is false for a permission already present, so each permission is
                // inserted once, ahead of <application>.
                if (c.getTagName().equals("uses-permission") && perms.add(c.getAttributeNS(ANDROID_NS, "name"))) man.insertBefore(d.importNode(c, true), app);
                if (!c.getTagName().equals("application")) continue;
                for (Element comp : children(c)) {
                    String key = compName(comp, lpkg);
                    if (removed.contains(key)) continue;
                    Element mine = have.get(key);
                    if (mine == null) {
                        Element imp = (Element) d.importNode(comp, true);
                        String n = imp.getAttributeNS(ANDROID_NS, "name");
                        // Relative names are made absolute against the library's package, since in
                        // the merged file they would resolve against the app's.
                        if (n.startsWith(".")) imp.setAttributeNS(ANDROID_NS, "android:name", lpkg + n);
                        app.appendChild(imp);
                        // Recorded, so a later library declaring the same component merges into
                        // this one.
                        have.put(key, imp);
                    } else {   // e.g. androidx.startup's InitializationProvider: union of its meta-data
                        Set<String> sub = new HashSet<>();
                        for (Element x : children(mine)) sub.add(compName(x, lpkg));
                        // Sub-elements are keyed the same way: two libraries that each add a
                        // meta-data to the same provider leave both in it, and one already present
                        // is not added again.
                        for (Element x : children(comp)) if (sub.add(compName(x, lpkg))) mine.appendChild(d.importNode(x, true));
                    }
                }
            }
        }
        // ${applicationId} in any attribute, e.g. authorities="${applicationId}.provider", is
        // replaced by the app package.
        walkElements(man, el -> {
            NamedNodeMap attrs = el.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) { Attr at = (Attr) attrs.item(i); if (at.getValue().contains("${applicationId}")) at.setValue(at.getValue().replace("${applicationId}", pkg)); }
        });
        Transformer tf = TransformerFactory.newInstance().newTransformer();
        tf.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        tf.transform(new DOMSource(d), new StreamResult(out.toFile()));
    }

    static String manifestPackage(Path manifest) throws Exception {
        if (!Files.exists(manifest)) return null;
        // A plain regex over the text, taking the package attribute of the <manifest> start tag;
        // null when the file or attribute is absent.
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ---------- R.java patch ----------
    static void patchR(Path genR) throws Exception {
        // Without --android-jar no runtime ids are known, so patchStyleable adds nothing but still
        // rewrites each matched array in sorted order.
        String jar = opt.get("android-jar");
        Map<String, Integer> runtimeAttr = new HashMap<>();
        if (jar != null) {
            // A null parent loader makes android.R come from that jar only; forName with false
            // reads the constants without running static initialisers.
            try (URLClassLoader cl = new URLClassLoader(new URL[]{Path.of(jar).toUri().toURL()}, null)) {
                Class<?> c = Class.forName("android.R$attr", false, cl);
                for (var fl : c.getFields()) if (fl.getType() == int.class) runtimeAttr.put(fl.getName(), fl.getInt(null));
            }
        }
        List<Path> rs;
        // Every R.java is patched, the app's and each extra package's, since each holds its own
        // copy of the styleables.
        try (var s = Files.walk(genR)) { rs = s.filter(p -> p.getFileName().toString().equals("R.java")).toList(); }
        for (Path r : rs) {
            String src = Files.readString(r);
            // Dots in styleable names become underscores, as in R field names.
            for (var e : removedStyleableAttrs.entrySet()) src = patchStyleable(src, e.getKey().replace('.', '_'), e.getValue(), runtimeAttr);
            Files.writeString(r, src);
        }
    }
    static String patchStyleable(String src, String st, Set<String> attrs, Map<String, Integer> runtimeAttr) {
        // Rewrites one styleable's int[] of attribute ids and its index constants; a styleable
        // that this R.java lacks leaves src unchanged.
        Matcher am = Pattern.compile("(public static final int\\[\\] " + Pattern.quote(st) + " = \\{)([^}]*)(\\};)").matcher(src);
        if (!am.find()) return src;
        List<Integer> ids = new ArrayList<>();
        for (String s : am.group(2).split(",")) if (!s.isBlank()) ids.add(Integer.decode(s.trim()));
        Pattern ip = Pattern.compile("public static final int " + Pattern.quote(st) + "_([A-Za-z0-9_]+) *= *(\\d+);");
        Map<Integer, String> idxName = new HashMap<>();
        Matcher im = ip.matcher(src);
        while (im.find()) idxName.put(Integer.parseInt(im.group(2)), im.group(1));
        List<long[]> entries = new ArrayList<>();  // [id, oldIndex or -1-k]
        List<String> names = new ArrayList<>();
        // Ids are masked to unsigned longs so an id of 0x80000000 or more sorts after smaller
        // ones; names holds null where an old index had no constant.
        for (int i = 0; i < ids.size(); i++) { entries.add(new long[]{ids.get(i) & 0xffffffffL, i}); names.add(idxName.get(i)); }
        for (String a : attrs) {
            // An attr already in the styleable is not added again, and one the runtime jar lacks
            // cannot be restored and is skipped.
            if (idxName.containsValue("android_" + a)) continue;
            Integer id = runtimeAttr.get(a);
            if (id == null) continue;
            entries.add(new long[]{id & 0xffffffffL, names.size()});
            names.add("android_" + a);
        }
        // Keeps the ids ascending, as aapt writes them: {0x7f040001} with St_tint = 0, plus lStar
        // with a framework id 0x0101…, becomes {0x0101…, 0x7f040001} with St_android_lStar = 0 and
        // St_tint = 1.
        entries.sort(Comparator.comparingLong(x -> x[0]));
        StringBuilder arr = new StringBuilder();
        Map<String, Integer> newIdx = new LinkedHashMap<>();
        for (int i = 0; i < entries.size(); i++) {
            arr.append(i == 0 ? "\n            " : ", ").append(String.format("0x%08x", entries.get(i)[0]));
            String n = names.get((int) entries.get(i)[1]);
            // An entry whose old index had no constant keeps its id but gets no constant.
            if (n != null) newIdx.put(n, i);
        }
        arr.append("\n        ");
        src = src.substring(0, am.start()) + am.group(1) + arr + am.group(3) + src.substring(am.end());
        // drop old index constants and append the new ones after the array
        src = ip.matcher(src).replaceAll("");
        StringBuilder consts = new StringBuilder();
        for (var e : newIdx.entrySet()) consts.append("\n        public static final int ").append(st).append("_").append(e.getKey()).append(" = ").append(e.getValue()).append(";");
        // The array is searched for again because removing the old constants moved it; the new
        // constants follow it directly.
        Matcher am2 = Pattern.compile("public static final int\\[\\] " + Pattern.quote(st) + " = \\{[^}]*\\};").matcher(src);
        am2.find();
        return src.substring(0, am2.end()) + consts + src.substring(am2.end());
    }

    // ---------- files ----------
    static long crc(byte[] b) { CRC32 c = new CRC32(); c.update(b); return c.getValue(); }
    static void unzip(Path zip, Path dir) throws IOException {
        Files.createDirectories(dir);
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                Path t = dir.resolve(e.getName()).normalize();
                // Entries whose normalised path falls outside dir are skipped.
                if (!t.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(t); continue; }
                Files.createDirectories(t.getParent());
                Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse order puts children before their folder, so each folder is empty when its turn
        // comes; failed deletes are ignored.
        try (var s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
    }
}
