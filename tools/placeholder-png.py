#!/usr/bin/env python3
"""Writes a plain placeholder PNG: one solid shape (disc or square) on a transparent ground.
usage: placeholder-png.py OUT.png SIZE RRGGBB [disc|square]"""
import struct, sys, zlib

out, size, color = sys.argv[1], int(sys.argv[2]), sys.argv[3]
shape = sys.argv[4] if len(sys.argv) > 4 else "disc"
r, g, b = (int(color[i:i + 2], 16) for i in (0, 2, 4))
c, rows = (size - 1) / 2, b""
for y in range(size):
    row = b"\0"
    for x in range(size):
        inside = shape == "square" or (x - c) ** 2 + (y - c) ** 2 <= (size / 2) ** 2
        row += bytes((r, g, b, 255 if inside else 0))
    rows += row
chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
png = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0)) \
    + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b"")
open(out, "wb").write(png)
