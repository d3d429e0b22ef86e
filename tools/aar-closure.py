#!/usr/bin/env python3
"""Compute a flat, Gradle-like (highest version wins) dependency closure of
Android libraries and print it as Maven <dependency> elements with the right
<type> (aar or jar) and an exclusion of everything transitive.

Why: Google's POMs often name AAR dependencies without <type>aar</type>, so
Maven would look for a .jar that does not exist; Maven also picks the
*nearest* version while the libraries were built expecting the *highest*.

Usage: tools/aar-closure.py g:a:v [g:a:v ...] > deps.xml
POMs are fetched with the ordinary Maven client (mvn dependency:get) into ~/.m2.
Kotlin stdlib artifacts are emitted with ${kotlin.version}.
"""
import os, re, subprocess, sys
import xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"
SKIP_GROUPS = {"org.jetbrains.kotlin"}          # managed via ${kotlin.version}
# groups whose artifacts Gradle keeps at one version (constraints in .module files)
ALIGN_GROUPS = {"androidx.lifecycle", "androidx.emoji2", "androidx.room", "androidx.work",
                "androidx.arch.core", "androidx.sqlite", "org.jetbrains.kotlinx",
                "androidx.navigation", "androidx.camera", "androidx.media3"}
# floor versions (e.g. annotation >= 1.8.1 or javac warns about missing classes)
FLOORS = {("androidx.annotation", "annotation"): "1.9.1"}

def pom_path(g, a, v):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")

def fetch_pom(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        subprocess.run(["mvn", "-q", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom",
                        "-Dtransitive=false"], check=False,
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    if not os.path.exists(p):
        return None  # not served: fine while a higher version is chosen in the end
    return p

def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for x in parts:
        if x.isdigit():
            out.append((2, int(x), ""))
        else:  # alpha/beta/rc sort below release
            m = re.match(r"([a-zA-Z]+)(\d*)", x)
            rank = {"alpha": 0, "beta": 1, "rc": 2}.get(m.group(1).lower() if m else x, 0) if m else 0
            out.append((1, rank, x))
    out.append((1.5, 0, ""))
    return out

def norm_version(v):
    v = v.strip()
    m = re.match(r"^\[([^,\]]+)(,([^\]\)]*))?[\]\)]$", v)
    if m:
        return m.group(1).strip()
    return v

_cache = {}
def read_pom(g, a, v):
    key = (g, a, v)
    if key in _cache:
        return _cache[key]
    pom = fetch_pom(g, a, v)
    if pom is None:
        _cache[key] = (None, [])
        return _cache[key]
    root = ET.parse(pom).getroot()
    t = lambda e, n: (e.find(NS + n).text.strip() if e is not None and e.find(NS + n) is not None and e.find(NS + n).text else None)
    packaging = t(root, "packaging") or "jar"
    props = {"project.version": v, "version": v, "project.groupId": g}
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()
    def interp(s):
        return re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    deps = []
    de = root.find(NS + "dependencies")
    if de is not None:
        for d in de.findall(NS + "dependency"):
            scope = t(d, "scope") or "compile"
            if scope not in ("compile", "runtime") or (t(d, "optional") == "true"):
                continue
            if (t(d, "type") or "jar") == "pom":
                continue
            dv = interp(t(d, "version"))
            if not dv:
                continue
            deps.append((interp(t(d, "groupId")), t(d, "artifactId"), norm_version(dv)))
    _cache[key] = (packaging, deps)
    return _cache[key]

def aligned(g, a):
    # kotlinx: only the coroutines artifacts share one version (atomicfu, serialization have their own)
    return g in ALIGN_GROUPS and (g != "org.jetbrains.kotlinx" or a.startswith("kotlinx-coroutines"))

def main(roots):
    best = {}
    for r in roots:
        g, a, v = r.split(":")
        best[(g, a)] = v
    for ga, v in FLOORS.items():
        best[ga] = v
    changed = True
    while changed:
        changed = False
        seen, todo = set(), [tuple(r.split(":")[:2]) for r in roots]
        while todo:
            ga = todo.pop()
            if ga in seen:
                continue
            seen.add(ga)
            if ga[0] in SKIP_GROUPS:
                continue
            _, deps = read_pom(ga[0], ga[1], best[ga])
            for g, a, v in deps:
                if (g, a) not in best or vkey(v) > vkey(best[(g, a)]):
                    if (g, a) in best:
                        changed = True
                    best[(g, a)] = v
                todo.append((g, a))
        reachable = seen
        groups = {}
        for (g, a) in reachable:
            if aligned(g, a):
                if g not in groups or vkey(best[(g, a)]) > vkey(groups[g]):
                    groups[g] = best[(g, a)]
        for (g, a) in reachable:
            if aligned(g, a) and best[(g, a)] != groups[g]:
                best[(g, a)] = groups[g]
                changed = True
    for (g, a) in sorted(reachable):
        v = best[(g, a)]
        if g in SKIP_GROUPS:
            print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>${{kotlin.version}}</version></dependency>")
            continue
        packaging, _ = read_pom(g, a, v)
        if packaging is None:
            sys.exit(f"cannot fetch POM {g}:{a}:{v}")
        typ = "aar" if packaging == "aar" else "jar"
        tline = "<type>aar</type>" if typ == "aar" else ""
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{tline}"
              f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")

if __name__ == "__main__":
    main(sys.argv[1:])
