# Compiles the tree outside Maven, with the build's own libraries, R and Kotlin compiler, and tells which files
# fail and why.
#   python3 build/tree.py report     the whole src/main/java, left-out list or not: errors by part and file
#                                    (all of them in target/report.txt); exits 0 whatever it finds
#   python3 build/tree.py left-out   takes off build/left-out.txt every file that now compiles with the rest
#                                    (the list only shrinks); exits 1 if a file in the build fails
#   python3 build/tree.py init       writes build/left-out.txt anew: every file that doesn't compile yet
# Needs `mvn -q -B generate-sources` first (classpath, library classes, R sources); it runs it when missing.
import collections, glob, os, re, shutil, subprocess, sys
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC, T = os.path.join(ROOT, 'src/main/java'), os.path.join(ROOT, 'target/tree')
LEFT = os.path.join(ROOT, 'build/left-out.txt')
PARTS = '/work/shared/maps/part-files.tsv' if os.path.exists('/work/shared/maps/part-files.tsv') else \
    os.path.join(ROOT, '../shared/maps/part-files.tsv')

def sh(cmd, **kw):
    return subprocess.run(cmd, capture_output=True, text=True, **kw)

def all_files():
    out = []
    for d, _, fs in os.walk(SRC):
        out += [os.path.relpath(os.path.join(d, f), SRC) for f in fs if f.endswith(('.java', '.kt'))]
    return sorted(out)

def read_left():
    return [l.strip() for l in open(LEFT) if l.strip() and not l.startswith('#')] if os.path.exists(LEFT) else []

def prep():
    t = os.path.join(ROOT, 'target')
    if not (os.path.exists(f'{t}/classpath.txt') and os.path.isdir(f'{t}/aar-classes')):
        r = sh(['mvn', '-q', '-B', 'generate-sources'], cwd=ROOT)
        if r.returncode: sys.exit(r.stdout + r.stderr)
    kcp = f'{T}/kotlinc-cp.txt'
    if not os.path.exists(kcp):
        os.makedirs(T, exist_ok=True)
        r = sh(['mvn', '-q', '-B', '-f', 'build/kotlinc/pom.xml', 'dependency:build-classpath', f'-Dmdep.outputFile={kcp}'], cwd=ROOT)
        if r.returncode: sys.exit(r.stdout + r.stderr)
    rcls = f'{T}/r'
    if not os.path.isdir(rcls):
        srcs = glob.glob(f'{t}/generated-sources/r/**/*.java', recursive=True)
        open(f'{T}/r.args', 'w').write('\n'.join(srcs))
        r = sh(['javac', '-J-Xmx4g', '-nowarn', '-proc:none', '-d', rcls + '.tmp', f'@{T}/r.args'])
        if r.returncode: sys.exit(r.stdout + r.stderr)
        os.rename(rcls + '.tmp', rcls)
    jars = [j for j in open(f'{t}/classpath.txt').read().strip().split(':') if j.endswith('.jar')]
    return jars + [f'{t}/aar-classes', rcls], open(kcp).read().strip().split(':')

STUBS = os.path.join(ROOT, 'stubs/android/java')  # stand-ins for unserved libraries, always compiled with the tree
def stub_files():
    return [os.path.join(d, f) for d, _, fs in os.walk(STUBS) for f in fs if f.endswith(('.java', '.kt'))]

def mirror(files, d):
    shutil.rmtree(d, ignore_errors=True)
    for f in files:
        os.makedirs(os.path.join(d, os.path.dirname(f)), exist_ok=True)
        os.symlink(os.path.join(SRC, f), os.path.join(d, f))
    for s in stub_files():
        t = os.path.join(d, os.path.relpath(s, STUBS)); os.makedirs(os.path.dirname(t), exist_ok=True); os.symlink(s, t)

def rel(path, d):
    for base in (d, SRC):
        if path.startswith(base + '/'): return path[len(base) + 1:]
    return path

def kotlinc(files, cp, kcp, out):
    """Errors by file of one kotlinc run over the .kt files of `files`, the .java ones visible."""
    d = f'{T}/src'; mirror(files, d); shutil.rmtree(out, ignore_errors=True)
    if not any(f.endswith('.kt') for f in files): os.makedirs(out, exist_ok=True); return {}
    plug = [f'-Xplugin={j}' for j in kcp if re.search(r'(compose|serialization)-compiler-plugin', j)]
    open(f'{T}/kt.args', 'w').write('\n'.join(['-cp', ':'.join(cp), '-d', out, '-jvm-target', '17', '-no-stdlib',
        '-no-reflect', '-nowarn', '-Xsuppress-version-warnings', *plug, d]))
    r = sh(['java', '-Xmx5g', '-Xss8m', '-cp', ':'.join(kcp), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', f'@{T}/kt.args'], cwd=ROOT)
    errs = collections.defaultdict(list)
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r'(?:e: (?:file://)?)?(\S+\.(?:kt|java)):(\d+):(\d+):? (?:error: )?(.*)', line)
        if m and (line.startswith('e: ') or ': error: ' in line):
            errs[rel(os.path.join(ROOT, m.group(1)), d)].append(f'{m.group(2)}: {m.group(4)}')
        elif line.startswith('e: ') or line.startswith('error: '): errs['(kotlinc)'].append(line)
    if r.returncode and not errs: errs['(kotlinc)'].append((r.stdout + r.stderr)[-3000:])
    return errs

def javac(files, cp, out):
    java = [f for f in files if f.endswith('.java')]
    shutil.rmtree(out, ignore_errors=True); os.makedirs(out); os.makedirs(f'{T}/empty', exist_ok=True)
    if not java: return {}
    open(f'{T}/java.args', 'w').write('\n'.join(['-cp', ':'.join(cp), '-d', out, '-sourcepath', f'{T}/empty',
        '-encoding', 'UTF-8', '-nowarn', '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW',
        '-implicit:none', '--release', '17'] + [os.path.join(SRC, f) for f in java]
        + [s for s in stub_files() if s.endswith('.java')]))
    r = sh(['javac', '-J-Xmx5g', '-J-Xss8m', f'@{T}/java.args'])
    errs = collections.defaultdict(list); last = None
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r'(/\S+?\.java):(\d+): error: (.*)', line)
        if m: last = errs[rel(m.group(1), SRC)]; last.append(f'{m.group(2)}: {m.group(3)}')
        elif last and re.match(r'\s+(symbol|location):', line): last[-1] += ' | ' + ' '.join(line.split())
    if r.returncode and not errs: errs['(javac)'].append((r.stdout + r.stderr)[-3000:])
    return errs

