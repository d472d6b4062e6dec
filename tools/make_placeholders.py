#!/usr/bin/env python3
"""Writes the placeholder art under src/main/resources: blank transparent PNGs and the .an packs.

An .an pack: int count, then per entry UTF name (u2 length + bytes), int length, PNG bytes (big-endian).
Strips (read with new Sprite(img, frameSize)) are frameSize wide and frameSize * frames tall.
"""
import os
import struct
import zlib

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "resources")


def png(w, h):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)
    rows = (b"\0" * (1 + 4 * w)) * h
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))


def strip(size, frames):
    return (size, size * frames)


PACKS = {
    "data/main.an": {
        "tileMap": strip(24, 64), "select": (24, 24), "arrLeft": (8, 12), "iconCoixaygio": (12, 12),
        "heart": (10, 10), "scr": (220, 24), "o": (24, 24), "icon_water": (16, 16), "focus1": (12, 8),
        "add": (12, 12), "star": (10, 10), "time": (12, 12), "morongdat": (24, 24), "chiduong": (16, 16),
        "event": (16, 16), "iconCheck": (12, 12), "pu": (16, 16), "quest_check": (12, 12), "chancau": (24, 24),
        "iconWait": strip(16, 8), "season": strip(15, 8), "iconGiaothong": strip(8, 4), "icon_menu": strip(24, 12),
        "dat": strip(24, 8), "icon_nongtrai": strip(24, 24), "focus": strip(16, 4), "tuihatgiong": strip(20, 8),
        "icon_hatgiong": strip(9, 4), "nongsan": strip(20, 16), "money": strip(12, 3), "frmChat": strip(16, 4),
        "frmMail": strip(16, 2), "frmNhatky": strip(19, 4), "frmEye": strip(5, 2), "sexicon": strip(10, 2),
        "icon_vatnuoi": strip(12, 4), "fpsp": strip(11, 4), "top": strip(24, 4), "thuhoach": strip(24, 4),
        "frmPhaocau": strip(9, 4), "frmNem": strip(10, 4), "cancau": strip(22, 4), "tuxi": strip(24, 8),
        "flag": strip(60, 2), "huyhieu": strip(16, 4), "dangky": strip(30, 2),
        "den": (48, 48), "quest": (24, 24), "dohethan": (16, 16), "iconChat": (24, 24), "hcBack": (240, 60),
        "hc0": (40, 30), "hc1": (40, 30), "hc2": (40, 30), "hc3": (40, 30), "iconTruonglang": (48, 60),
        "khoigo": (24, 24),
    },
    "caytrong/caytrong.an": {"1000": (24, 24), "1001": (24, 24), "1002": (24, 24), "fruit_icon": strip(16, 16)},
    "effect/effect.an": {
        "water": strip(24, 8), "hatmua": strip(24, 4), "muanhay": strip(10, 4), "tuyet": strip(6, 4),
        "10": (24, 24), "11": (24, 24), "60": (24, 24), "61": (24, 24), "680": (24, 24), "681": (24, 24),
        "bongcay": (24, 8), "bongcoixaygio": (32, 10), "bongcontrung": (16, 6), "bongchar": (16, 6),
        "thacnuoc": strip(17, 4), "khoi": strip(24, 8), "quat": strip(86, 4), "bonphan": strip(24, 4),
    },
    "game/tienlen.an": {"card": (26, 36), "icon_card": (10, 40), "banphimao": (100, 60), "iconItems": strip(20, 4)},
    "font/font.an": {name: (8, 8) for name in ("fontDina", "fontGold", "fontExp", "fontChar", "fontNPC", "fontNumber")},
    "data/item.an": {},
}

FILES = {"gift.png": (10, 10), "sn.png": (16, 16), "banphim.png": strip(28, 5), "banphim_chon.png": strip(28, 5)}


def write(path, data):
    path = os.path.join(ROOT, path)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)


for pack, images in PACKS.items():
    out = struct.pack(">i", len(images))
    for name, (w, h) in images.items():
        data = png(w, h)
        out += struct.pack(">H", len(name)) + name.encode("ascii") + struct.pack(">i", len(data)) + data
    write(pack, out)
for name, (w, h) in FILES.items():
    write(name, png(w, h))
