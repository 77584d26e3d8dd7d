# The build's source set: target/src-in mirrors src/main/java (symbolic links) less the files named in
# build/left-out.txt, so that kotlinc and javac both see only the files that are in the build.
import os, shutil
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src, out = os.path.join(root, 'src/main/java'), os.path.join(root, 'target/src-in')
left = {l.strip() for l in open(os.path.join(root, 'build/left-out.txt')) if l.strip() and not l.startswith('#')}
shutil.rmtree(out, ignore_errors=True)
# stubs/android/java: stand-ins for libraries no registry serves, always in the build
for top in (src, os.path.join(root, 'stubs/android/java')):
    for d, _, files in os.walk(top):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), top)
            if (top == src and rel in left) or not f.endswith(('.java', '.kt')):
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(d, f), os.path.join(out, rel))
