#!/usr/bin/env python3
"""Android build steps that Maven cannot do, run in generate-sources.

1. Lays out target/src: links to the listed sources of src/main/java (and stubs/java), and
   target/test-src: the tests of src/test/java in the listed folders.
2. Unpacks the AARs that Maven copied to target/aars: their classes into target/classes
   (test AARs into target/test-classes), their res/ into target/aar-res, rewritten for aapt.
3. Makes the stand-ins' TLS key store (target/standin-printer.p12), which the test JVM
   trusts.
4. Links src/main/res with every AAR's res through Debian's aapt into R sources
   (target/generated-sources/r) and target/resources.ap_, and writes Robolectric's
   test_config.properties.

Usage: android.py "<sources>" "<excluded>"   (paths relative to src/main/java)
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = os.path.join(ROOT, "src/main/java")
STUBS = os.path.join(ROOT, "stubs/java")
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

# R packages of the tree that aapt generates besides the app's own.
TREE_PACKAGES = ["com.cymelia.printer_adding", "com.cymelia.xps", "com.cymelia.webview",
                 "com.cymelia.scan", "com.cymelia.rateus", "com.cymelia.xrx_slider",
                 "com.cymelia.nfclibrary", "com.cymelia.image_slider",
                 "com.cymelia.sectionedlist", "com.cymelia.smartscanner"]

# Framework attributes newer than the framework-res that aapt links against (API 29),
# declared at their real ids in a small extra framework package.
NEWER_ATTRS = {"lStar": (0x01010647, "float"),
               "windowSplashScreenBackground": (0x0101062c, "color"),
               "windowSplashScreenAnimatedIcon": (0x0101062d, "reference"),
               "windowSplashScreenAnimationDuration": (0x0101062e, "integer"),
               "windowSplashScreenBrandingImage": (0x0101062f, "reference"),
               "windowSplashScreenIconBackgroundColor": (0x01010630, "color"),
               "windowSplashScreenBehavior": (0x01010668, "enum"),
               "preferKeepClear": (0x0101065d, "boolean"),
               "lineBreakStyle": (0x0101066e, "enum"),
               "lineBreakWordStyle": (0x0101066f, "enum")}


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("failed: " + " ".join(cmd[:2]))
    return r.stdout


def layout_sources(listed, excluded, src=os.path.join(TARGET, "src"), java=JAVA, stubs=STUBS):
    shutil.rmtree(src, ignore_errors=True)
    excluded = {os.path.normpath(e) for e in excluded}
    roots = [(java, p) for p in listed if os.path.exists(os.path.join(java, p))]
    if os.path.isdir(stubs):
        roots.append((stubs, "."))
    for base, item in roots:
        start = os.path.join(base, item)
        files = [start] if os.path.isfile(start) else [
            os.path.join(d, f) for d, _, fs in os.walk(start) for f in fs]
        for f in files:
            rel = os.path.relpath(f, base)
            if not f.endswith((".java", ".kt")) or os.path.normpath(rel) in excluded:
                continue
            dest = os.path.join(src, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            if not os.path.lexists(dest):
                os.symlink(f, dest)


def unpack_aars():
    """Classes into the output folders; res/ into target/aar-res/<name>. Returns [(package, res)]."""
    found = []
    for scope, out in (("compile", "classes"), ("test", "test-classes")):
        folder = os.path.join(TARGET, "aars", scope)
        if not os.path.isdir(folder):
            continue
        for name in sorted(os.listdir(folder)):
            if not name.endswith(".aar"):
                continue
            aar = os.path.join(folder, name)
            stamp = os.path.join(TARGET, "aars", "." + name + "." + out)
            with zipfile.ZipFile(aar) as z:
                if not os.path.exists(stamp):
                    for entry in z.namelist():
                        if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                            with zipfile.ZipFile(z.open(entry)) as jar:
                                for cls in jar.namelist():
                                    if (cls.endswith(".class") and "module-info" not in cls) or \
                                            cls.endswith(".kotlin_module"):
                                        jar.extract(cls, os.path.join(TARGET, out))
                    open(stamp, "w").close()
                if scope != "compile":
                    continue
                res = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
                if not res:
                    continue
                manifest = z.read("AndroidManifest.xml").decode()
                package = re.search(r'package="([^"]+)"', manifest).group(1)
                dest = os.path.join(TARGET, "aar-res", name[:-4])
                if not os.path.isdir(dest):
                    for e in res:
                        z.extract(e, dest)
                    rewrite_res(os.path.join(dest, "res"))
                found.append((package, os.path.join(dest, "res")))
    return found


def rewrite_res(res):
    """Rewrites aapt2-only forms of an AAR's res/ into what aapt reads."""
    macros = {}
    fractions = set()
    files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
    for f in files:
        if "/values" in f:
            text = open(f, encoding="utf-8").read()
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[name] = value.strip()
            fractions.update(re.findall(r'<dimen name="([^"]+)">\d+%</dimen>', text))
    for f in files:
        text = open(f, encoding="utf-8").read()
        new = text
        if "/values" in f:
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
            new = re.sub(r'<id name="', '<item type="id" name="', new)
            new = re.sub(r'<attr format="[^"]*" (name="android:[A-Za-z]+")', r"<attr \1", new)
            new = re.sub(r'(<attr name="android:[A-Za-z]+")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<dimen name="([^"]+)">(\d+)%</dimen>',
                         r'<item name="\1" type="fraction">\2%</item>', new)
        else:
            new = new.replace('"@id/', '"@+id/')
        for name in fractions:
            new = new.replace("@dimen/%s<" % name, "@fraction/%s<" % name)
        for _ in range(3):
            new = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
        new = re.sub(r"@android:color/system_[a-z0-9_]+", "#FF808080", new)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def newer_attrs_package():
    folder = os.path.join(TARGET, "newer-attrs")
    apk = os.path.join(TARGET, "newer-attrs.apk")
    if os.path.exists(apk):
        return apk
    os.makedirs(os.path.join(folder, "res/values"), exist_ok=True)
    with open(os.path.join(folder, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    attrs = []
    for name, (ident, fmt) in NEWER_ATTRS.items():
        body = '<enum name="none" value="0"/>' if fmt == "enum" else ""
        fmt = "" if fmt == "enum" else ' format="%s"' % fmt
        attrs.append('<attr name="%s"%s>%s</attr>\n<public type="attr" name="%s" id="0x%08x"/>'
                     % (name, fmt, body, name, ident))
    with open(os.path.join(folder, "res/values/attrs.xml"), "w") as f:
        f.write("<resources>\n%s\n</resources>\n" % "\n".join(attrs))
    run(["aapt", "package", "-f", "-x", "-M", os.path.join(folder, "AndroidManifest.xml"),
         "-S", os.path.join(folder, "res"), "-F", apk])
    return apk


def link(aar_res):
    gen = os.path.join(TARGET, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = sorted({p for p, _ in aar_res} | set(TREE_PACKAGES))
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-I", newer_attrs_package(),
           "-m", "-J", gen, "-F", os.path.join(TARGET, "resources.ap_"),
           "--extra-packages", ":".join(packages)]
    if os.path.isdir(os.path.join(ROOT, "src/main/res")):
        cmd += ["-S", os.path.join(ROOT, "src/main/res")]
    for _, res in aar_res:
        cmd += ["-S", res]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    run(cmd)
    config = os.path.join(TARGET, "test-classes/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n" % (
            os.path.join(ROOT, "src/main/AndroidManifest.xml"),
            os.path.join(TARGET, "resources.ap_"), "com.cymelia.experience"))


# The names the certificate holds beside every loopback address 127.0.0.1-254 that a stand-in printer
# may serve on: localhost and the hosts that build/hosts points at the stand-ins of outside services.
OUTSIDE_HOSTS = ["localhost", "api.example", "api.example.com", "cymelia.com"]


def standin_keystore():
    store = os.path.join(TARGET, "standin-printer.p12")
    if not os.path.exists(store):
        run(["keytool", "-genkeypair", "-alias", "standin-printer", "-keyalg", "RSA", "-keysize", "2048",
             "-validity", "3650", "-dname", "CN=Stand-in Printer",
             "-ext", "SAN=" + ",".join(["ip:127.0.0.%d" % i for i in range(1, 255)]
                                       + ["dns:" + host for host in OUTSIDE_HOSTS]),
             "-storetype", "PKCS12", "-keystore", store, "-storepass", "changeit", "-keypass", "changeit"])


if __name__ == "__main__":
    standin_keystore()
    listed = sys.argv[1].split()
    excluded = sys.argv[2].split() if len(sys.argv) > 2 else []
    layout_sources(listed, excluded)
    layout_sources(listed, excluded, os.path.join(TARGET, "test-src"), os.path.join(ROOT, "src/test/java"), "")
    link(unpack_aars())
