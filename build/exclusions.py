#!/usr/bin/env python3
"""Recomputes the exclusion list in pom.xml: compiles every source with javac, leaves out the files
that fail, and repeats until what is left compiles. Run `mvn generate-sources` first (R, AAR classes).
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
out = [p for p in main if re.search(r'\.\d+\.java$', p)]  # pieces of a class (A.2.java)
while True:
    keep = [p for p in main if p not in out]
    with tempfile.TemporaryDirectory() as d:
        with open(d + '/files', 'w') as f:
            f.write('\n'.join(keep + extra))
        r = subprocess.run(['javac', '-d', d + '/out', '-cp', cp, '-proc:none', '-nowarn',
                            '-encoding', 'UTF-8', '-Xmaxerrs', '1000000', '--release', '17',
                            '@' + d + '/files'], capture_output=True, text=True)
    bad = set(m for m in re.findall(r'^(src/main/java/\S+\.java):\d+: error', r.stderr, re.M))
    print(len(keep), 'compiled,', len(bad), 'failed', file=sys.stderr)
    if r.returncode == 0:
        break
    if not bad:
        sys.exit(r.stderr[-3000:])
    out += sorted(bad)
pom = open('pom.xml').read()
lines = ''.join('            <exclude>%s</exclude>\n' % p[len('src/main/java/'):] for p in sorted(out))
pom = re.sub(r'(<!--EXCLUDES-->\n).*?(\s*</excludes>)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2),
             pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(len(out), 'excluded of', len(main))
