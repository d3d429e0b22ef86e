#!/usr/bin/env python3
"""Shrink left-out.txt to the files that still don't compile.

Run from the project's root after one build (target/classes holds the libraries' classes, the
generated R sources exist). Compiles every Java file that is staged now plus every left-out Java
file with javac, drops the failing files, and repeats until the rest compiles; the files that
compile then leave the list. Kotlin files go first each round: kotlinc compiles every remaining
.kt file, reading the remaining Java files as sources, and drops the failing ones until the rest
compiles; javac then sees their classes. A.N.java pieces stay as they are.
A class the project adds waits on the list too until it compiles.
usage: tools/shrink-left-out.py [--dry-run]"""
import glob
import os
import re
import subprocess
import sys
import tempfile

def classpath(tmp):
    """target/classes (libraries, Kotlin and stand-in classes; javac prefers the given sources) and the jars."""
    cpfile = os.path.join(tmp, "cp.txt")
    subprocess.run(["mvn", "-q", "-o", "dependency:build-classpath", "-Dmdep.outputFile=" + cpfile,
                    "-Dmdep.includeScope=compile"], check=True)
    return "target/classes" + os.pathsep + open(cpfile).read().strip()


def failing(files, cp, tmp):
    argfile = os.path.join(tmp, "sources.txt")
    with open(argfile, "w") as f:
        f.write("\n".join('"%s"' % s for s in files + glob.glob("target/generated-sources/r/**/*.java", recursive=True)))
    out = tempfile.mkdtemp(dir=tmp)
    r = subprocess.run(["javac", "-J-Xmx6g", "-proc:none", "-nowarn", "-encoding", "UTF-8", "-d", out, "-cp", cp,
                        "-implicit:none", "-XDshould-stop.ifError=FLOW", "-Xmaxerrs", "10000000", "@" + argfile],
                       capture_output=True, text=True)
    return {os.path.relpath(m) for m in re.findall(r"^(\S+\.java):\d+: error:", r.stdout + r.stderr, re.M)}


def kotlin_failing(kts, files, cp, tmp):
    """kotlinc (the compiler the build's Kotlin plugin uses, from the local Maven repository) over kts,
    reading the Java files as sources; returns the failing .kt files and the output folder."""
    repo = os.path.expanduser("~/.m2/repository/org/jetbrains")
    kv = re.search(r"<kotlin.version>([^<]+)</kotlin.version>", open("pom.xml").read()).group(1)
    jars = [glob.glob(os.path.join(repo, pat))[0] for pat in (
        f"kotlin/kotlin-compiler-embeddable/{kv}/*.jar", f"kotlin/kotlin-stdlib/{kv}/*.jar",
        f"kotlin/kotlin-script-runtime/{kv}/*.jar", "kotlin/kotlin-reflect/1.6.10/*.jar",
        "intellij/deps/trove4j/*/*.jar", "annotations/13.0/*.jar", f"kotlin/kotlin-daemon-embeddable/{kv}/*.jar",
        "kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar")]
    argfile = os.path.join(tmp, "kt-sources.txt")
    with open(argfile, "w") as f:
        f.write("\n".join(kts + files + glob.glob("target/generated-sources/r/**/*.java", recursive=True)))
    out = tempfile.mkdtemp(dir=tmp)
    r = subprocess.run(["java", "-Xmx6g", "-cp", os.pathsep.join(jars), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
                        "-no-stdlib", "-no-reflect", "-jvm-target", "17", "-cp", cp, "-d", out, "@" + argfile],
                       capture_output=True, text=True)
    return {os.path.relpath(m) for m in re.findall(r"^(\S+\.kt):\d+:\d+: error:", r.stdout + r.stderr, re.M)}, out


def main():
    left = [l.strip() for l in open("left-out.txt") if l.strip() and not l.startswith("#")]
    left_set = set(left)
    every = sorted(p for p in glob.glob("src/main/java/**/*.java", recursive=True))
    piece = re.compile(r"\.\d+\.java$")
    files = [p for p in every if not piece.search(p)]
    kts = sorted(glob.glob("src/main/java/**/*.kt", recursive=True))
    with tempfile.TemporaryDirectory() as tmp:
        cp = classpath(tmp)
        while True:
            while True:
                kbad, kout = kotlin_failing(kts, files, cp, tmp)
                print(f"{len(kts)} Kotlin files, {len(kbad)} failing", flush=True)
                if not kbad:
                    break
                kts = [k for k in kts if k not in kbad]
            bad = failing(files, kout + os.pathsep + cp, tmp)
            print(f"{len(files)} files, {len(bad)} failing", flush=True)
            if not bad:
                break
            outside = sorted(b for b in bad if b not in left_set)
            if outside:
                print("files in the build that fail:", *outside[:20], sep="\n  ")
            files = [p for p in files if p not in bad]
    ok = set(files) | set(kts)
    kept = [l for l in left if piece.search(l) and os.path.exists(l)]
    every += glob.glob("src/main/java/**/*.kt", recursive=True)
    new = sorted(set(kept) | {p for p in every if p not in ok and not piece.search(p)})
    added = sorted(set(new) - left_set)
    if added:
        print("now left out too (added classes that don't compile yet, or regressions):", *added, sep="\n  ")
    print(f"left-out: {len(left)} -> {len(new)}")
    if "--dry-run" not in sys.argv:
        with open("left-out.txt", "w") as f:
            f.write("".join(l + "\n" for l in new))


if __name__ == "__main__":
    main()
