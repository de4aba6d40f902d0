#!/usr/bin/env python3
"""git merge driver for pending.txt (a set of paths, one a line): a path leaves the list if either side took it
off, and joins it if either side put it on. Set up with:
  git config merge.pending.driver "python3 src/build/merge-pending.py %O %A %B"
"""
import sys

def read(p):
    return {l.strip() for l in open(p) if l.strip()}

base, ours, theirs = (read(p) for p in sys.argv[1:4])
result = (ours & theirs) | (ours - base) | (theirs - base)
with open(sys.argv[2], "w") as f:
    f.writelines(p + "\n" for p in sorted(result))
