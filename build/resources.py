#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): puts the AARs' classes on the class paths and makes
the resources with Debian's aapt.

  python3 build/resources.py <target dir> <framework-res.apk>

- target/aar holds the main AARs, target/aar-test those of the tests (maven-dependency-plugin).
  Each AAR's classes.jar and libs/*.jar are unpacked into target/classes (target/test-classes for
  the test-only ones).
- The app's res comes first, then each library's res, rewritten for aapt v1. aapt writes the app's
  R (final ids) into target/generated-sources/r and the resource package target/resources.ap_ that
  Robolectric loads, the assets included.
- Each library package gets an R with the symbols of its own R.txt, valued from aapt's R.txt;
  styleables keep the framework attribute ids that aapt dropped, sorted as aapt sorts them.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

TARGET, FRAMEWORK = sys.argv[1], sys.argv[2]
APP_PACKAGE = "com.BellaNor.Alluarjunphotoeditorframes"
WORK = os.path.join(TARGET, "aar-unpacked")
GEN = os.path.join(TARGET, "generated-sources", "r")


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with z.open(name) as jar_file, zipfile.ZipFile(jar_file) as jar:
                    for entry in jar.namelist():
                        if entry.endswith(".class"):
                            jar.extract(entry, dest)


def unpack_library(aar):
    """Extracts res, R.txt and the manifest; returns (package, folder)."""
    folder = os.path.join(WORK, os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name.startswith("res/") or name in ("R.txt", "AndroidManifest.xml"):
                z.extract(name, folder)
    manifest = open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', manifest).group(1), folder


def rewrite_res(res):
    """aapt2 spellings that aapt v1 refuses."""
    for root, _, files in os.walk(res):
        kind = os.path.basename(root)
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(root, name)
            text = original = open(path, encoding="utf-8").read()
            if kind.startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
                text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
            elif kind.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            if text != original:
                open(path, "w", encoding="utf-8").write(text)


def read_symbols(path):
    """R.txt -> ({(type, name): value}, {styleable: [(index name, index)]}); a styleable's index
    lines follow its array line."""
    symbols, styleables, current = {}, {}, None
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, rtype, name, value = parts
        if kind == "int[]":
            current = name
            styleables[name] = []
            value = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", value)]
        elif rtype == "styleable":
            styleables[current].append((name[len(current) + 1:], int(value)))
            continue
        else:
            value = int(value.strip(), 0)
        symbols[(rtype, name)] = value
    return symbols, styleables


def library_r(package, own, own_styleables, final):
    """Java source of a library's R: its own symbols, valued from this build."""
    types = {}
    for (rtype, name), value in own.items():
        if rtype != "styleable":
            types.setdefault(rtype, []).append("int %s = 0x%08x" % (name, final.get((rtype, name), 0)))
            continue
        entries = []
        for suffix, index in own_styleables[name]:
            local = value[index]
            if local >> 24 != 0x01:
                local = final.get(("attr", suffix), 0)
            entries.append((local, suffix))
        entries.sort()
        fields = types.setdefault(rtype, [])
        fields.append("int[] %s = { %s }" % (name, ", ".join("0x%08x" % e[0] for e in entries)))
        fields += ["int %s_%s = %d" % (name, suffix, i) for i, (_, suffix) in enumerate(entries)]
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(types):
        lines.append("    public static final class %s {" % rtype)
        lines += ["        public static final %s;" % field for field in types[rtype]]
        lines.append("    }")
    lines.append("}")
    return "\n".join(lines) + "\n"


def main():
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    main_aars = sorted(os.listdir(os.path.join(TARGET, "aar")))
    for name in main_aars:
        unpack_classes(os.path.join(TARGET, "aar", name), classes)
    for name in sorted(os.listdir(os.path.join(TARGET, "aar-test"))):
        if name not in main_aars:
            unpack_classes(os.path.join(TARGET, "aar-test", name), test_classes)

    shutil.rmtree(WORK, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    libraries = []
    for name in main_aars:
        package, folder = unpack_library(os.path.join(TARGET, "aar", name))
        if os.path.isdir(os.path.join(folder, "res")):
            rewrite_res(os.path.join(folder, "res"))
        libraries.append((package, folder))

    symbols_dir = os.path.join(TARGET, "r-symbols")
    os.makedirs(symbols_dir, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
               "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-S", "src/main/res"]
    for _, folder in libraries:
        if os.path.isdir(os.path.join(folder, "res")):
            command += ["-S", os.path.join(folder, "res")]
    if os.path.isdir("src/main/assets"):
        command += ["-A", "src/main/assets"]
    command += ["-F", os.path.join(TARGET, "resources.ap_"), "-J", GEN,
                "--output-text-symbols", symbols_dir]
    subprocess.run(command, check=True)

    final = read_symbols(os.path.join(symbols_dir, "R.txt"))[0]
    for package, folder in libraries:
        r_txt = os.path.join(folder, "R.txt")
        if package == APP_PACKAGE or not os.path.isfile(r_txt) or os.path.getsize(r_txt) == 0:
            continue
        out = os.path.join(GEN, *package.split("."))
        os.makedirs(out, exist_ok=True)
        with open(os.path.join(out, "R.java"), "w", encoding="utf-8") as f:
            f.write(library_r(package, *read_symbols(r_txt), final))


main()
