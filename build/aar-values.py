"""Copies each unpacked AAR's res/ to OUT/<name>/res, rewriting values that aapt 2 accepts and
aapt 1 (Debian's aapt, API 29) does not: folders for API 30 and later are left out, <id name="x"/> becomes <item type="id" name="x"/>, each
<macro> is put in place of its @macro/ references and removed, and an attribute named twice in
one declare-styleable is kept once, without a format where it is the framework's; a dimen given in % becomes a fraction item; a
layout's references to ids named further down become @+id."""
import os, re, shutil, sys

src, out = sys.argv[1], sys.argv[2]
macros = {}
for name in sorted(os.listdir(src)):
    res = os.path.join(src, name, 'res')
    if not os.path.isdir(res):
        continue
    for d in os.listdir(res):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(res, d)):
                text = open(os.path.join(res, d, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()

def inline(value):
    for _ in range(5):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), value)
        if new == value:
            break
        value = new
    return value

def dedupe_styleables(text):
    def fix(m):
        seen, lines = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"', line)
            if a and a.group(1) in seen and line.strip().endswith('/>'):
                continue
            if a:
                seen.add(a.group(1))
            lines.append(line)
        return '\n'.join(lines)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', fix, text, flags=re.S)

for name in sorted(os.listdir(src)):
    res = os.path.join(src, name, 'res')
    if not os.path.isdir(res):
        continue
    dst = os.path.join(out, name, 'res')
    # folders for API 30 and later name framework resources that the API 29 framework-res lacks
    shutil.copytree(res, dst, ignore=lambda d, names: [n for n in names if d == res and
                    any(int(v) >= 30 for v in re.findall(r'-v(\d+)', n))])
    for d in os.listdir(dst):
        for f in os.listdir(os.path.join(dst, d)):
            p = os.path.join(dst, d, f)
            if not f.endswith('.xml'):
                continue
            text = open(p, encoding='utf-8').read()
            new = text
            if d.startswith('values'):
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
                new = dedupe_styleables(new)
                new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                             r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
                new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            if d.startswith('layout'):
                new = new.replace('"@id/', '"@+id/')
            if '@macro/' in new:
                new = inline(new)
            if new != text:
                open(p, 'w', encoding='utf-8').write(new)
