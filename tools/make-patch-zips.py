#!/usr/bin/env python3
"""Writes the patch zips the audio service extracts (res/raw, committed as binaries):
patches.zip (tambura.pd from res/raw, tuner.pd from tools/patches) and standard_externals.zip
(empty: the shipped patches use no externals). Fixed dates, so the bytes only change with the patches.
Run from the project root: python3 tools/make-patch-zips.py"""
import zipfile

RAW = "src/main/res/raw/"

def write(name, files):
    with zipfile.ZipFile(RAW + name, "w", zipfile.ZIP_DEFLATED) as z:
        for arcname, path in files:
            info = zipfile.ZipInfo(arcname, date_time=(2020, 1, 1, 0, 0, 0))
            info.compress_type = zipfile.ZIP_DEFLATED
            with open(path, "rb") as f:
                z.writestr(info, f.read())

write("patches.zip", [("tambura.pd", RAW + "tambura.pd"), ("tuner.pd", "tools/patches/tuner.pd")])
write("standard_externals.zip", [])
