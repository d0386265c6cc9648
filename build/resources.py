"""Pins the ids aapt gives the resources to those of src/main/java/com/zalralix/buy/R.java.

  resources.py ids OUT_DIR            writes values/ids.xml declaring every R.id
  resources.py public DUMP OUT_DIR    writes values/public.xml for the resources aapt found
  resources.py check GENERATED_R      fails when a generated id or styleable differs from R.java
"""
import os
import re
import sys

R_JAVA = 'src/main/java/com/zalralix/buy/R.java'


def parse_r(path):
    """Returns {(type, name): value}, value an int or a tuple of ints for styleable arrays."""
    fields = {}
    kind = None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'class (\w+)\s*\{', line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r'int\[\]\s+(\w+)\s*=\s*\{([^}]*)\}', line)
        if m:
            fields[(kind, m.group(1))] = tuple(int(v, 0) for v in m.group(2).replace(',', ' ').split())
            continue
        m = re.search(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if m:
            fields[(kind, m.group(1))] = int(m.group(2), 0)
    return fields


def write_values(out_dir, name, lines):
    os.makedirs(os.path.join(out_dir, 'values'), exist_ok=True)
    with open(os.path.join(out_dir, 'values', name), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        f.writelines('    %s\n' % l for l in lines)
        f.write('</resources>\n')


def ids(out_dir):
    r = parse_r(R_JAVA)
    write_values(out_dir, 'ids.xml',
                 ['<item type="id" name="%s"/>' % n for (k, n) in sorted(r) if k == 'id'])


def public(dump, out_dir):
    r = parse_r(R_JAVA)
    lines, missing = [], []
    for line in open(dump, encoding='utf-8'):
        m = re.search(r'spec resource 0x7f[0-9a-f]{6} [\w.]+:(\w+)/([\w.]+):', line)
        if not m:
            continue
        kind, name = m.groups()
        value = r.get((kind, name.replace('.', '_')))
        if value is None:
            missing.append('%s/%s' % (kind, name))
        else:
            lines.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, value))
    if missing:
        sys.exit('resources not in R.java: ' + ', '.join(missing))
    write_values(out_dir, 'public.xml', sorted(set(lines)))


def check(generated):
    r = parse_r(R_JAVA)
    wrong = []
    for key, value in sorted(parse_r(generated).items()):
        if r.get(key) != value:
            wrong.append('R.%s.%s: aapt gives %s, R.java has %s' % (key[0], key[1], value, r.get(key)))
    if wrong:
        sys.exit('resource ids differ from R.java:\n' + '\n'.join(wrong))


if __name__ == '__main__':
    {'ids': ids, 'public': public, 'check': check}[sys.argv[1]](*sys.argv[2:])
