# Regenerates the flat dependency list in pom.xml (between the BEGIN/END flat markers) from
# tools/roots.txt (main) and tools/test-roots.txt (test-only extras), using resolve.py.
import subprocess, sys, re, os
os.chdir(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))  # build/
rd = lambda f: open(f).read().split()
def run(args):
    r = subprocess.run([sys.executable, 'resolve.py'] + args, capture_output=True, text=True)
    sys.stderr.write(r.stderr); return [l.split(':') for l in r.stdout.split()]
# tools/exclude.txt: group or group:artifact prefixes never listed (KMP copies of AndroidX/Compose classes that
# the AndroidX artifacts already hold, and org.json, which android-all holds)
exc = tuple(rd('tools/exclude.txt'))
keep = lambda ds: [d for d in ds if not (d[0] + ':' + d[1]).startswith(exc)]
main = keep(run(rd('tools/roots.txt'))); allv = keep(run(rd('tools/roots.txt') + rd('tools/test-roots.txt')))
mainv = {(g, a): v for g, a, v, _ in main}
for g, a, v, _ in allv:
    if (g, a) in mainv and mainv[(g, a)] != v: print(f'# test set bumps {g}:{a} {mainv[(g,a)]} -> {v}', file=sys.stderr)
ex = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
def dep(g, a, v, pk, scope):
    t = '<type>aar</type>' if pk == 'aar' else ''
    s = '<scope>test</scope>' if scope else ''
    return f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{s}{ex}</dependency>'
allmap = {(g, a): v for g, a, v, _ in allv}
main = [[g, a, allmap[(g, a)], pk] for g, a, _, pk in main]  # one version per artifact across scopes
lines = [dep(*d, False) for d in main if d[3] != 'pom'] + [dep(*d, True) for d in allv if d[3] != 'pom' and (d[0], d[1]) not in mainv]
open('flat.txt', 'w').write(''.join(':'.join(d) + '\n' for d in main))
open('flat-test.txt', 'w').write(''.join(':'.join(d) + '\n' for d in allv if (d[0], d[1]) not in mainv))
pom = open('../pom.xml').read()
pom = re.sub(r'(<!-- BEGIN flat[^\n]*\n).*?(\s*<!-- END flat)', lambda m: m.group(1) + '\n'.join(lines) + '\n    <!-- END flat', pom, flags=re.S)
open('../pom.xml', 'w').write(pom)
print(f'{len(main)} main, {len(allv) - len(mainv)} test-only coordinates')
