#!/usr/bin/env python3
"""The Android build's jetifier step, for the AARs this build unpacks (tools/aapt-gen.sh).

An AAR built against the old support library (android.support.*) names its classes in its bytecode
and layouts; this app has AndroidX, where the same classes live under androidx.*. The Android Gradle
plugin rewrites such AARs when the app is built (android.enableJetifier); this does the same for the
names such an AAR uses: in class files (constant-pool UTF-8 entries) and in resource XML files.
Only the served uCrop (com.yalantis:ucrop 2.2.0) needs it: its UCropActivity extends the support
library's AppCompatActivity and its layout holds the support Toolbar.

usage: jetify.py FILE...            (files without an old name are left as they are)
       jetify.py --jar JAR DIR       (the classes of JAR that name an old name, as unpacked in DIR)
"""
import os
import re
import struct
import sys
import zipfile

# old support-library names -> AndroidX names (internal form; dotted form is derived for XML)
MAP = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/v7/app/ActionBar", "androidx/appcompat/app/ActionBar"),
    ("android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"),
    ("android/support/v7/widget/Toolbar", "androidx/appcompat/widget/Toolbar"),
]


def remap(text, sep):
    for old, new in MAP:
        # a whole class name (or a package prefix ending in "/"), not the start of a longer name
        end = "" if old.endswith("/") else "(?![A-Za-z0-9_])"
        text = re.sub(re.escape(old.replace("/", sep)) + end, new.replace("/", sep), text)
    return text


def jetify_class(data):
    """The class file with its constant pool's UTF-8 entries remapped."""
    count = struct.unpack(">H", data[8:10])[0]
    out = [data[:10]]
    pos, i = 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n].decode("utf-8", "surrogatepass")
            b = remap(s, "/").encode("utf-8", "surrogatepass")
            out.append(bytes([1]) + struct.pack(">H", len(b)) + b)
            pos += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5,
                    15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out.append(data[pos:pos + size])
            pos += size
            if tag in (5, 6):  # long and double take two slots
                i += 1
        i += 1
    out.append(data[pos:])
    return b"".join(out)


def main(paths):
    for path in paths:
        with open(path, "rb") as f:
            data = f.read()
        if b"android/support/" not in data and b"android.support." not in data:
            continue
        if path.endswith(".class"):
            new = jetify_class(data)
        else:
            new = remap(data.decode("utf-8"), ".").encode("utf-8")
        if new != data:
            with open(path, "wb") as f:
                f.write(new)


if __name__ == "__main__":
    if sys.argv[1] == "--jar":
        with zipfile.ZipFile(sys.argv[2]) as jar:
            names = [n for n in jar.namelist() if n.endswith(".class") and b"android/support/" in jar.read(n)]
        main([os.path.join(sys.argv[3], n) for n in names])
    else:
        main(sys.argv[1:])
