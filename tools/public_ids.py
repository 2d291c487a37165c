#!/usr/bin/env python3
"""Writes OUT/values/public.xml and OUT/values/ids.xml so that aapt gives every resource the id R.java names.

usage: public_ids.py OUT TABLE.java... RES_DIR...
The tables are R and the id holders, one table with no conflict; the type of an id is its 0x7fTT byte. Each
resource defined in a RES_DIR and named in a table gets that id; every @+id is declared in values, because aapt
reads public.xml before the layouts.
"""
import os, re, sys
import xml.etree.ElementTree as ET

VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "array": "array", "string-array": "array",
              "integer-array": "array", "style": "style", "attr": "attr", "bool": "bool", "integer": "integer",
              "plurals": "plurals"}


TYPES = {0x01: "attr", 0x02: "drawable", 0x03: "layout", 0x04: "anim", 0x05: "raw", 0x06: "color",
         0x07: "dimen", 0x08: "string", 0x09: "array", 0x0a: "style", 0x0b: "id", 0x0c: "menu"}


def read_tables(paths):
    table = {}
    for path in paths:
        text = open(path, encoding="utf-8").read()
        for name, value in re.findall(r"(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", text):
            value = int(value, 0)
            if value >> 24 == 0x7f:
                table[(TYPES[(value >> 16) & 0xff], name)] = value
    return table


def defined(res_dirs):
    found, ids = set(), set()
    for res in res_dirs:
        for sub in sorted(os.listdir(res)):
            folder = os.path.join(res, sub)
            kind = sub.split("-")[0]
            for name in sorted(os.listdir(folder)):
                path = os.path.join(folder, name)
                if kind != "values":
                    found.add(("color" if kind == "color" else kind, name.split(".")[0]))
                if not name.endswith(".xml"):
                    continue
                text = open(path, encoding="utf-8").read()
                ids.update(re.findall(r"@\+id/(\w+)", text))
                if kind != "values":
                    continue
                for el in ET.fromstring(text).iter():
                    name_attr = el.get("name")
                    if not name_attr:
                        continue
                    if el.tag == "item" and el.get("type"):
                        found.add((el.get("type"), name_attr))
                        if el.get("type") == "id":
                            ids.add(name_attr)
                    elif el.tag in VALUE_TAGS:
                        found.add((VALUE_TAGS[el.tag], name_attr))
    return found, ids


def main():
    table = read_tables([a for a in sys.argv[2:] if a.endswith(".java")])
    out = os.path.join(sys.argv[1], "values")
    found, ids = defined([a for a in sys.argv[2:] if not a.endswith(".java")])
    found |= {("id", i) for i in ids}
    os.makedirs(out, exist_ok=True)
    lines = []
    for kind, name in sorted(found):
        key = (kind, name.replace(".", "_"))
        if key in table:
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, table[key]))
    with open(os.path.join(out, "public.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n" + "\n".join(lines) + "\n</resources>\n")
    with open(os.path.join(out, "ids.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")


if __name__ == "__main__":
    main()
