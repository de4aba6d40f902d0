#!/usr/bin/env python3
"""Brings first-commit sources into the build as they compile.

Runs `mvn compile` and puts every source file the compilers report an error in on pending.txt, then again,
until the build compiles. With --retry, first takes the given files (or, with --all, every file) off the list,
so that those that now compile stay in. Logs go to target/fixpoint-<round>.log.
  python3 src/build/fixpoint.py [--retry [--all | FILE...]] [--max-rounds N]
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
PENDING = os.path.join(ROOT, "pending.txt")
FILTERED = os.path.join(ROOT, "target", "filtered-src") + os.sep
SOURCE_ROOTS = ["src/main/java/", "stubs/src/main/java/"]
ERR = [re.compile(r"^\[ERROR\] (/\S+?\.(?:kt|java))(?::|: )[\[(]\d+"),      # kotlinc / javac
       re.compile(r"While analysing (/\S+?\.kt):\d+"),                       # kotlinc crash on a file
       re.compile(r"^e: file://(/\S+?\.kt):\d+")]


def read_pending():
    if not os.path.exists(PENDING):
        return []
    return [l.strip() for l in open(PENDING) if l.strip() and not l.startswith("#")]


def write_pending(paths):
    with open(PENDING, "w") as f:
        f.writelines(p + "\n" for p in sorted(set(paths)))


def original(path):
    if not path.startswith(FILTERED):
        return None
    rel = path[len(FILTERED):]
    for root in SOURCE_ROOTS:
        if os.path.exists(os.path.join(ROOT, root, rel)):
            return root + rel
    return None


def main(argv):
    max_rounds = 200
    if "--max-rounds" in argv:
        max_rounds = int(argv[argv.index("--max-rounds") + 1])
    pending = read_pending()
    if "--retry" in argv:
        if "--all" in argv:
            pending = []
        else:
            drop = {a for a in argv if a.endswith((".kt", ".java"))}
            pending = [p for p in pending if p not in drop]
        write_pending(pending)
    for rnd in range(1, max_rounds + 1):
        log = os.path.join(ROOT, "target", f"fixpoint-{rnd}.log")
        os.makedirs(os.path.dirname(log), exist_ok=True)
        with open(log, "w") as out:
            rc = subprocess.call(["mvn", "-o", "-B", "compile"], cwd=ROOT, stdout=out, stderr=subprocess.STDOUT)
        if rc == 0:
            print(f"round {rnd}: compiles; {len(read_pending())} files pending")
            return 0
        failing, unknown = set(), set()
        for line in open(log, errors="replace"):
            for rx in ERR:
                m = rx.search(line)
                if m:
                    o = original(m.group(1))
                    (failing.add(o) if o else unknown.add(m.group(1)))
        stubs = [f for f in failing if f.startswith("stubs/")]
        if stubs or not failing:
            print(f"round {rnd}: cannot proceed (stand-ins failing: {stubs[:5]}; unknown: {list(unknown)[:5]}); see {log}")
            return 1
        pending = read_pending() + sorted(failing)
        write_pending(pending)
        print(f"round {rnd}: {len(failing)} more files pending, {len(set(pending))} in all", flush=True)
    return 1


if __name__ == "__main__":
    sys.exit(main(sys.argv[1:]))