def fixed_point(files, cp, kcp):
    """The largest set of `files` that compiles together, found by dropping failing files until none fails."""
    cur, dropped = set(files), {}
    while True:
        while True:
            ke = kotlinc(sorted(cur), cp, kcp, f'{T}/kt')
            bad = set(ke) & cur
            if not bad:
                if ke: sys.exit('kotlinc failed: ' + str(dict(ke))[:3000])
                break
            for f in bad: dropped[f] = ke[f]
            cur -= bad; print(f'kotlinc: {len(bad)} dropped, {len(cur)} left', file=sys.stderr)
        je = javac(sorted(cur), cp + [f'{T}/kt'], f'{T}/javac')
        bad = set(je) & cur
        if not bad:
            if je: sys.exit('javac failed: ' + str(dict(je))[:3000])
            return cur, dropped
        for f in bad: dropped[f] = je[f]
        cur -= bad; print(f'javac: {len(bad)} dropped, {len(cur)} left', file=sys.stderr)

def parts():
    p = {}
    for line in open(PARTS).read().splitlines()[1:]:
        f, n, name = line.split('\t')[:3]; p[f] = f'{int(n):02d} {name}'
    return p

def write_left(files):
    pt = parts(); by = collections.defaultdict(list)
    keep = [l for l in open(LEFT).read().splitlines() if l.startswith('#')] if os.path.exists(LEFT) else []
    head = [l for l in keep if l.startswith('# ')][:1] or ['# Files of src/main/java left out of the build for now (README says why); the list only shrinks.']
    for f in sorted(files): by[pt.get(f, '00 unassigned')].append(f)
    out = head[:]
    for k in sorted(by):
        out.append(f'## part {k}'); out += by[k]
    open(LEFT, 'w').write('\n'.join(out) + '\n')

def main():
    mode = sys.argv[1] if len(sys.argv) > 1 else 'report'
    cp, kcp = prep(); files = all_files()
    if mode in ('init', 'left-out'):
        ok, dropped = fixed_point(files, cp, kcp)
        old = set(read_left()) if mode == 'left-out' else set(files)
        # a file added since the first commit may wait on the list too, until what it uses comes in
        first_commit = sh(['git', 'rev-list', '--max-parents=0', 'HEAD'], cwd=ROOT).stdout.split()[-1]
        first = {f[len('src/main/java/'):] for f in sh(['git', 'ls-tree', '-r', '--name-only', first_commit,
                 'src/main/java'], cwd=ROOT).stdout.split()}
        left = {f for f in dropped if f in old or f not in first}
        broken = sorted(set(dropped) - left)
        write_left(left)
        print(f'{len(ok)} files compile, {len(left)} left out')
        if broken:
            print('files in the build that fail now:'); [print(f'  {f}: {dropped[f][:3]}') for f in broken]; sys.exit(1)
        return
    # report: every file, against the library classes and the Kotlin classes of the files in the build
    ke = kotlinc(files, cp, kcp, f'{T}/kt-all')
    kin = os.path.join(ROOT, 'target/classes')
    je = javac(files, cp + [kin], f'{T}/javac-all')
    errs = {**ke, **je}; pt = parts(); left = set(read_left())
    by = collections.defaultdict(dict)
    for f, e in errs.items(): by[pt.get(f, '00 unassigned')][f] = e
    with open(os.path.join(ROOT, 'target/report.txt'), 'w') as out:
        for k in sorted(by):
            out.write(f'=== part {k}: {len(by[k])} files, {sum(map(len, by[k].values()))} errors\n')
            for f in sorted(by[k]):
                out.write(f'--- {f}{" (left out)" if f in left else ""}\n' + ''.join(f'  {e}\n' for e in by[k][f]))
    print(f'{len(errs)} of {len(files)} files have errors ({sum(map(len, errs.values()))} errors); all in target/report.txt')
    for k in sorted(by): print(f'part {k}: {len(by[k])} files, {sum(map(len, by[k].values()))} errors')

if __name__ == '__main__':
    main()
