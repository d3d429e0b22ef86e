#!/usr/bin/env python3
"""Rewrite AAR resources (written for aapt2) so that aapt v1 accepts them.
usage: fix-aar-res.py FW_ATTRS_TXT MISSING_OUT RES_DIR [RES_DIR ...]  (edits copies in place)
 - <id name="x"/>                 -> <item type="id" name="x"/>
 - <macro name="m">v</macro>      -> removed; every @macro/m is replaced by v
 - <attr name="android:x" format=".."/> in declare-styleable -> format dropped
 - an attr listed twice in one declare-styleable -> second one dropped
 - <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction" ...> (v1 rejects it)
 - android:x attributes that aapt's (API 29) framework lacks (e.g. lStar): dropped from
   layouts/colors/styles; dropped from declare-styleables and listed in MISSING_OUT
   ("Styleable attr") so that patch-r.py can put them back into R.styleable
 - ="@id/x" outside values/ -> ="@+id/x" (aapt2 accepts forward references, aapt v1 does not)
 - an attr that an earlier library (by folder name) defines too (exoplayer-ui and media3-ui, core
   and appcompat ...): the later definition is dropped, and inside a declare-styleable it only refers
   to the first one (aapt v1: "already defined with incompatible format", even for equal enums)
"""
import os, re, sys

def xml_files(dirs):
    for d in dirs:
        for root, _, files in os.walk(d):
            for f in files:
                if f.endswith(".xml"):
                    yield os.path.join(root, f)

MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
ID = re.compile(r'<id(\s+name="[^"]+")\s*/>')
ID2 = re.compile(r'<id(\s+name="[^"]+")\s*>\s*</id>')
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR_OPEN = re.compile(r'<attr\b([^>]*?)(/?)>')

FW_ATTRS = set()
MISSING = set()

def fix_styleable(m):
    head, body, tail = m.groups()
    sname = re.search(r'name="([^"]+)"', head).group(1)
    seen = set()
    out, pos = [], 0
    # walk top-level <attr ...> elements (self-closing or with enum/flag children)
    for am in re.finditer(r'<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>', body, re.S):
        out.append(body[pos:am.start()])
        el = am.group(0)
        nm = re.search(r'name="([^"]+)"', el)
        name = nm.group(1) if nm else None
        if name in seen:
            el = ""
        elif name and name.startswith("android:") and name[8:] not in FW_ATTRS:
            MISSING.add((sname, name[8:]))
            el = ""
        else:
            seen.add(name)
            if name and name.startswith("android:"):
                el = re.sub(r'\s+format="[^"]*"', "", el)
        out.append(el)
        pos = am.end()
    out.append(body[pos:])
    return head + "".join(out) + tail

ATTR_EL = re.compile(r'<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>', re.S)

def attr_format(el):
    f = re.search(r'format="([^"]*)"', el)
    kinds = set(f.group(1).split("|")) if f else set()
    if "<enum" in el:
        kinds.add("enum")
    if "<flag" in el:
        kinds.add("flag")
    return frozenset(kinds)

def dedupe_attrs(dirs):
    """Keeps the first format of each attr in aapt's -S order; later conflicting ones are dropped."""
    first = {}
    libs = sorted(os.path.join(d, x) for d in dirs for x in os.listdir(d))
    for lib in sorted(libs, key=os.path.basename):
        for f in sorted(xml_files([lib])):
            if "/values" not in f.replace(os.sep, "/"):
                continue
            with open(f, encoding="utf-8") as fh:
                t = fh.read()

            def fix(m, in_styleable):
                el = m.group(0)
                nm = re.search(r'name="([^"]+)"', el)
                fmt = attr_format(el)
                if not nm or nm.group(1).startswith("android:") or not fmt:
                    return el
                name = nm.group(1)
                if name not in first:
                    first[name] = True
                    return el
                return '<attr name="%s"/>' % name if in_styleable else ""

            def fix_block(m):
                return m.group(1) + ATTR_EL.sub(lambda a: fix(a, True), m.group(2)) + m.group(3)
            parts, pos, out = list(STYLEABLE.finditer(t)), 0, []
            for sm in parts:
                out.append(ATTR_EL.sub(lambda a: fix(a, False), t[pos:sm.start()]))
                out.append(fix_block(sm))
                pos = sm.end()
            out.append(ATTR_EL.sub(lambda a: fix(a, False), t[pos:]))
            n = "".join(out)
            if n != t:
                with open(f, "w", encoding="utf-8") as fh:
                    fh.write(n)

def main(fw_attrs, missing_out, dirs):
    FW_ATTRS.update(open(fw_attrs).read().split())
    unknown = lambda n: n not in FW_ATTRS
    files = list(xml_files(dirs))
    macros = {}
    texts = {}
    for f in files:
        with open(f, encoding="utf-8") as fh:
            t = fh.read()
        texts[f] = t
        if "/values" in f.replace(os.sep, "/"):
            for name, val in MACRO.findall(t):
                macros[name] = val.strip()
    for _ in range(5):  # macros may refer to macros
        for k, v in list(macros.items()):
            macros[k] = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), v)
    for f, t in texts.items():
        n = t
        if "<macro" in n:
            n = MACRO.sub("", n)
        if "@macro/" in n:
            n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), n)
        if "<id" in n:
            n = ID.sub(r'<item type="id"\1/>', n)
            n = ID2.sub(r'<item type="id"\1/>', n)
        if '"@id/' in n and "/values" not in f.replace(os.sep, "/"):
            n = n.replace('"@id/', '"@+id/')
        if "%</dimen>" in n:
            n = re.sub(r'<dimen(\s+name="[^"]+")\s*>([^<]*%p?)</dimen>',
                       r'<item type="dimen" format="fraction"\1>\2</item>', n)
        if "<declare-styleable" in n:
            n = STYLEABLE.sub(fix_styleable, n)
        if "android:" in n:
            if "/values" in f.replace(os.sep, "/"):
                n = re.sub(r'\s*<item\s+name="android:([A-Za-z0-9_]+)"\s*>[^<]*</item>',
                           lambda m: "" if unknown(m.group(1)) else m.group(0), n)
            else:
                n = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                           lambda m: "" if unknown(m.group(1)) else m.group(0), n)
        if n != t:
            with open(f, "w", encoding="utf-8") as fh:
                fh.write(n)

    dedupe_attrs(dirs)
    with open(missing_out, "w") as fh:
        for sname, attr in sorted(MISSING):
            fh.write(f"{sname} {attr}\n")

if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2], sys.argv[3:])
