#!/usr/bin/env python3
"""Writes values/public.xml and values/ids.xml into a generated res folder, so that aapt keeps the
numeric ids that the first commit's R.java files give. Only resources that exist in the linked res
folders are pinned (aapt refuses a public entry for a missing resource); every id is declared.

usage: public_ids.py OUT_RES_DIR R_JAVA... -- RES_DIR...
"""
import os, re, sys, glob
from xml.etree import ElementTree as ET

args = sys.argv[1:]
out = args[0]
sep = args.index("--")
rfiles, resdirs = args[1:sep], args[sep + 1:]

pinned = {}   # (type, name) -> value
used = {}     # value -> (type, name)
for rf in rfiles:
    kind = None
    for line in open(rf, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s*public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
        # attrs stay unpinned: aapt v1 wants attr as the first type, the first commit's R has it third
        if m and kind and kind not in ("styleable", "attr"):
            name, val = m.group(1), int(m.group(2), 0)
            if (kind, name) in pinned or val in used:
                continue
            pinned[(kind, name)] = val
            used[val] = (kind, name)

existing = set()
for rd in resdirs:
    for d in glob.glob(os.path.join(rd, "*")):
        base = os.path.basename(d)
        kind = base.split("-")[0]
        for f in glob.glob(os.path.join(d, "*")):
            fname = os.path.basename(f)
            if kind == "values":
                try:
                    root = ET.parse(f).getroot()
                except ET.ParseError:
                    continue
                for el in root.iter():
                    n = el.get("name")
                    if not n:
                        continue
                    t = el.tag
                    if t == "item" and el.get("type"):
                        t = el.get("type")
                    elif t in ("string-array", "integer-array"):
                        t = "array"
                    elif t == "declare-styleable":
                        continue
                    elif t == "attr" and n.startswith("android:"):
                        continue
                    existing.add((t, n.replace(".", "_")))
            else:
                existing.add((kind, fname.split(".")[0]))
                if kind == "layout" and fname.endswith(".xml"):
                    for m in re.finditer(r'@\+id/(\w+)', open(f, encoding="utf-8").read()):
                        existing.add(("id", m.group(1)))

# styles are named with dots in res, with underscores in R
style_names = {}
for rd in resdirs:
    for f in glob.glob(os.path.join(rd, "values*", "*.xml")):
        try:
            for el in ET.parse(f).getroot().iter("style"):
                style_names[el.get("name").replace(".", "_")] = el.get("name")
        except ET.ParseError:
            pass

os.makedirs(os.path.join(out, "values"), exist_ok=True)
with open(os.path.join(out, "values", "ids.xml"), "w", encoding="utf-8") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (kind, name) in sorted(pinned):
        if kind == "id":
            f.write(f'    <item type="id" name="{name}"/>\n')
    f.write("</resources>\n")
with open(os.path.join(out, "values", "public.xml"), "w", encoding="utf-8") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (kind, name), val in sorted(pinned.items(), key=lambda kv: kv[1]):
        if kind != "id" and (kind, name) not in existing:
            continue
        if kind == "style":
            name = style_names.get(name, name)
        f.write(f'    <public type="{kind}" name="{name}" id="0x{val:08x}"/>\n')
    f.write("</resources>\n")
