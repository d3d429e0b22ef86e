#!/usr/bin/env python3
"""Mirror src/main/java into OUT as symbolic links, leaving out every path named in left-out.txt.

The build compiles OUT only (kotlinc and javac alike), so a left-out file is never reached,
not even through javac's source path.
usage: stage-sources.py BASEDIR OUT"""
import os
import sys

base, out = sys.argv[1], sys.argv[2]
src = os.path.join(base, "src", "main", "java")
with open(os.path.join(base, "left-out.txt"), encoding="utf-8") as f:
    left_out = {line.strip() for line in f if line.strip() and not line.startswith("#")}
wanted = set()
for root, _, files in os.walk(src):
    for name in files:
        if name.endswith((".java", ".kt")):
            path = os.path.join(root, name)
            if os.path.relpath(path, base) not in left_out:
                wanted.add(os.path.relpath(path, src))
for root, _, files in os.walk(out):
    for name in files:
        rel = os.path.relpath(os.path.join(root, name), out)
        if rel not in wanted:
            os.remove(os.path.join(root, name))
for rel in wanted:
    link = os.path.join(out, rel)
    if os.path.lexists(link) and os.readlink(link) != os.path.join(src, rel):
        os.remove(link)  # a copied target/ links into another checkout
    if not os.path.lexists(link):
        os.makedirs(os.path.dirname(link), exist_ok=True)
        os.symlink(os.path.join(src, rel), link)
print(f"staged {len(wanted)} source files, {len(left_out)} left out")
