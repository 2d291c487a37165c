#!/usr/bin/env python3
"""Adds names to R with the id the holders already give them, or with a free id of the type's range.

usage: add_r.py TYPE NAME [TYPE NAME ...]   (run from the project's root)
Free ids are taken from 0x7fTT1000 + R_OFFSET on, so that work done apart takes ids apart.
"""
import os, re, sys

R = "src/main/java/com/selvelin/main/R.java"
HOLDERS = ["src/main/java/com/app/resource/AppResources.java", "src/main/java/com/app/resource2/AppResources.java",
           "src/main/java/com/app/foundwidget/ResourceIds.java",
           "src/main/java/com/app/friendmomentuserwidget/ResourceIds.java",
           "src/main/java/com/app/momentwritewidget/R2.java"]
BYTE = {"attr": 0x01, "drawable": 0x02, "layout": 0x03, "anim": 0x04, "raw": 0x05, "color": 0x06, "dimen": 0x07,
        "string": 0x08, "array": 0x09, "style": 0x0a, "id": 0x0b, "menu": 0x0c}


def values(paths):
    table = {}
    for path in paths:
        for name, value in re.findall(r"(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", open(path, encoding="utf-8").read()):
            value = int(value, 0)
            if value >> 24 == 0x7f:
                table[((value >> 16) & 0xff, name)] = value
    return table


def main():
    text = open(R, encoding="utf-8").read()
    args = sys.argv[1:]
    for kind, name in zip(args[::2], args[1::2]):
        table = values([R] + HOLDERS)
        if (BYTE[kind], name) in values([R]):
            continue
        value = table.get((BYTE[kind], name))
        if value is None:
            used = {v for (b, _), v in table.items() if b == BYTE[kind]}
            value = 0x7f001000 | BYTE[kind] << 16 | int(os.environ.get("R_OFFSET", "0"))
            while value in used:
                value += 1
        head = re.search(r"public (static final|final static) class %s \{\n" % kind, text)
        text = text[:head.end()] + "\t\tpublic static final int %s = 0x%08x;\n" % (name, value) + text[head.end():]
        open(R, "w", encoding="utf-8").write(text)
        print(kind, name, hex(value))


if __name__ == "__main__":
    main()
