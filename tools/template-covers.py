#!/usr/bin/env python3
"""Writes the backend stand-in's template covers and names them in its catalogue.

A template with a cover is what the app reads as a planner template: PageTemplate takes the cover
from cover_webp_img and its size from original_cover_img_width / original_cover_img_height (the
template cards unbox both), and "Use this template" copies cover_webp_img into the new planner,
whose home card shows it. Each cover is one solid shape in its own colour (a small PNG in
stubs/server/data/files, served by name like the stand-in's other files); the habit trackers,
which share one sample page, share one cover. A template that already names a cover keeps it.
"Simple daily plan" (json_id 1) stays a page template, with no cover: the app inserts a template
without a cover into an open planner as a page (the editor's add-page Templates, favourites),
while one with a cover opens as a book whose pages are picked in their own sheet.
Run from the project's root with Debian's python3-pil: /usr/bin/python3 tools/template-covers.py
"""
import json
from PIL import Image, ImageDraw

CATALOG = "stubs/server/data/catalog.json"
FILES = "stubs/server/data/files/"
# the cover's size as the catalogue gives it (a 2:3 book) and the PNG's size
WIDTH, HEIGHT = 600, 900
PNG = (60, 90)

# json_id: (cover file, colour); any other template without a cover takes DEFAULT, but PAGES
PAGES = {1}
COVERS = {
    2: ("cover_2.png", "#1E88E5"),
    3: ("cover_3.png", "#43A047"),
    4: ("cover_4.png", "#FB8C00"),
    5: ("cover_5.png", "#8E24AA"),
    6: ("cover_6.png", "#00897B"),
}
DEFAULT = ("cover_habit.png", "#6D4C41")


def make(name, colour):
    im = Image.new("RGB", PNG, "white")
    ImageDraw.Draw(im).rounded_rectangle((4, 4, PNG[0] - 5, PNG[1] - 5), radius=6, fill=colour)
    im.save(FILES + name, optimize=True)


with open(CATALOG) as f:
    catalog = json.load(f)
made = set()
for t in catalog["templates"]:
    if t.get("cover_webp_img") or t["json_id"] in PAGES:
        continue
    name, colour = COVERS.get(t["json_id"], DEFAULT)
    if name not in made:
        make(name, colour)
        made.add(name)
    t["cover_webp_img"] = name
    t["original_cover_img_width"] = WIDTH
    t["original_cover_img_height"] = HEIGHT
with open(CATALOG, "w") as f:
    f.write(json.dumps(catalog, indent=1) + "\n")
