#!/usr/bin/env python3
"""Recomputes the exclusion lists in pom.xml: compiles every source with javac, leaves out the files
that fail, and repeats until what is left compiles; then the same for the tests against it.
Run `mvn generate-sources` first (R, AAR classes).
Usage: python3 build/exclusions.py"""
import os, re, subprocess, sys, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt'],
               check=True, stdout=subprocess.DEVNULL)
cp = ':'.join(['target/classes'] + [p for p in open('target/cp.txt').read().strip().split(':')
                                    if not p.endswith('.aar')])
main = sorted(os.path.join(r, f) for r, _, fs in os.walk('src/main/java') for f in fs
              if f.endswith('.java'))
extra = [os.path.join(r, f) for d in ('target/generated-sources/r', 'stubs/java')
         for r, _, fs in os.walk(d) for f in fs if f.endswith('.java')]
def fixpoint(files, fixed, cp, src_root, out_dir):
    out = [p for p in files if re.search(r'\.\d+\.java$', p)]  # pieces of a class (A.2.java)
    while True:
        keep = [p for p in files if p not in out]
        with open(out_dir + '.files', 'w') as f:
            f.write('\n'.join(keep + fixed))
        r = subprocess.run(['javac', '-d', out_dir, '-cp', cp, '-proc:none', '-nowarn',
                            '-encoding', 'UTF-8', '-Xmaxerrs', '1000000', '--release', '17',
                            '@' + out_dir + '.files'], capture_output=True, text=True)
        bad = set(re.findall(r'^(' + src_root + r'/\S+\.java):\d+: error', r.stderr, re.M))
        print(len(keep), 'compiled,', len(bad), 'failed', file=sys.stderr)
        if r.returncode == 0:
            return out
        if not bad:
            sys.exit(r.stderr[-3000:])
        out += sorted(bad)


def write(tag, root, out):
    global pom
    lines = ''.join('            <%s>%s</%s>\n' % (tag, p[len(root) + 1:], tag) for p in sorted(out))
    pom = re.sub(r'(<!--%sS-->\n).*?(\s*</%ss>)' % (tag.upper(), tag),
                 lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, flags=re.S)


tests = sorted(os.path.join(r, f) for r, _, fs in os.walk('src/test/java') for f in fs
               if f.endswith('.java'))
with tempfile.TemporaryDirectory() as d:
    out = fixpoint(main, extra, cp, 'src/main/java', d + '/main')
    test_out = fixpoint(tests, [], d + '/main:' + cp, 'src/test/java', d + '/test')
pending = ['src/test/java/' + line.strip() for line in open('build/pending-tests.txt')
           if line.strip() and not line.startswith('#')]
test_out = sorted(set(test_out) | set(p for p in pending if p in tests))
pom = open('pom.xml').read()
write('exclude', 'src/main/java', out)
write('testExclude', 'src/test/java', test_out)
open('pom.xml', 'w').write(pom)
print(len(out), 'excluded of', len(main), '; tests:', len(test_out), 'excluded of', len(tests))
